/*
 * Runs a code-authentication scan for one task and hands the result back to the calling activity.
 * `newInstance` stores the task and two translation maps in the arguments; `onCreate` reads them
 * and passes them to a presenter, and this fragment then acts as that presenter's view. The
 * presenter calls back in to pause or restart the camera, show dialogs, retitle the toolbar, show
 * the submit action and, through `setAuthAPIResult`, return the result and finish the activity.
 * The host must implement `TaskUpdateListener` and be an `UpdateTasksScreen`. The presenter is
 * attached in `onResume` and detached in `onDestroy`.
 */
package com.renvorio.android.enterprise.main.authcodescanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.AuthScanningBaseFragment
import com.renvorio.android.enterprise.camera.CameraUtility
import com.renvorio.android.enterprise.main.tasksv2.FillTaskDataFragment
import com.renvorio.android.enterprise.main.tasksv2.TaskUpdateListener
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen
import com.renvorio.android.enterprise.model.ScanModule
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.HybridAuthScanningModel
import com.renvorio.android.enterprise.mvp.presenter.HybridAuthScanningContract
import com.renvorio.android.enterprise.mvp.presenter.HybridAuthScanningPresenter
import com.renvorio.android.enterprise.util.AnalyticsHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.FrameData
import com.melletra.mobile.android_sdk.def.CropType

import java.util.HashMap

/**
 * Scanning screen that authenticates codes for a task and returns the
 * authentication result to the calling activity.
 */
class HybridAuthScanningFragment : AuthScanningBaseFragment(), HybridAuthScanningContract.View {
    override fun getIsNeedLookupLocationFromWeb(): Boolean {
        return true
    }
    /**
     * Inside member functions this instance property shadows the companion `TAG`, so
     * `Logger.d(TAG)` logs this value, while `newInstance` logs the companion's value.
     */
    val TAG = "HybridAuthScanningFragment"
    /**
     * Assigned only in `onAttach` when the context is an Activity; `onCreate` reads it
     * unconditionally, so an uninitialised value fails there.
     */
    lateinit var mCallback: TaskUpdateListener
    /**
     * Starts false and is changed only by `toggleSubmit`; `onCreateOptionsMenu` reads it each time
     * the menu is rebuilt.
     */
    private var SHOW_MENU = false
    lateinit var presenter: HybridAuthScanningPresenter
    /**
     * Stays null unless `initToggle` found the device optics-compatible; every use is a safe call,
     * so the toggle methods do nothing otherwise.
     */
    private var mSwitch: SwitchCompat? = null
    /**
     * Both maps are replaced in `onCreate` from the arguments and passed on unchanged to
     * `FillTaskDataFragment` on back navigation.
     */
    var translationStrings = HashMap<String, String>()
    var defaultTranslationStrings = HashMap<String, String>()

    override fun getCoreCropType(): CropType {
        return CropType.FP
    }

    override fun getScanMode(): ScanModule {
        return ScanModule.AUTHENTICATE
    }

