/*
 * Hosts the task update flow: once camera access is confirmed, it shows a FillTaskDataFragment for
 * the Task passed in the launching intent, and it later routes scanner results back into that
 * fragment. onCreate reads the task and both translation maps from the intent extras. It then
 * either navigates at once or shows the camera-permission dialog, whose callbacks either navigate
 * or finish the activity. A BackPressListener must be registered through setBackPressListener
 * before the toolbar back arrow is tapped, because the arrow forwards to it.
 */
package com.renvorio.android.enterprise.main.tasksv2.update

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment
import com.renvorio.android.enterprise.controller.BackPressListener
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.main.tasksv2.TaskUpdateListener
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PermissionCheckUtils
import com.renvorio.android.enterprise.view.ScmFieldView

import java.util.HashMap

class UpdateTasksScreen : BaseActivity(),
        CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback, ScmFieldView.ScannerCb, TaskUpdateListener {

    /**
     * Assigned in onCreate; returnToolbar and every toolbar access depend on it, so calling them
     * before onCreate throws.
     */
    lateinit var binding: GeneralScannerActivityBinding
    private lateinit var mBackPressListener: BackPressListener
    /**
     * Both maps are replaced with the intent's maps in onCreate and handed to the fragment by
     * navigate, so navigate must run after they are set.
     */
    var translationStrings: HashMap<String, String> = HashMap()
    var defaultTranslationStrings: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity)

        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar)

        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        // The listener is lateinit, so tapping the arrow before setBackPressListener has run
        // throws an UninitializedPropertyAccessException.
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener { v -> mBackPressListener.onBackPressed() }

        // Cleared so the toolbar shows no title until setToolbarTitle is called.
        title = ""

        // *** passed task from tasks list
        val passedTask = intent.extras?.getParcelable<Task>("task")
        Logger.d("passed tasks::")

        // *** translation strings
        translationStrings = (intent.extras?.getParcelable<LanguagesHashMap>("translationStrings") as com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap).map
        defaultTranslationStrings = (intent.extras?.getParcelable<LanguagesHashMap>("translationStrings_default") as com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap).map

        // *** show the task form, or ask for the camera permission first
        if(isPermissionGranted()){
            // A missing task extra leaves the content container empty rather than failing.
            passedTask?.let { navigate(it) }
        }else {
            CameraPermissionsDialogFragment.newInstance().show(supportFragmentManager, CameraPermissionsDialogFragment::class.java.getName())
        }

    }

    fun returnToolbar(): Toolbar{
        return binding.toolbarHomeContainer.commonToolbar
    }

    /**
     * This reduces to the camera check alone. With the camera granted, one clause holds whatever
     * the GPS state (camera true, GPS false matches the second), and with the camera denied
     * neither clause holds.
     */
    private fun isPermissionGranted(): Boolean {
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission()) ||
                (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission())
    }

    private fun navigate( passedtask : Task ){
        // The fragment receives the task and both translation maps set in onCreate.
        val taskDetailsFragment = com.renvorio.android.enterprise.main.tasksv2.FillTaskDataFragment.newInstance(passedtask , translationStrings , defaultTranslationStrings)

        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // Sets the enter, exit, pop-enter and pop-exit animations, in that order.
        fragmentTransaction.setCustomAnimations(R.anim.flip_right_in, R.anim.flip_left_out,
                R.anim.flip_right_out, R.anim.flip_left_in)
        // replace, not add, so repeated calls from onCreate and navigateToCaptureFragment leave a
        // single fragment in the container.
        fragmentTransaction.replace(R.id.content, taskDetailsFragment).commit()
    }

    override fun navigateToCaptureFragment() {
        // Runs once the permission dialog reports the camera as granted; the task is read again
        // because onCreate kept it only in a local variable.
        val passedTask = intent.extras?.getParcelable<Task>("task")
        passedTask?.let { navigate(it) }
    }

    override fun permissionsDeclined() {
        // Declining the permission closes the screen, because the form is only shown after the
        // camera check passes.
        finish()
    }

    override fun setBackPressListener(backPressListener: BackPressListener) {
        mBackPressListener = backPressListener
    }

    override fun setToolbarTitle(string:String) {
        title = string
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 303 returns both an extended ID and a trademark ID, while 304 returns only
        // a SKU.
        val resultCodeExtendedID = 303
        val resultCodeOnlyID = 304

        if (requestCode == resultCodeExtendedID) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    var extendedID = ""
                    var trademarkId = ""
                    try {
                        // *** extended id
                        extendedID = data!!.getStringExtra("code_scanned_extendedid") ?: ""
                        // *** trademarkid
                        trademarkId = data!!.getStringExtra("code_scanned_message") ?: ""

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    Logger.d("ok let's pass the value to FillTaskDataFragment")
                    // The cast assumes the content container holds the FillTaskDataFragment placed
                    // there by navigate; if the container holds another fragment or none, the cast
                    // throws.
                    val fillTaskDataFragment = supportFragmentManager.findFragmentById(R.id.content) as com.renvorio.android.enterprise.main.tasksv2.FillTaskDataFragment
                    fillTaskDataFragment.addScannedData(trademarkId, extendedID)

                }
            }
        }else if (requestCode == resultCodeOnlyID) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    var sku = ""
                    try {
                        sku = data!!.getStringExtra("code_scanned_message") ?: ""

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    Logger.d("ok let's pass the value to FillTaskDataFragment")
                    val fillTaskDataFragment = supportFragmentManager.findFragmentById(R.id.content) as com.renvorio.android.enterprise.main.tasksv2.FillTaskDataFragment
                    // Uses the same container lookup as the 303 branch, but passes only the
                    // scanned message, as a SKU.
                    fillTaskDataFragment.addScannedSku(sku)

                }
            }
        }
    }

    override fun passOnResult() {

    }

    override fun onScanNeeded(scmFieldView: ScmFieldView, field: ScmField) {

    }

    companion object {
        const val TAG = "UpdateTasksScreen"
    }

}
