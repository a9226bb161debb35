package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment
import com.renvorio.android.enterprise.controller.BackPressListener
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.databinding.LuScanOverlayBinding
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.tasksv2.LookupListener
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.ResultScreen
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.EScanResultType
import com.renvorio.android.enterprise.mvp.model.LookupScreenModel
import com.renvorio.android.enterprise.mvp.presenter.LookupScreenContract
import com.renvorio.android.enterprise.mvp.presenter.LookupScreenPresenter
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.PermissionCheckUtils
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.SoundManager
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData

import java.util.HashMap

/**
 * A lookup task (a task without an upload object): its scan page, titled with the task's name. Reading a code
 * (camera or NFC) is not part of the app yet: "tap to scan" asks for the camera and then says so.
 */
class LookupScreen : BaseActivity(), LookupScreenContract.View, LookupListener,
        CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback {

    lateinit var binding: GeneralScannerActivityBinding
    private var presenter: LookupScreenContract.Presenter? = null
    private var mBackPressListener: BackPressListener? = null
    private val soundManager = SoundManager(this)
    var translationStrings: HashMap<String, String> = HashMap()
    var defaultTranslationStrings: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity)

        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar)
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener { onBackPressed() }
        title = ""
        hideProgress()

        // *** passed task from tasks list, and its translation strings
        val task = intent.extras?.getParcelable<Task>("task")
        intent.extras?.getParcelable<LanguagesHashMap>("translationStrings")?.let { translationStrings = it.map }
        intent.extras?.getParcelable<LanguagesHashMap>("translationStrings_default")?.let { defaultTranslationStrings = it.map }

        presenter = LookupScreenPresenter(LookupScreenModel(this), this)
        presenter?.initTask(task)
    }

    override fun onBackPressed() {
        val listener = mBackPressListener
        if (listener != null) listener.onBackPressed() else finish()
    }

    override fun onDestroy() {
        soundManager.release()
        super.onDestroy()
    }

    override fun setPresenter(presenter: LookupScreenContract.Presenter?) {
        this.presenter = presenter
    }

    /** The scan page: the overlay with "tap to scan"; entering a code by hand is not offered here. */
    private fun showScanOverlay(title: String?) {
        setToolbarTitle(title ?: "")
        val overlay = LuScanOverlayBinding.inflate(layoutInflater, binding.content, false)
        overlay.tapToScan.setText(R.string.lookup_tap_to_scan)
        overlay.tapToScanContainer.setOnClickListener { startScanning() }
        overlay.manualLabel.visibility = View.GONE
        overlay.enterManuallyBt.visibility = View.GONE
        binding.content.removeAllViews()
        binding.content.addView(overlay.root)
    }

    private fun startScanning() {
        if (PermissionCheckUtils.hasCameraPermission()) {
            navigateToCaptureFragment()
        } else {
            CameraPermissionsDialogFragment.newInstance()
                    .show(supportFragmentManager, CameraPermissionsDialogFragment::class.java.name)
        }
    }

    /** The camera may be used: reading codes is not part of the app yet, so the user is told so. */
    override fun navigateToCaptureFragment() {
        PopDialog.showDialog(this, getString(R.string.campaign_scanning), getString(R.string.campaign_scanning_unavailable))
    }

    override fun permissionsDeclined() {
        Toast.makeText(this, R.string.camera_permissions_declined, Toast.LENGTH_LONG).show()
    }

    override fun initQuickScan(type: String?, scanInfo: ScanScreen?) {
        showScanOverlay(type)
    }

    override fun initNFCScan(type: String?, scanInfo: ScanScreen?) {
        showScanOverlay(type)
    }

    // AuthCodeScannerActivity (authentication with the camera) is not in the build: the same scan page as a quick scan
    override fun initAuthenticate(task: Task?) {
        showScanOverlay(task?.name)
    }

    override fun initHybridAuthenticate(task: Task?) {
        showScanOverlay(task?.name)
    }

    override fun displayRegularView(barcodeData: BarcodeData?, scanResult: Int) {
        hideProgress()
        Logger.d("regular view for a code that is not ours: $scanResult")
    }

    // LookupResult (the result page) is not in the build yet: the results are only logged
    override fun displayResults(
        type: EScanResultType?,
        inputString: String?,
        resultsScreens: List<ResultScreen?>?,
        task: Task?,
        lookupResults: CodeLookupResponse?,
        results: CodeLookupResponse?,
        authResults: AuthResult?,
        otherResults: ScanResult?
    ) {
        hideProgress()
        Logger.d("lookup results of $inputString ($type)")
        Logger.json(otherResults)
    }

    override fun tokenExpired() {
        MelletraSystemUtils.logoutPopup(this)
    }

    override fun showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(this)
    }

    override fun showGenericError(errorTitle: String?, errorMsg: String?, positiveListener: DialogInterface.OnClickListener?) {
        hideProgress()
        PopDialog.showDialog(this, errorTitle, errorMsg, positiveListener)
    }

    override fun showCommonError(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        hideProgress()
        PopDialog.showDialog(this, errorTitle, errorMessage)
    }

    /** Where the phone is could not be found: the scans are recorded without it. */
    override fun showLocationNotFound(msg: String?) {
        Toast.makeText(this, getString(R.string.lookup_location_not_found, msg ?: ""), Toast.LENGTH_LONG).show()
    }

    override fun showNetworkIssuePopup() {
        hideProgress()
        MelletraSystemUtils.networkIssuePopup(this, null)
    }

    override fun showNetworkIssuePopupWithCallBack(cb: MelletraSystemUtils.NetworkPopupCb?) {
        MelletraSystemUtils.networkIssuePopup(this, cb)
    }

    override fun showProgress() {
        binding.loading.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.loading.visibility = View.GONE
    }

    override fun playSuccessSound() {
        soundManager.playSuccessSound()
    }

    override fun playFailSound() {
        soundManager.playFailSound()
    }

    override fun isFront(): Boolean = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    override fun setToolbarTitle(title: String) {
        this.title = title
    }

    override fun setBackPressListener(listener: BackPressListener?) {
        mBackPressListener = listener
    }

    override fun passOnResult() {
    }

    companion object {
        const val TAG = "LookupScreen"
    }
}
