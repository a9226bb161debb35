package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment
import com.renvorio.android.enterprise.controller.BackPressListener
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding
import com.renvorio.android.enterprise.databinding.LuScanOverlayBinding
import com.renvorio.android.enterprise.main.auth.AuthRegularView
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.authcodescanner.AuthCodeScannerActivity
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity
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
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.def.MatcherResultBase

import java.util.HashMap

/**
 * A lookup task (a task without an upload object): its scan page, titled with the task's name, then the result page
 * ([LookupResult]) of the code looked up, or the regular view of a code that is not the company's. A quick scan reads
 * the code with [SingleCodeScannerActivity] (camera input types); an NFC task shows [NfcScanningFragment], which reads
 * the tags that Android hands to this screen.
 */
class LookupScreen : BaseActivity(), LookupScreenContract.View, LookupListener,
        CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback {

    lateinit var binding: GeneralScannerActivityBinding
    internal var presenter: LookupScreenContract.Presenter? = null
    private var mBackPressListener: BackPressListener? = null
    private val soundManager = SoundManager(this)
    var translationStrings: HashMap<String, String> = HashMap()
    var defaultTranslationStrings: HashMap<String, String> = HashMap()
    // the task as the tasks list passed it (the presenter fills its result screens in): "scan again" starts from it
    private var originalTask: Task? = null
    // the scan screen of a quick scan, which the one-code scanner reads a code for
    private var scanScreen: ScanScreen? = null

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
        originalTask = task?.deepCopy()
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
        showPage(overlay.root)
    }

    /** Shows the view as the page, in place of the page or fragment showing. */
    private fun showPage(page: View) {
        supportFragmentManager.findFragmentById(R.id.content)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        binding.content.removeAllViews()
        binding.content.addView(page)
    }

    /** Shows the fragment as the page, in place of the page or fragment showing. */
    private fun showPage(page: Fragment) {
        binding.content.removeAllViews()
        supportFragmentManager.beginTransaction().replace(R.id.content, page).commitAllowingStateLoss()
    }

    private fun startScanning() {
        if (PermissionCheckUtils.hasCameraPermission()) {
            navigateToCaptureFragment()
        } else {
            CameraPermissionsDialogFragment.newInstance()
                    .show(supportFragmentManager, CameraPermissionsDialogFragment::class.java.name)
        }
    }

    /** The camera may be used: the one-code scanner reads a code for the task's scan screen. */
    override fun navigateToCaptureFragment() {
        val screen = scanScreen
        if (screen == null) {   // authentication: a single scan of the task's code, whose verdict comes back here
            startActivityForResult(Intent(this, AuthCodeScannerActivity::class.java)
                    .putExtra("task", originalTask)
                    .putExtra("title", originalTask?.name)
                    .putExtra("AUTH_SCANNING_TYPE", 303), SCAN_CODE_REQUEST)
            return
        }
        startActivityForResult(Intent(this, SingleCodeScannerActivity::class.java)
                .putExtra("code_type", SingleCodeScannerActivity.CodeType.QUICK_SCAN_LOOKUP.ordinal)
                .putExtra("scan_symbology", screen), SCAN_CODE_REQUEST)
    }

    /**
     * A code read: "scan_result" (the code, its matcher result as JSON in "scan_result_matcher_result"), with the
     * authentication's answer ("auth_result", "request_supported") when it was authenticated, and "scan_location".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val barcodeData = data.getSerializableExtra("scan_result") as BarcodeData
        barcodeData.matcherResult = Gson().fromJson(data.getStringExtra("scan_result_matcher_result"), MatcherResultBase::class.java)
        showProgress()
        presenter?.utiliseScanInfo(data.getSerializableExtra("auth_result") as AuthResult?, barcodeData,
                data.getParcelableExtra<Location>("scan_location"), data.getBooleanExtra("request_supported", false))
    }

    override fun permissionsDeclined() {
        Toast.makeText(this, R.string.camera_permissions_declined, Toast.LENGTH_LONG).show()
    }

    override fun initQuickScan(type: String?, scanInfo: ScanScreen?) {
        scanScreen = scanInfo
        showScanOverlay(type)
    }

    override fun initNFCScan(type: String?, scanInfo: ScanScreen?) {
        setToolbarTitle(type ?: "")
        showPage(NfcScanningFragment())
    }

    // its "tap to scan" starts AuthCodeScannerActivity (navigateToCaptureFragment: no quick-scan screen)
    override fun initAuthenticate(task: Task?) {
        showScanOverlay(task?.name)
    }

    override fun initHybridAuthenticate(task: Task?) {
        showScanOverlay(task?.name)
    }

    /** A code that is not the company's (404: not known at all), with "scan again". */
    override fun displayRegularView(barcodeData: BarcodeData?, scanResult: Int) {
        hideProgress()
        Logger.d("regular view for a code that is not ours: $scanResult")
        val regularView = AuthRegularView(this, barcodeData ?: BarcodeData(), scanResult)
        regularView.setOnClickScanAgainListener { presenter?.restartTask() }
        showPage(regularView)
    }

    /** The result page of the code looked up, which stores the lookup for History. */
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
        val gson = Gson()
        val args = Bundle()
        args.putString("SCAN_RESULT_TYPE", type?.name)
        args.putParcelableArrayList("result_screen", ArrayList(resultsScreens.orEmpty().filterNotNull()))
        args.putParcelable("translationStrings", intent.extras?.getParcelable<LanguagesHashMap>("translationStrings"))
        args.putParcelable("translationStrings_default", intent.extras?.getParcelable<LanguagesHashMap>("translationStrings_default"))
        args.putParcelable("task", task)
        args.putParcelable("TASK_OBJECT_ORIGINAL", originalTask)
        results?.let { args.putString("SCAN_DETAILS_SENTRY_CODEINFOBEAN", gson.toJson(it)) }
        lookupResults?.let { args.putString("SCAN_DETAILS_SENTRY_NFC_LOOKUPBEAN", gson.toJson(it)) }
        authResults?.let { args.putString("SCAN_DETAILS_SENTRY_AUTHBEAN", gson.toJson(it)) }
        otherResults?.let { args.putString("SCAN_DETAILS_AUTH_HEADER", gson.toJson(it)) }
        args.putString("extended_id", otherResults?.extended_id ?: lookupResults?.code?.extended_id)
        val resultPage = LookupResult()
        resultPage.arguments = args
        showPage(resultPage)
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
        const val SCAN_CODE_REQUEST = 306
    }
}
