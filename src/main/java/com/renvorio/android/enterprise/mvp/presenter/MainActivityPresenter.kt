/*
 * Presents the main screen: start loads the current user from the repository, initialises the view
 * with it, and opens a landing fragment chosen by settings mode or by the user's role. It also
 * logs out, posts device data and checks app version compatibility, routing server errors to
 * token-expired, network or generic error displays on the view. The view is given this presenter
 * at construction. A one-shot settings flag set through setMode decides whether the next landing
 * choice opens settings.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.main.SettingsFragment
import com.renvorio.android.enterprise.main.campaign.CampaignListFragment
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.MainActivityModel
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.DeviceData
import com.melletra.mobile.android_api.model.QA.User
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Response

class MainActivityPresenter(
    var repo: MainActivityModel, mainView: MainActivityContract.View?
) : MainActivityContract.Presenter {

    var mainView: MainActivityContract.View? = mainView

    private var settingsMode = false

    init {
        // Requires a non-null view at construction; a null view throws NullPointerException here.
        mainView!!.setPresenter(this)

    }


    override fun setMode(settingsMode: Boolean?) {
        // A null argument throws NullPointerException.
        this.settingsMode = settingsMode!!
    }

    override fun getUser() {
        Logger.d("restart to get user::")
        repo.getUser(object : CommonDataRepo.GetUserCallback {
            override fun onValidUser(user: User) {

                view.initialiseUser(user)
                chooseLandingScreen(user)
            }

            override fun onNoUser() {

            }
        })
    }

    override fun chooseLandingScreen(user: User) {
        // Settings mode is consumed: after the settings fragment opens, the flag is reset, so the
        // next call picks by role.
        if (settingsMode) {
            val fragment = SettingsFragment()
            view?.startFragment(fragment, R.string.title_settings)
            settingsMode = false
            return
        }
        // Only the seven listed roles get the campaign list; any other role opens no fragment.
        when (user.role) {
            "brand_account_admin", "brand_manager", "scm_user", "inspection_user", "supply_chain_manager", "designer", "brand_protection_manager" -> {
                val fragment = CampaignListFragment()
                view?.startFragment(fragment, R.string.menu_my_tasks)
            }
            else -> {
            }
        }
    }

    override fun logout() {
        // Clears stored credentials and data before resetting the in-memory user, so the login
        // screen starts from an empty state.
        repo.wipeTokenAndDb()
        MainApplication.user = User()
        SharedPreferencesHelper.setLogoutFromSwitchCompany(false)
        view?.startLoginActivity()
    }

    override fun postDeviceData(data: DeviceData) {
        repo.api.sendDeviceData(data, object : STECallback<DeviceData>() {
            override fun onSuccess(call: Call<DeviceData>, response: Response<DeviceData>) {

            }

            // Only 401 is handled; other errors and the success response are ignored.
            override fun onErrorResponse(statusCode: Int, errorTitle: String, errorMsg: String) {
                when (statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> view?.showTokenExpired()
                }

            }

        })
    }

    override fun getView(): MainActivityContract.View =
        mainView ?: throw IllegalStateException("View not attached")

    override fun start() {
        getUser()
    }

    override fun checkVersionCompatibility(versionName: String) {
        repo.checkAppCompatibility(
            versionName, object : MainActivityModel.CompatibilityCheck {
                override fun onObsolete() {
                    view?.showAppUpdatePopup(true)
                }

                override fun onOlder() {
                    view?.showAppUpdatePopup(false)
                }

                override fun onError(statusCode: Int, errorTitle: String, errorMsg: String) {
                    // For example, a 401 shows token expired, -2 shows the network popup, and a
                    // 500 shows the title and message.
                    when (statusCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> view?.showTokenExpired()
                        -2 -> view?.showNetworkIssuePopup()
                        else -> view?.showErrorMessage(errorTitle, errorMsg)
                    }
                }

                override fun onLatest() {
                }
            })
    }
}
