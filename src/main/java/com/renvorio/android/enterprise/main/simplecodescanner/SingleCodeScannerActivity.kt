package com.renvorio.android.enterprise.main.simplecodescanner

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.util.PrefixUtil
import com.melletra.mobile.android_sdk.camera.ReadOnlyCameraManager

/**
 * Scans one code for the screen that started it and returns it: extras "code_scanned_message" (the code) and
 * "code_scanned_extendedid" (its extended id, when the code has one). Extras in: "code_type" (a [CodeType] ordinal)
 * and "title".
 */
class SingleCodeScannerActivity : BaseActivity() {

    /** What the scanned code is for. */
    enum class CodeType { BARCODE, QUICK_SCAN_LOOKUP, QUICK_TAG }

    private lateinit var binding: GeneralScannerActivityBinding
    private var camera: ReadOnlyCameraManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity)
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar)
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener { finish() }
        title = intent.getStringExtra("title") ?: getString(R.string.string_scan)
        try {
            camera = ReadOnlyCameraManager.Builder(this, CommonDataRepo(this).modelSettingsManagerInstance) { _, data ->
                camera?.pauseProcessing()
                returnScannedCode(data.message ?: "", data.matcherResult?.input ?: "")
            }.matchers(PrefixUtil().getMatcherList()).build()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        camera?.let { binding.content.addView(it.getPreviewView()) }
    }

    override fun onResume() {
        super.onResume()
        camera?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        camera?.releaseCamera()
    }

    /** Hands the scanned code back to the screen that asked for it. */
    fun returnScannedCode(code: String, extendedId: String) {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("code_scanned_message", code)
            .putExtra("code_scanned_extendedid", extendedId))
        finish()
    }
}
