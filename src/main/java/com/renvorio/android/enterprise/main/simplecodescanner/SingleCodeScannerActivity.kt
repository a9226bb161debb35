package com.renvorio.android.enterprise.main.simplecodescanner

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.location.Location
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.main.quicktag.QuickTagActivity
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.mvp.model.CodeScannerModel
import com.renvorio.android.enterprise.mvp.presenter.CodeScannerContract
import com.renvorio.android.enterprise.mvp.presenter.CodeScannerPresenter
import com.renvorio.android.enterprise.util.PermissionCheckUtils
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.PrefixUtil
import com.google.gson.Gson
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.camera.ReadOnlyCameraManager
import com.melletra.mobile.android_sdk.threading.LocationHandlerThread

/**
 * Scans one code for the screen that started it and returns it: extras "code_scanned_message" (the code) and
 * "code_scanned_extendedid" (its extended id, when the code has one); a code for a lookup goes back whole. Extras in:
 * "code_type" (a [CodeType] ordinal), "title" and "scan_symbology" (the [ScanScreen] whose symbologies and regex the
 * code must meet). It is the view of [CodeScannerPresenter], which judges each code the camera reads.
 */
class SingleCodeScannerActivity : BaseActivity(), CodeScannerContract.View {

    /** What the scanned code is for. */
    enum class CodeType { BARCODE, QUICK_SCAN_LOOKUP, QUICK_TAG }

    private lateinit var binding: GeneralScannerActivityBinding
    private lateinit var presenter: CodeScannerPresenter
    private var camera: ReadOnlyCameraManager? = null
    // where the phone is, when the location may be used (as ReadOnlyScanner gets it)
    private var locationHandlerThread: LocationHandlerThread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity)
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar)
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener { finish() }
        val model = CodeScannerModel(this)
        presenter = CodeScannerPresenter(model, this)
        presenter.initRequest(CodeType.values()[intent.getIntExtra("code_type", 0)])
        presenter.initScanSymbologies(intent.getParcelableExtra<ScanScreen>("scan_symbology"))
        intent.getStringExtra("title")?.let { title = it }
        try {
            camera = ReadOnlyCameraManager.Builder(this, model.modelSettingsManagerInstance) { status, data ->
                presenter.onSdkResult(status, data)
            }.matchers(PrefixUtil().getMatcherList()).build()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        camera?.let { binding.content.addView(it.getPreviewView()) }
        if (PermissionCheckUtils.hasGPSPermission()) {
            locationHandlerThread = LocationHandlerThread(this, "LOCATION", 5).apply { start() }
        }
    }

    override fun onResume() {
        super.onResume()
        camera?.startCamera()
        locationHandlerThread?.resumeLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        camera?.releaseCamera()
        locationHandlerThread?.pauseLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHandlerThread?.quitSafely()
    }

    /** Hands the scanned code back to the screen that asked for it. */
    fun returnScannedCode(code: String, extendedId: String) {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("code_scanned_message", code)
            .putExtra("code_scanned_extendedid", extendedId))
        finish()
    }

    override fun postResult(data: BarcodeData) {
        returnScannedCode(data.message ?: "", data.matcherResult?.input ?: "")
    }

    /**
     * A code for a lookup (LookupScreen) goes back whole, as the authentication scanners return theirs: "scan_result"
     * (the code, less its matcher result, which goes as JSON in "scan_result_matcher_result") and "scan_location".
     */
    override fun setQuickScanResult(data: BarcodeData) {
        val codeData = BarcodeData()
        codeData.barcodeFormat = data.barcodeFormat
        codeData.encodedParams = data.encodedParams
        codeData.message = data.message
        codeData.origin = data.origin
        codeData.params = data.params
        codeData.state = data.state
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("scan_result", codeData)
            .putExtra("scan_result_matcher_result", Gson().toJson(data.matcherResult))
            .putExtra("scan_location", getLocation()))
        finish()
    }

    /** The code read isn't one this scan takes: the camera goes on reading. */
    override fun reinitCamera() {
        camera?.restartProcessing()
    }

    /** A quick tag: its screen takes the code's settings, and the SCM values it names ("fields"). */
    override fun startScmSession(params: HashMap<String, String>, code: String) {
        val fields = HashMap(params)
        val settings = listOf("campaign", "manage", "range_scan", "lu", "lu_value")
        fields.keys.removeAll(settings)
        val intent = Intent(this, QuickTagActivity::class.java).putExtra("quick_tag_url", code).putExtra("fields", fields)
        settings.filter { params.containsKey(it) }.forEach { intent.putExtra(it, params[it]) }
        startActivity(intent)
        finish()
    }

    override fun getLocation(): Location? = locationHandlerThread?.location

    override fun showGenericError(message: String) {
        PopDialog.showDialog(this, getString(R.string.tit_attention), message) { _, _ -> reinitCamera() }
    }

    override fun showCommonErrorDialog(code: Int, title: String, message: String) {
        PopDialog.showDialog(this, title, message) { _, _ -> reinitCamera() }
    }

    override fun displayLookupInfo() {
        title = getString(R.string.menu_quickscan)
    }

    override fun displayQuickScanInfo() {
        title = getString(R.string.string_scan)
    }

    override fun displayQuickTagInfo() {
        title = getString(R.string.menu_quick_tag)
    }
}
