/*
 * Runs the barcode scanning screen for a single task. It reads the task and two translation maps
 * from its arguments, builds a TaskScannerPresenter with them, and forwards every barcode result
 * to that presenter. It then carries out the presenter's view requests: pausing and resuming the
 * camera, switching the overlay between association and item modes, and showing dialogs, snackbars
 * and the done menu. Most error paths follow the same pattern: pause the camera, show a message,
 * and resume the camera when the message is dismissed. onAttach must set mCallback, and
 * initSpecificUi must create the presenter, before any scan, back press or menu action reaches
 * this fragment.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.TaskScanningBaseFragment
import com.renvorio.android.enterprise.main.tasksv2.FillTaskDataFragment
import com.renvorio.android.enterprise.main.tasksv2.TaskUpdateListener
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.model.TaskScannerModel
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.google.android.material.snackbar.Snackbar
import com.melletra.mobile.android_sdk.core.BarcodeData

class TaskScannerFragment : TaskScanningBaseFragment(), TaskScannerContract.View {

    private lateinit var presenter: TaskScannerPresenter
    
    val TAG = "TaskScannerFragment"

    /**
     * Starts empty and is replaced in initSpecificUi from the arguments. The same map is handed
     * back to FillTaskDataFragment when leaving this screen.
     */
    var translationStrings: HashMap<String, String> = HashMap<String, String>()
    var defaultTranslationStrings: HashMap<String, String> = HashMap<String, String>()

    private lateinit var mTask: Task
    /**
     * Decides whether onCreateOptionsMenu inflates the done action. Only toggleSubmit changes it,
     * so the action stays hidden until the presenter enables it.
     */
    private var SHOW_MENU = false

    lateinit var mCallback : TaskUpdateListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast only happens when the context is an Activity. Otherwise mCallback stays
            // uninitialised, and the first use in initSpecificUi throws
            // UninitializedPropertyAccessException.
            if (context is Activity) {
                mCallback = context as TaskUpdateListener
            }
        } catch (e: ClassCastException) {
            // Rethrows the failed cast with a message naming the context, so the missing
            // TaskUpdateListener is obvious in the crash.
            throw ClassCastException("$context must implement TaskUpdateListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the display awake while this screen is resumed. Nothing in this class clears the
        // flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initSpecificUi() {
        // The "task" argument must be present and non-null, or the !! throws. newInstance accepts
        // a null task but puts it into the bundle as is.
        mTask = requireArguments().getParcelable<Task>("task")!!
        translationStrings = requireArguments().getParcelable<LanguagesHashMap>("translationStrings")!!.map
        defaultTranslationStrings = requireArguments().getParcelable<LanguagesHashMap>("translationStrings_default")!!.map
        // The presenter is created here and nowhere else in this class, so any presenter call that
        // arrives before initSpecificUi fails on the lateinit property.
        presenter = TaskScannerPresenter(TaskScannerModel(activity as Context?), this)
        presenter.initialiseTask(mTask, translationStrings, defaultTranslationStrings)

         mCallback.setBackPressListener(object  : com.renvorio.android.enterprise.controller.BackPressListener{
             override fun onBackPressed() {
                 // Passes presenter.mTask rather than this fragment's mTask, so the fill screen
                 // receives the task as the presenter holds it at the moment of the back press.
                 backToFillFragment(presenter.mTask)
             }
         })
         mCallback.setToolbarTitle(getString(R.string.scan_prefix))

    }

    private fun pauseCamera(){
        binding.customOverlay.animateLight(false)
        // Both camera helpers toggle the overlay light animation before checking stLimitCamera.
        // The animation therefore changes even when there is no camera object to pause or restart.
        if(stLimitCamera != null) {
            Log.d(TAG, "onPauseCamera")
            stLimitCamera.pauseProcessing()
        }
    }
    private fun resumeCamera(){
        binding.customOverlay.animateLight(true)
        if(stLimitCamera != null) {
            Log.d(TAG, "onResumeCamera")
            stLimitCamera.restartProcessing()
        }
    }

    override fun resumeScreen() {
        binding.customOverlay.let {
            // Restarts processing only if the overlay reports the camera as on; otherwise resuming
            // the screen leaves the camera alone.
            if (it.isCameraOn) {
                Log.d("CHECK", "resumeScreen")
                resumeCamera()
            }
        }
    }

    /**
     * Passes the barcode result to the presenter.
     */
    override fun processScanResult(mReadingResult: BarcodeData) {
        Log.d("CHECK", "processScanResult")
        presenter.processScanResult(mReadingResult)
    }

    override fun process3rdPartyCode(mReadingResult: BarcodeData) {
        presenter.process3rdPartyCode(mReadingResult)
    }

    override
    fun backToFillFragment(task: Task) {
        try {
            val fillTaskDataFragment = FillTaskDataFragment.newInstance(task, translationStrings, defaultTranslationStrings)
            // Replaces the fragment in R.id.content. The four animations are, in order, enter,
            // exit, pop enter and pop exit. If the activity is gone, the safe calls skip the
            // transaction silently.
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.flip_right_in, R.anim.flip_left_out, R.anim.flip_right_out, R.anim.flip_left_in)?.replace(R.id.content, fillTaskDataFragment)?.commit()

        } catch (e: Exception) {
            // Any exception while building or committing the transaction is only printed, and the
            // user stays on the scanner.
            e.printStackTrace()
        }
    }

    override fun showToast(@StringRes resid: Int) {
        try {
            android.widget.Toast.makeText(activity as Context?, context?.resources?.getString(resid), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(activity as Context?)
    }

    override fun showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(activity as Context?) {
        }
    }

    override fun showNetworkIssuePopupWithCallBack(callback: MelletraSystemUtils.NetworkPopupCb) {
        MelletraSystemUtils.networkIssuePopup(activity as Context?) {
            callback.onDismissed()
        }
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    /**
     * The code parameter is ignored; only title and message reach the dialog.
     */
    override fun showCommonError(code: Int, title : String?, message: String?) {
        PopDialog.showDialog(activity as Context?,
            title,
            message)
    }

    override fun goHome() {
        activity?.finish()
    }

    override fun getStringRes(resid: Int): String {
        return resources.getString(resid)
    }

    override fun showGenericError(msg: String) {
        // Pauses scanning while the message is shown, and the dialog's click listener resumes it.
        pauseCamera()
        PopDialog.showDialog(activity as Context?,
            msg)  { _, _ -> resumeCamera()}
    }

    override fun enableAssociationMode(taskScanStatus: TaskScanStatus, scanScreens: List<ScanScreen>, complete: Boolean) {
        // Example: complete=true waits 5000 ms, so the overlay keeps its current state for five
        // seconds before switching to association mode. complete=false posts with 0 ms, which
        // still runs on a later pass of the current thread's looper rather than immediately.
        val delay = if(complete) 5000L else  0L
        Handler().postDelayed({
            Log.d("CHECK", "enableAssociationMode" + delay)
            hideProgress()
            resumeCamera()
            binding.customOverlay.enableAssociationUi(taskScanStatus, scanScreens, complete)
        }, delay)
    }

    /**
     * Unlike enableAssociationMode, this switches the overlay at once, with no posted delay.
     */
    override fun enableItemMode(taskScanStatus: TaskScanStatus, scanScreens: List<ScanScreen>, complete: Boolean) {
        hideProgress()
        Log.d("CHECK", "enableItemMode")
        resumeCamera()
        binding.customOverlay.enableItemUi(taskScanStatus, scanScreens, complete)
    }

    override fun showAssociationCompletion() {
        hideProgress()
        binding.customOverlay.animateParentCompletion()
        // The camera restarts 1500 ms after the parent completion animation starts, so no scan is
        // processed during that window.
        Handler().postDelayed({
            Log.d("CHECK", "showAssociationCompletion")
            enableCamera(true)
        }, 1500)
    }

    override fun startAssociation(scanScreen: ScanScreen?) {
    }

    override fun enableCamera(enable: Boolean) {
        Log.d("CHECK", "enableCamera" + enable)
        if(enable){
            resumeCamera()
        }else{
            pauseCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would never be invoked
        // for this fragment.
        setHasOptionsMenu(true)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if(SHOW_MENU){
            inflater.inflate(R.menu.menu_done, menu)
            val item = menu.findItem(R.id.menu_id_done)
            // A custom action view consumes its own clicks, so the click is forwarded by hand to
            // reach the done handling in onOptionsItemSelected.
            item.actionView?.setOnClickListener {
                onOptionsItemSelected(item)
            }
        }
        else {
            if (menu.size() != 0)
            // With submit disabled, only the first existing menu item is hidden; any other items
            // keep their visibility.
            menu.getItem(0).isVisible = false
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_id_done) {
            // Done hands submission to the presenter; the call to super still runs afterwards.
            presenter.manuallySubmit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun toggleSubmit(enable: Boolean) {
        SHOW_MENU = enable
        // Invalidating the menu makes the system call onCreateOptionsMenu again, which reads the
        // SHOW_MENU value just stored.
        activity?.invalidateOptionsMenu()
    }

    override fun onDone(taskScanStatus: TaskScanStatus) {
        // Records the scan-complete analytics event before the overlay shows the final status.
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_COMPLETE.typeString)
        binding.customOverlay.onDone(taskScanStatus)
    }

    override fun playSound(enabled: Boolean?) {
        // Both null and false mean no sound.
        if(enabled == true)
            playSuccessSound()
    }

    override fun switchToNextChildItem(taskScanStatus: TaskScanStatus) {
        hideProgress()
        binding.customOverlay.switchToNextItem(taskScanStatus)
        // Progress is hidden again inside the delayed block, and the camera resumes only after the
        // 1500 ms it takes the overlay to move to the next item.
        Handler().postDelayed({
            Log.d("CHECK", "switchToNextChildItem")
            hideProgress()
            enableCamera(true)
        }, 1500)
    }

    override fun showAlreadyScannedPopup() {
        hideProgress()
        // Scanning is paused for the 1500 ms the snackbar is shown. The callback resumes the
        // camera on any kind of dismissal, including a swipe or a replacement by another snackbar.
        enableCamera(false)
        val snackbar = Snackbar.make(binding.root, R.string.code_already_scanned, 1500)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    Log.d("CHECK", "already")
                    enableCamera(true)
                }
            })

        // Forces white background and black text on the snackbar. The cast assumes the Material
        // snackbar layout contains R.id.snackbar_text.
        val tv = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        snackbar.view.setBackgroundColor(Color.WHITE)
        tv.setTextColor(Color.BLACK)
        snackbar
            .show()
    }
    override fun showErrorPopup(errorMsg: String) {
        hideProgress()
        enableCamera(false)
        // Same flow as showAlreadyScannedPopup, but with the presenter's message and a 3000 ms
        // duration.
        val snackbar = Snackbar.make(binding.root, errorMsg, 3000)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    Log.d("CHECK", "already")
                    enableCamera(true)
                }
            })

        val tv = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        snackbar.view.setBackgroundColor(Color.WHITE)
        tv.setTextColor(Color.BLACK)
        snackbar
            .show()
    }

    override fun show2ndSequenceShouldGreaterPopup() {
        hideProgress()
        // This and the next three popups pause the camera and resume it from the OK button's
        // listener. The first argument is an empty title, so only the message is shown.
        enableCamera(false)
        PopDialog.showDialog(activity as Context?,
            "",
            getString(R.string.error_msg_2nd_must_greater_than_1st),
            getString(R.string.string_ok),
            {dialog, which ->
                resumeCamera()
            }
        )
    }

    override fun showNotInSameBundlePopup() {
        hideProgress()
        enableCamera(false)
        PopDialog.showDialog(activity as Context?,
            "",
            getString(R.string.error_msg_must_from_same_bundle),
            getString(R.string.string_ok),
            {dialog, which ->
                resumeCamera()
            }
        )
    }

    override fun showNotInSameCampaignError() {
        hideProgress()
        enableCamera(false)
        PopDialog.showDialog(activity as Context?,
            "",
            getString(R.string.error_msg_not_belong_to_your_campaign),
            getString(R.string.string_ok),
            {dialog, which ->
                resumeCamera()
            }
        )
    }

    override fun showNotBelongToYourCompanyError() {
        hideProgress()
        enableCamera(false)
        PopDialog.showDialog(activity as Context?,
            "",
            getString(R.string.error_msg_not_belong_to_your_company),
            getString(R.string.string_ok),
            {dialog, which ->
                resumeCamera()
            }
        )
    }

    override fun showTaskDoneDialog(){
        hideProgress()
        enableCamera(false)
        PopDialog.showDialog(activity as Context?,
            getString(R.string.task_done),
            getString(R.string.task_done_message),
            getString(R.string.new_scan),
            getString(R.string.menu_history),
            { dialog: DialogInterface?, which: Int ->
               presenter.navigate()
            },
            { dialog: DialogInterface?, which: Int ->
                activity?.finish()
                Logger.d("test to open history")

                val intent = Intent()
                intent.action = "ST_EXIT_ACTIVITY"
                activity?.sendBroadcast(intent)

            }
        )
    }

    override fun showSelfAssociationError() {
        // Unlike the other snackbar errors, the camera is not paused here; it is still re-enabled
        // when the snackbar closes.
        hideProgress()
        val snackbar = Snackbar.make(binding.root, R.string.code_already_scanned, 1500)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    Log.d("CHECK", "selfass")
                    enableCamera(true)
                }
            })

        val tv = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        snackbar.view.setBackgroundColor(Color.WHITE)
        tv.setTextColor(Color.BLACK)
        snackbar
            .show()
    }

    override fun isAutoScanNeeded(): Boolean {
        // Always false for this screen, whatever the task.
        return false
    }

    companion object {

        /**
         * This TAG belongs to the companion object and is separate from the instance TAG; the two
         * just happen to hold the same text.
         */
        private val TAG = "TaskScannerFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TaskScannerFragment.
         */

        fun newInstance(task: Task?,
        translationStrings: HashMap<String, String>,
        defaultTranslationStrings: HashMap<String, String>): TaskScannerFragment{
            Logger.d ("=== TaskScannerFragment newInstance")

            val fragment = TaskScannerFragment()
            val args = Bundle()
            args.putParcelable("task", task)

            // The maps are wrapped in LanguagesHashMap so they can be stored with putParcelable.
            // The keys used here must match the ones initSpecificUi reads back.
            val langHashMap = LanguagesHashMap()
            langHashMap.map = translationStrings
            args.putParcelable("translationStrings", langHashMap)

            val langHashMap2 = LanguagesHashMap()
            langHashMap2.map = defaultTranslationStrings
            args.putParcelable("translationStrings_default", langHashMap2)


            fragment.arguments = args
            return fragment
        }
    }
}