    override fun bannersSetup() {
        // `SwitchCompat` fires its listener only on an actual change, so a switch that was on also
        // calls `presenter.toggleCameraType()` here, before `initCamera`.
        mSwitch?.isChecked = false
        presenter.initCamera()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context is Activity) {
            try {
                mCallback = context as TaskUpdateListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement TaskUpdateListener")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToggle()
    }

    /**
     * Called from `onActivityCreated`; the cast fails unless the host is an `UpdateTasksScreen`.
     * Nothing is added to the toolbar when `isAuthOpticsCompatible` is false.
     */
    private fun initToggle() {
        val activity = activity as UpdateTasksScreen
        val toolbar = activity.returnToolbar()
        val commonDataRepo = CommonDataRepo(activity as Context)
        if (commonDataRepo.isAuthOpticsCompatible) {
            toolbar.inflateMenu(R.menu.menu_optics)
            val menuItem = toolbar.menu.findItem(R.id.myswitch)
            menuItem.setActionView(R.layout.optic_menu)
            val btnSwitch = menuItem.actionView?.findViewById<SwitchCompat>(R.id.optics_switch)
            mSwitch = btnSwitch
            // The checked state only chooses the label; the presenter is told to flip its camera
            // type, not which type to use, so each change toggles once.
            btnSwitch?.setOnCheckedChangeListener { compoundButton, check ->
                if (check) {
                    mSwitch?.setText(R.string.optics_on)
                } else {
                    mSwitch?.setText(R.string.optics_off)
                }
                presenter.toggleCameraType()
            }
        }
    }

    override fun setToggleVisibility(visibility: Int) {
        mSwitch?.visibility = visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Logger.d(TAG)
        // The presenter must exist before `initialiseTask` and before the back-press lambda below
        // can read `presenter.mTask`.
        presenter = HybridAuthScanningPresenter(HybridAuthScanningModel(activity as Context), this)
        // All three keys come from `newInstance`; `!!` throws if one is absent, including when
        // `newInstance` was given a null task.
        val languagesHashMap = requireArguments().getParcelable<LanguagesHashMap>("translationStrings")!!
        translationStrings = languagesHashMap.map

        val languagesHashMapDefault =
            requireArguments().getParcelable<LanguagesHashMap>("translationStrings_default")!!
        defaultTranslationStrings = languagesHashMapDefault.map

        val task = requireArguments().getParcelable<Task>("task")!!
        presenter.initialiseTask(task, translationStrings, defaultTranslationStrings)
        // The lambda reads `presenter.mTask` at press time, so the fill screen gets the task as
        // the presenter holds it then.
        mCallback.setBackPressListener { backToFillFragment(presenter.mTask) }
        AnalyticsHelper.reportScreenView(activity as Activity, "authenticate_scanning")
    }

    override fun backToFillFragment(task: Task?) {
        // Replaces the `R.id.content` container with the fill screen, passing along the same task
        // and translation maps; the four animations are enter, exit, pop-enter and pop-exit.
        val fm = FillTaskDataFragment.newInstance(task, translationStrings, defaultTranslationStrings)
        val ft = activity?.supportFragmentManager?.beginTransaction()
        ft?.setCustomAnimations(
            R.anim.flip_right_in, R.anim.flip_left_out, R.anim.flip_right_out,
            R.anim.flip_left_in
        )
        ft?.replace(R.id.content, fm)?.commit()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        if (activity != null) {
            // The keep-screen-on flag added here is cleared only in `onDestroy`; `takeView` runs
            // on every resume.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        presenter.takeView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
        if (activity != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun showTokenExpired() {
        MelletraSystemUtils.logoutPopup(activity as Context)
    }

    /**
     * Packs everything the caller needs into one intent under fixed keys, sets `RESULT_OK` and
     * finishes the activity, which ends the scan.
     */
    override fun setAuthAPIResult(authResult: AuthResult?, data: CodeData2D, isRequestSupported: Boolean) {
        val b = Bundle()

        // have result to convert cache structs to serializable
        val codeData = BarcodeData()
        // Copies six fields from `CodeData2D` into a new `BarcodeData`, which is stored with
        // `putSerializable`.
        codeData.barcodeFormat = data.barcodeFormat
        codeData.encodedParams = data.encodedParams
        codeData.message = data.message
        codeData.origin = data.origin
        codeData.params = data.params
        codeData.state = data.state

        b.putSerializable("auth_result", authResult)
        b.putSerializable("scan_result", codeData)
        // `matcherResult` goes as a Gson JSON string; `location` is read from the base class at
        // the moment of the call.
        b.putString("scan_result_matcher_result", Gson().toJson(data.matcherResult))
        b.putParcelable("scan_location", location)
        b.putBoolean("request_supported", isRequestSupported)
        val returnIntent = Intent()
        returnIntent.putExtras(b)
        requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        requireActivity().finish()
    }

    override fun enableCamera(enable: Boolean) {
        Logger.d("enableCamera in hybridauth $enable")
        // Does nothing while `cameraUtility` is null; `true` fully re-initialises the camera
        // rather than resuming processing.
        if (cameraUtility != null) {
            if (enable) {
                Logger.d("enableCamera in hybridauth $enable reInitialiseCamera")
                reInitialiseCamera()
            } else {
                Logger.d("enableCamera in hybridauth $enable  cameraUtility.pauseProcessing()")
                cameraUtility!!.pauseProcessing()
            }
        }
    }

    override fun showRetryPopup() {
        hideResultOverlay()
        // Non-cancellable, so the camera restarts only through the dialog button.
        PopDialog.showNonCancellableDialog(
            activity as Context, getString(R.string.string_warning),
            getString(R.string.scan_retry_msg)
        ) { dialog, which ->
            reInitialiseCamera()
        }
    }

    override fun setCameraType(cameraType: CameraUtility.CamType?) {
        initCamera(cameraType, true, 0)
        // A null or any other camera type leaves the toggle icon unchanged.
        when (cameraType) {
            CameraUtility.CamType.WITHOUT_ZOOM -> binding.toggle.setImageResource(R.drawable.ic_optics_toggle)
            CameraUtility.CamType.WITH_ZOOM -> binding.toggle.setImageResource(R.drawable.ic_optics)
            else -> {}
        }
    }

    override fun showCodeNotFound() {
        // The button finishes the activity without setting a result here.
        PopDialog.showDialog(activity as Context, getString(R.string.code_not_found)) { dialog, which -> requireActivity().finish() }
    }

    override fun getStringRes(resId: Int): String {
        return resources.getString(resId)
    }

    override fun switchToNextChildItem(taskScanStatus: TaskScanStatus) {

        // Shows the ordinal of the next scan: for item label "Bottle" with `scanCount` 0 the title
        // is the prefix followed by "Bottle 1".
        mCallback.setToolbarTitle(
            ((resources.getString(R.string.scan_prefix)
                    + " " + taskScanStatus.itemLabel + " ") + (taskScanStatus.scanCount + 1))
        )

        reInitialiseCamera()
    }

    /**
     * Only logs the completion event; finishing is left to other calls such as `goHome`.
     */
    override fun onDone(taskScanStatus: TaskScanStatus) {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_COMPLETE.typeString)
    }

    override fun showAlreadyScannedPopup() {
        // Pauses processing so no frame is analysed while the duplicate warning is up; the button
        // restarts it.
        enableCamera(false)
        PopDialog.showNonCancellableDialog(
            activity as Context, getString(R.string.msg_code_already_scanned),
            getString(R.string.duplicate_code)
        ) { dialog, which -> enableCamera(true) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (SHOW_MENU) {
            inflater.inflate(R.menu.menu_done, menu)
            val item = menu.findItem(R.id.menu_id_done)
            val menuActionView = item.actionView
            // A menu item with a custom action view does not dispatch `onOptionsItemSelected` when
            // tapped, so the click is routed there by hand.
            menuActionView?.setOnClickListener { onOptionsItemSelected(item) }
        } else {
            // When submit is hidden, the first item is hidden if the menu has any items.
            if (menu.size() != 0) {
                menu.getItem(0).isVisible = false
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.menu_id_done) {
            // The presenter performs the submission; the call still falls through to `super`,
            // whose value is returned.
            presenter.manuallySubmit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun toggleSubmit(enable: Boolean) {
        this.SHOW_MENU = enable
        // Makes the system call `onCreateOptionsMenu` again so the new `SHOW_MENU` value takes
        // effect.
        activity?.invalidateOptionsMenu()
    }

    override fun goHome() {
        activity?.finish()
    }

    override fun getAnalyzeMessage(): Int {
        return R.string.analyzing
    }

    /**
     * Shows a red snackbar saying the code could not be verified and resumes scanning once it is dismissed.
     */
    override fun authFailed() {
        val snack = Snackbar.make(binding.root, R.string.tit_unable_to_verify, Snackbar.LENGTH_SHORT)
        // Scanning resumes only in `onDismissed`, which runs for every dismissal event (timeout,
        // swipe or replacement), so the camera stays paused while the message is visible.
        snack.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                hideResultOverlay()
                enableCamera(true)
            }
        })

        val view = snack.view
        // `R.id.snackbar_text` is the Material library's id for the snackbar message view.
        val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
        view.setBackgroundColor(Color.RED)
        textView.setTextColor(Color.WHITE)
        snack.show()
    }

    /**
     * Shows a network issue popup, then [reInitialiseCamera]
     */
    override fun showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(activity as Context) { reInitialiseCamera() }
    }

    override fun onSdkResult(frameData: FrameData) {
        // Frames from the base scanner go straight to the presenter, which decides which view
        // callback follows.
        presenter.onSdkResult(frameData)
    }

    override fun showGenericError(msg: String?) {
        // Processing stays paused until the dialog button is pressed; a null `msg` is passed
        // through as given.
        enableCamera(false)
        PopDialog.showDialog(activity as Context, msg) { dialog, which -> enableCamera(true) }
    }

    override fun enableItemMode(taskScanStatus: TaskScanStatus, scanScreen: ScanScreen?, counter: String?) {
        (mCallback as TaskUpdateListener).setToolbarTitle(
            ((resources.getString(R.string.scan_prefix)
                    + " " + taskScanStatus.itemLabel + " ") + counter)
        )
    }

    companion object {

        const val TAG = "HYBRIDFragment"

        /**
         * Creates the fragment with the task and the translation maps stored in its arguments.
         */
        fun newInstance(
            task: Task?, translationStrings: HashMap<String, String>,
            defaultTranslationStrings: HashMap<String, String>
        ): HybridAuthScanningFragment {
            Logger.d("=== " + TAG + " newInstance")
            val fragment = HybridAuthScanningFragment()

            val args = Bundle()
            // A null task is accepted here, but `onCreate` requires a non-null one under this key.
            args.putParcelable("task", task)
            // Each map is wrapped in a `LanguagesHashMap` so it can travel as a Parcelable; the
            // key names must match those read in `onCreate`.
            val hashMap = LanguagesHashMap()
            hashMap.map = translationStrings
            args.putParcelable("translationStrings", hashMap)
            val hashMapDefault = LanguagesHashMap()
            hashMapDefault.map = defaultTranslationStrings
            args.putParcelable("translationStrings_default", hashMapDefault)
            fragment.arguments = args
            return fragment
        }
    }
}
