/*
 * Routes a user after login. It fetches the user profile, then either denies access, saves the
 * user and opens the main screen, or shows a device-compatibility dialog. The repository created
 * in onCreate supplies the phone-compatibility flag and stores the user. Both network callbacks
 * feed handleUser, which picks the outcome.
 */
package com.renvorio.android.enterprise.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.renvorio.android.enterprise.MainActivity
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.melletra.mobile.android_api.model.QA.User

import retrofit2.Call
import retrofit2.Response

class LoginRouter : AppCompatActivity() {
    var repo: CommonDataRepo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loginrouter)
        repo = CommonDataRepo(this)
        // The profile is requested only when the launching intent carries extras; without them the
        // activity just shows its layout.
        if (intent.extras != null) {
            val fakeUser = User()
            HttpHelper().getUserInfo(object : STECallback<User?>() {
                override fun onSuccess(call: Call<User?>?, response: Response<User?>?) {
                    // The profile is stored globally before routing, and it is null when the
                    // response has no body.
                    MainApplication.user = response?.body()
                    handleUser(MainApplication.user)
                }

                override fun onErrorResponse(
                    statusCode: Int,
                    errorMessageTitle: String,
                    errorMessage: String,
                ) {
                    Logger.e("error when get user info")
                    //just proceed as if we use default user here for the moment
                    val user = fakeUser
                    Logger.d("get user from login page")
                    Logger.json(user)
                    handleUser(user)
                }
            })
            // Logged whether or not the profile request succeeds.
            Amplitude.getInstance().logEvent(TrackingEventType.LOGIN.typeString)
        }
    }

    /**
     * Precondition: onCreate has already set repo, which the non-null assertion below relies on.
     */
    private fun handleUser(user: User?) {
        //check if current role is authorised
        if (isRoleAuthorised(user?.role) == false) {
            val builder = AlertDialog.Builder(
                this, R.style.StDialogStyle
            )
            builder.setMessage(R.string.app_access_denied)
                .setCancelable(false)
                .setNeutralButton(R.string.ok) { dialog, _ ->
                    SharedPreferencesHelper.removeAllTokens()
                    dialog.dismiss()
                    finish()
                }
            val alert = builder.create()
            alert.show()
        } else {
            // On a phone the repository marks incompatible, only the listed roles are saved and
            // forwarded; any other role gets the compatibility dialog instead.
            if (repo!!.isPhoneCompatible == false) {
                when (user?.role) {
                    "brand_account_admin", "brand_manager", "scm_user", "inspection_user", "supply_chain_manager", "designer", "brand_protection_manager" -> {
                        repo!!.saveUser(user)
                        goToMainScreen()
                    }

                    else -> {
                        showBadOpticsForbiddenDialog()
                    }
                }
            } else {
                repo?.saveUser(user)
                goToMainScreen()
            }
        }
    }

    private fun showBadOpticsForbiddenDialog() {
        // Neither choice saves the user: one listener closes the activity and the other opens the
        // compatible-devices page.
        PopDialog.showDialog(this,
            getString(R.string.splash_dialog_title),
            getString(R.string.splash_dialog_msg),
            getString(R.string.string_close),
            getString(R.string.continue_msg),
            { _, _ -> finish() }) { _, _ -> launchUrl() }
    }

    private fun launchUrl() {
        val intent = Intent(this, WebActivity::class.java)
        // The query carries device=android and a fixed SDK version string.
        val url = Uri.parse(
            "https://sites.vendor.example/vendor/compatible-devices-app/?device=android&sdk_version="
                +
                    "4.2.10-SNAPSHOT")
        // Passed as a plain string under the web_url and web_title keys, the same extras
        // SettingsFragment uses to open WebActivity.
        intent.putExtra("web_url", url.toString())
        intent.putExtra("web_title", getString(R.string.compatible_devices_text))
        startActivity(intent)
    }

    private fun goToMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this router from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    private fun isRoleAuthorised(role: String?): Boolean {
        Logger.d("checking role:$role")
        // Any role outside this fixed list, including null, is treated as unauthorised.
        when (role) {
            "brand_account_admin", "brand_manager", "scm_user", "inspection_user", "supply_chain_manager", "designer", "brand_protection_manager" -> return true
            else -> {}
        }
        return false
    }
}
