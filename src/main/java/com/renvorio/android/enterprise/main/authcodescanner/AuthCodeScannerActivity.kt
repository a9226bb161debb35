/*
 * Runs an auth code scanning screen by reading a task and a scanning type from the launching
 * intent, then loading the matching scanning fragment into the content container. If the
 * permission check fails, it shows a camera permissions dialog instead. That dialog calls back
 * into navigateToCaptureFragment to load the fragment, or into permissionsDeclined to close the
 * screen. The default back handler, the toolbar arrow and a cancelled result for request 307 all
 * close the activity.
 */
package com.renvorio.android.enterprise.main.authcodescanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment
import com.renvorio.android.enterprise.controller.BackPressListener
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PermissionCheckUtils

class AuthCodeScannerActivity : BaseActivity(), CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback{
    lateinit var binding: GeneralScannerActivityBinding
    val TAG: String = "AuthCodeScannerActivity"
    /**
     * Both the back key and onBackPressed delegate here. The default set in onCreate cancels and
     * finishes, but if this is null, back does nothing.
     */
    var backPressListener: BackPressListener? = null
    var task: Task? = null
    // 303 = single auth scanning, 305 = hybrid auth scanning
    var authType: Int? = 303
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity)
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        binding.toolbarHomeContainer.title.text = intent.getStringExtra("title")
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        backPressListener = BackPressListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        task = intent.extras?.getParcelable("task") as Task?
        // Auth scanning type：single or hybrid
        authType = intent.extras?.getInt("AUTH_SCANNING_TYPE")
        Logger.d("start to auth::  authType::" + authType)

        if (isPermissionGranted()) {
            initCameraFragment()
        } else {
            CameraPermissionsDialogFragment.newInstance().show(supportFragmentManager, CameraPermissionsDialogFragment::class.java.name)
        }
    }

    fun returnToolbar(): Toolbar {
        return binding.toolbarHomeContainer.commonToolbar
    }

    /**
     * Other keys return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressListener?.onBackPressed()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        backPressListener?.onBackPressed()
    }

    private fun isPermissionGranted(): Boolean {
        // Camera access is always required, while GPS must be either granted or recorded as
        // denied. For example, with camera granted, GPS missing and no recorded denial, this
        // returns false and the dialog is shown.
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission()) ||
                (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission() && SharedPreferencesHelper.isLocationPermissionDenied())
    }

    private fun initCameraFragment() {
        // The fragment swap runs 500 ms later. It commits allowing state loss, so it does not
        // throw if the activity saved its state in the meantime.
        Handler().postDelayed({
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right)
            // Only 303 (single) and 305 (hybrid) load a fragment; any other value leaves the
            // content empty.
            when (authType) {
                303 -> {
                    Logger.d("SingleAuthScanningFragment")
                    ft.replace(R.id.content, SingleAuthScanningFragment()).commitAllowingStateLoss()
                }
                305 -> {
                    Logger.d("HybridAuthScanningFragment")
                    ft.replace(R.id.content, HybridAuthScanningFragment()).commitAllowingStateLoss()
                }
            }
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("get scan result")
        Logger.d(requestCode)
        Logger.d(resultCode)
        Logger.json(data)
        // A cancelled request 307 finishes without setting a result, and every other result is
        // only logged.
        if (requestCode == 307 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun navigateToCaptureFragment() {
        initCameraFragment()
    }

    /**
     * The user sees a short toast, then the activity finishes without setting a result explicitly.
     */
    override fun permissionsDeclined() {
        Toast.makeText(this, "SORRY", Toast.LENGTH_SHORT).show()
        finish()
    }
}
