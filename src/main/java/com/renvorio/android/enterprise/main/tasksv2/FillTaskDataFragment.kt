/*
 * Shows a task's input fields in a list, lets the user fill them by typing, picking an option or
 * scanning, checks them, and then moves on to a scanner screen. onCreateView reads the task and
 * two translation maps from the arguments and builds the presenter. It then calls initialiseTask,
 * and the presenter answers through the view methods here (showDefaultFields, showEmptyImg,
 * updateValues, navigate). The scan button chains keyboard hiding, presenter.updateFieldsIfNeeded,
 * validateScmFields, validateProductExist and productQtyUpdated before navigate runs. Scanner
 * launches record scannedPosition, which addScannedData and addScannedSku later use to pick the
 * row. A location thread is created in onCreate and follows the pause, resume and destroy
 * callbacks.
 */
package com.renvorio.android.enterprise.main.tasksv2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.TaskInputFieldsAdapter
import com.renvorio.android.enterprise.base.BaseFragment
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.databinding.FillTaskDataBinding
import com.renvorio.android.enterprise.main.authcodescanner.HybridAuthScanningFragment
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity
import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.Option
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.main.tasksv2.scanner.TaskScannerFragment
import com.renvorio.android.enterprise.model.ScanNode
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.FillTaskDataModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.mvp.presenter.FillTaskDataContract
import com.renvorio.android.enterprise.mvp.presenter.FillTaskDataPresenter
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.renvorio.android.enterprise.util.KeyBoardUtils
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.PermissionCheckUtils
import com.renvorio.android.enterprise.util.PopDialog
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.google.android.material.snackbar.Snackbar
import com.melletra.mobile.android_sdk.threading.LocationHandlerThread

import org.json.JSONException
import org.json.JSONObject

class FillTaskDataFragment : BaseFragment(), FillTaskDataContract.View {

    /**
     * Tag passed to the android.util.Log calls; the other logging goes through Logger.
     */
    val TAG = "FillTaskDataFragment"

    /**
     * Built in onCreateView; it calls back into this fragment through the
     * FillTaskDataContract.View methods below.
     */
    lateinit var presenter: FillTaskDataPresenter
    /**
     * Assigned only in onAttach, so the host activity must implement TaskUpdateListener before
     * onCreateView reads it for the back-press listener and toolbar title.
     */
    lateinit var mCallback: TaskUpdateListener
    lateinit var binding: FillTaskDataBinding
    /**
     * Both maps are filled from the arguments; both go to the adapter, label lookups and the next
     * fragment, but the scanner intents carry only translationStrings.
     */
    var translationStrings = HashMap<String, String>()
    var defaultTranslationStrings = HashMap<String, String>()

    /**
     * Read from the arguments; updateValues replaces its scmFields, and restoreTask and the scan
     * button hand this same object on.
     */
    private lateinit var mTask: Task
    lateinit var adapter: TaskInputFieldsAdapter
    /**
     * Adapter row of the last scan or typed-product request, e.g. tapping scan on row 2 sets 2 and
     * the returned code is written into row 2; only one pending row is tracked, so a later tap
     * overwrites it.
     */
    var scannedPosition = 0

    /**
     * Set true in onCreate only when GPS permission is held; every location helper returns early
     * while it is false, so locationHandlerThread is not touched when it was never created.
     */
    private var isLocAvailable = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment returns the root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fill_task_data, container, false
        )
        // Uses !!, so the "task" argument must be present and non-null or this throws; newInstance
        // writes it under the same key.
        mTask = requireArguments().getParcelable<Task>("task")!!
        translationStrings = requireArguments().getParcelable<LanguagesHashMap>("translationStrings")!!.map
        defaultTranslationStrings = requireArguments().getParcelable<LanguagesHashMap>("translationStrings_default")!!.map
        presenter = FillTaskDataPresenter(FillTaskDataModel(requireActivity()), this)
        val url = SharedPreferencesHelper.getOutletUrl()
        // Loading starts here with the stored outlet URL; the list is filled later when the
        // presenter calls showDefaultFields, or showEmptyImg if there is nothing to show.
        presenter.initialiseTask(mTask, url)
        // Back press finishes the whole host activity instead of popping a fragment.
        mCallback.setBackPressListener { activity?.finish() }
        mCallback.setToolbarTitle(getString(R.string.fill_scm_tags))
        val length = mTask.scmFields?.size
        // Caches one off-screen view per field, e.g. 8 fields give a cache of 8, so scrolled-away
        // rows are kept instead of being rebound; skipped when scmFields is null.
        length?.let { binding.fieldsList.setItemViewCacheSize(it) }
        binding.fieldsList.setLayoutManager(LinearLayoutManager(activity))
        // Shown until the presenter delivers fields; showDefaultFields hides it again.
        binding.fieldsListEmpty.visibility = View.VISIBLE

        // Giving the loading overlay a click listener makes it clickable, so taps on it are
        // consumed and do not reach the list underneath.
        binding.loadingView.setOnClickListener{
            Logger.d("clicked loading view")
        }

        binding.scanBt.setOnClickListener{

            KeyBoardUtils.hideKeyBoard(activity, it)
            // Runs before both checks, which read presenter.currentAllFields.
            presenter.updateFieldsIfNeeded()
            // && short-circuits, so the product check and its dialog run only when every required
            // field is filled, and at most one dialog appears.
            if (validateScmFields() && validateProductExist()) {
                Logger.d("scan bt click and start to check")
                if(presenter.productQtyUpdated()){
                    navigate(mTask)
                }else{
                    // Quantity update failed for no single SKU, so the dialog shows empty brackets
                    // "[]".
                    productNotFound("")
                }
            }

        }

        return binding.root
    }

    private fun validateProductExist():Boolean{
        Logger.d("current all fields")
        Logger.json(presenter.currentAllFields)
        var flag = true
        var productSku: String? = ""
        // The label lets return@allfieldsfor leave the whole forEach at the first failure, since a
        // plain return inside the lambda would leave the function.
        run allfieldsfor@{
            presenter.currentAllFields.forEach { field ->
                if(!field.hidden && field.value == "@product.sku"){
                    Logger.d("current it")
                    Logger.json(field)
                    if(field.options != null){
                        var productExist = false
                        run optionsFor@{
                            field.options!!.forEach { option ->
                                if(option.sku == field.usableValue){
                                    Logger.d("current it  xx "+ field.usableValue)
                                    Logger.json(field)
                                    Logger.json(option)
                                    productExist = true
                                    // Stops checking further options once one matches this field.
                                    return@optionsFor
                                }else{
                                    // Recorded only on mismatches, so it holds the value shown in
                                    // the not-found dialog.
                                    productSku = field.usableValue
                                    Logger.d("current ::" +option.sku +"  -- "+field.usableValue)
                                }
                            }
                        }
                        if(!productExist){
                            productNotFound(productSku)
                            flag = false
                            return@allfieldsfor
                        }

                    }else{
                        Logger.d("options is null")
                    }
                }
            }
        }
        return flag
    }

    private fun productNotFound(productSku:String?){
        // autoDismiss(false) means the buttons do not close the dialog themselves, so onPositive
        // and the back-key listener dismiss it explicitly; a null productSku is printed as "null"
        // inside the brackets.
        MaterialDialog.Builder(requireActivity())
            .title(R.string.tit_attention)
            .titleColorRes(R.color.red_negative)
            .content(getString(R.string.product_not_found)+"[" +productSku+"]")
            .positiveText(R.string.string_ok)
            .widgetColorRes(R.color.grey_light)
            .positiveColorRes(R.color.warning_dialog_positive)
            .negativeColorRes(R.color.warning_dialog_positive)
            .onPositive { dialog, _ -> dialog.dismiss() }
            .keyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                    return@keyListener true
                }
                false
            }
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Optional message that newInstance never sets; it is read here rather than in
        // onCreateView so that binding.coordinator already belongs to an attached view.
        requireArguments().getString("snackbar_message", null)?.let { showSnackBar(it) }
    }

    private fun showSnackBar(msg: String?) {
        val snackbar =
            Snackbar.make(binding.coordinator, msg!!, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.snackbar_color_updated))
        snackbar.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the task-info item.
        setHasOptionsMenu(true)
        context = activity
        // Permission is checked only here, so permission granted later during this fragment's life
        // does not start location tracking.
        if (PermissionCheckUtils.hasGPSPermission()) {
            isLocAvailable = true
            setupGPS()
        }
    }

    private var locationHandlerThread: LocationHandlerThread? = null
    private fun setupGPS() {
        if (!isLocAvailable) return
        // The uncaught-exception handler is set before start so a failure inside the thread is
        // only printed instead of reaching the default handler; exceptionHandler is a property
        // initialised at construction, so it already exists here despite being declared further
        // down.
        locationHandlerThread = LocationHandlerThread(context, "LOCATION",5)
        locationHandlerThread!!.uncaughtExceptionHandler = exceptionHandler
        locationHandlerThread!!.start()
    }

    private fun resumeLocationUpdates() {
        if (!isLocAvailable) return
        locationHandlerThread!!.resumeLocationUpdates()
    }

    private fun pauseLocationUpdates() {
        if (!isLocAvailable) return
        locationHandlerThread!!.pauseLocationUpdates()
    }

    private fun destroyLocationObject() {
        if (!isLocAvailable) return
        // quitSafely lets messages already queued on the thread finish before it stops.
        locationHandlerThread!!.quitSafely()
    }

    /**
     * Required by the contract view; null when GPS permission was missing in onCreate, otherwise
     * whatever the thread last reported.
     */
    override val location: Location? get() {
        return if (isLocAvailable) locationHandlerThread!!.location else null
    }

    /**
     * Returns the live task object, including any scmFields set through updateValues.
     */
    override fun restoreTask(): Task {
        return mTask
    }

    override fun onPause() {
        super.onPause()
        pauseLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Removes the list's child views on every resume; the adapter stays set on the
        // RecyclerView.
        showSCMFieldsInCurrentFragment()
        resumeLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyLocationObject()
    }

    private var exceptionHandler =
        Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        // Only the first item of menu_main gets the info icon; selecting action_settings shows the
        // task name.
        val menuItem = menu.getItem(0)
        menuItem.setIcon(R.drawable.ic_info_snackbar)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            PopDialog.showDialog(activity, this.resources.getString(R.string.info_task_name), mTask.name
            ) { di, _ -> di?.dismiss() }
        }
        // Returns the superclass result, so the info click is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks only fields whose input is st_qr, text, barcode, list or date; null or other inputs
     * are skipped. Hidden fields get value copied into an empty usableValue and are never
     * reported. Visible fields with non-empty regex groups have usableValue overwritten by value.
     * Each remaining empty usableValue adds its translated label. Example: missing "Serial" and
     * "Batch" give "Serial,Batch" with msg_are_required; one missing label uses msg_is_required.
     */
    private fun validateScmFields(): Boolean {
        Logger.d("start to validate scm fields")
        val scmFieldList = presenter.currentAllFields
        var cnt = 0
        var isAllValidated = true
        val fields = StringBuilder()
        Logger.d("start to check scm value::")
        Logger.json(scmFieldList)
        for (scmField in scmFieldList) {
            val input = scmField.input
            if (input != null) when (input) {
                "st_qr","text","barcode","list","date" -> {
                    Log.d(TAG,"start:: scmField.input")
                    Logger.json(scmField)
                    if (scmField.hidden) {
                        // Fills in hidden fields before continue so they carry a usable value even
                        // though they are never shown as required.
                        if (TextUtils.isEmpty(scmField.usableValue as CharSequence?)) {
                            scmField.usableValue = scmField.value
                        }
                        continue
                    } else if(scmField.regex?.groups != null && scmField.regex!!.groups!!.isNotEmpty()){
                        Logger.d("has groups and check:")
                        // For fields with regex groups, value replaces whatever usableValue held
                        // before the emptiness test below.
                        scmField.usableValue = scmField.value
                    }
                    Logger.d("show current usable value::"+scmField.label + " " + scmField.usableValue)
                    if (TextUtils.isEmpty(scmField.usableValue)) {
                        isAllValidated = false
                        // Comma goes only between labels, never before the first.
                        if (cnt > 0) {
                            fields.append(",")
                        }
                        fields.append(LocalStringUtils.getStrFromMap(translationStrings,defaultTranslationStrings,scmField.label))
                        cnt++
                    }
                }
            }
        }
        // The dialog is shown here, so callers only act on the returned flag.
        if (!isAllValidated) {
            var errorMessage = ""
            errorMessage = if (cnt > 1) {
                String.format(getString(R.string.msg_are_required), fields.toString())
            } else {
                String.format(getString(R.string.msg_is_required), fields.toString())
            }
            MaterialDialog.Builder(requireActivity())
                .title(R.string.tit_attention)
                .titleColorRes(R.color.red_negative)
                .content(errorMessage)
                .positiveText(R.string.string_ok)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .negativeColorRes(R.color.warning_dialog_positive)
                .onPositive { dialog, _ -> dialog.dismiss() }
                .keyListener { dialog, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dialog.dismiss()
                        return@keyListener true
                    }
                    false
                }
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show()
        }
        return isAllValidated
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Non-Activity contexts return without setting mCallback; an Activity that lacks the
        // interface gets a ClassCastException naming the requirement.
        if (context !is Activity) return
        mCallback = try {
            context as TaskUpdateListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement TaskUpdateListener")
        }
    }

    override fun showDefaultFields(list: List<InputField>) {
        binding.fieldsList.visibility = View.VISIBLE
        binding.fieldsListEmpty.visibility = View.GONE
        // Each call builds a new adapter over a mutable copy of the list and replaces the previous
        // one; scannedPosition indexes into whichever adapter is current.
        adapter = TaskInputFieldsAdapter(context,translationStrings,defaultTranslationStrings, list.toMutableList(), object : TaskInputFieldsAdapter.OnItemClickListener {

            // Logs the tap with the field label, builds a one-node scan screen from the field's
            // symbologies, records the row and starts the scanner. The activity's
            // startActivityForResult is used, so the result goes to the host activity's
            // onActivityResult with request code 303, not to this fragment's.
            override fun onScanNeeded(position: Int, item: InputField) {
                val value = JSONObject()
                // A JSONException is only printed; the tracking event is still sent with whatever
                // properties were added.
                try {
                    value.put("Field name",item!!.label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_SCAN.typeString, value)

                val scanScreen = ScanScreen()
                val scanNode = ScanNode()
                scanNode.symbologies = item?.scan?.scanSymbologies
                scanNode.isEnabled = true
                scanScreen.scan = scanNode
                scannedPosition = position
                val intent = Intent(
                    activity,
                    SingleCodeScannerActivity::class.java
                )
                intent.putExtra(
                    "code_type",
                    SingleCodeScannerActivity.CodeType.BARCODE.ordinal
                )
                intent.putExtra("scan_symbology", scanScreen)
                intent.putExtra("title",getString(R.string.string_scan))
                val  languagesHashMap = LanguagesHashMap()
                languagesHashMap.map = translationStrings
                intent.putExtra("translationStrings",languagesHashMap)
                activity?.startActivityForResult(intent, 303)
            }

            override fun onProductTyped(position: Int,fields: InputField,sku:String) {
                val value = JSONObject()
                try {
                    value.put("Field name",fields!!.label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_FIELD.typeString, value)

                // Records the row first so that a later addScannedSku writes into the row where
                // the SKU was typed.
                scannedPosition = position
                presenter.filterProductsBySku(position,fields,sku)
            }

            override fun onItemClick(
                view: View?,
                position: Int,
                item: InputField,
                isChecked: Boolean?
            ) {
            }

            // For each hidden field whose value starts with "@outlet", the text after "@outlet."
            // becomes the key resolved against the chosen option. Example: "@outlet.code" splits
            // into "" and "code", giving key "code". Such values must contain "@outlet." or
            // temp[1] does not exist.
            override fun onOutletSelected(fields: InputField,op:Option) {

                val value = JSONObject()
                try {
                    value.put("Field name",fields!!.label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_FIELD.typeString, value)

                for(item in  presenter.hiddenFields){
                    val value : String? = item.value

                    if(!value.isNullOrEmpty()){
                        if(value.startsWith("@outlet")){
                            val temp = value.split("@outlet.")
                            val key = temp[1]
                            // Writes the resolved value into usableValue, which validateScmFields
                            // then keeps because it is no longer empty.
                            item.usableValue = ScmRepo(context).processSimplification("@outlet",key,op)
                        }
                    }
                }
                Logger.d("below is updated hidden fields !! onOutletSelected")
            }

            // Same pass as onOutletSelected but for hidden values starting with "@product",
            // resolved against the chosen product option; "@product.sku" yields key "sku".
            override fun onProductSelected(fields: InputField,op:Option) {
                val value = JSONObject()
                try {
                    value.put("Field name",fields!!.label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_FIELD.typeString, value)

                for(item in  presenter.hiddenFields){
                    val value : String? = item.value
                    if(!value.isNullOrEmpty()){
                        if(value.startsWith("@product")){
                            val temp = value.split("@product.")
                            val key = temp[1]
                            item.usableValue = ScmRepo(context).processSimplification("@product",key,op)
                        }
                    }
                }
                Logger.d("below is updated hidden fields !! onProductSelected")
            }

            override fun onItemCheck(
                position: Int,
                spinnerName: String,
                spinnerKey: String
            ) {
            }

            // Same launch as onScanNeeded but with the quick-scan title and request code 304, so
            // the activity can tell a list scan from a field scan.
            override fun onListScan(position: Int, item: InputField) {

                val value = JSONObject()
                try {
                    value.put("Field name",item!!.label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_SCAN.typeString, value)

                Logger.d("ok here in FillTaskDataFragment onListScan:: position::$position")
                val scanScreen = ScanScreen()
                val scanNode = ScanNode()
                scanNode.symbologies = item?.scan?.scanSymbologies
                scanNode.isEnabled = true
                scanScreen.scan = scanNode

                scannedPosition = position
                val intent = Intent(
                    activity,
                    SingleCodeScannerActivity::class.java
                )
                intent.putExtra(
                    "code_type",
                    SingleCodeScannerActivity.CodeType.BARCODE.ordinal
                )
                intent.putExtra("scan_symbology", scanScreen)
                val  languagesHashMap = LanguagesHashMap()
                languagesHashMap.map = translationStrings
                intent.putExtra("translationStrings",languagesHashMap)
                intent.putExtra("title",getString(R.string.menu_quickscan))
                activity?.startActivityForResult(intent, 304)
            }
        })
        binding.fieldsList.setAdapter(adapter)
        hideProgress()
    }

    override fun addScannedData(code: String, extendedId: String) {
        Logger.d("start to add scanned data::$code $extendedId")
        // Writes the code and extended id into the row saved in scannedPosition, which must still
        // be valid for the current adapter.
        adapter.updateScanValue(scannedPosition, code, extendedId)
    }

    override fun showEmptyImg() {
        hideProgress()
        binding.fieldsListEmpty.visibility = View.VISIBLE
        binding.fieldsList.visibility = View.GONE
    }

    override fun addScannedSku(code: String) {
        Logger.d("start to add addScannedSku data::$code")
        // Puts a scanned or matched SKU into the row saved in scannedPosition.
        adapter.updateScannedSku(scannedPosition, code)
    }

    override fun showToast(resid: Int) {
        Toast.makeText(activity, resid, Toast.LENGTH_SHORT).show()
    }

    override fun showMinimumFieldsReqd() {
        MaterialDialog.Builder(requireActivity())
        .title(R.string.tit_attention)
        .titleColorRes(R.color.red_negative)
        .content(R.string.atleast_one_field)
        .positiveText(R.string.string_ok)
        .widgetColorRes(R.color.grey_light)
        .positiveColorRes(R.color.warning_dialog_positive)
        .negativeColorRes(R.color.warning_dialog_positive)
        .onPositive { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() }
        .keyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                return@keyListener true
            }
            false
        }
        .cancelable(true)
        .canceledOnTouchOutside(false)
        .autoDismiss(false)
        .show()
    }

    /**
     * The content always comes from R.string.invalid_location; the try covers requireActivity,
     * which throws when the fragment is detached, and the error is only printed.
     */
    override fun showLocationNotFound(msg: String) {
        try {
            MaterialDialog.Builder(requireActivity())
            .title(R.string.tit_attention)
            .titleColorRes(R.color.red_negative)
            .content(R.string.invalid_location)
            .positiveText(R.string.string_ok)
            .widgetColorRes(R.color.grey_light)
            .positiveColorRes(R.color.warning_dialog_positive)
            .negativeColorRes(R.color.warning_dialog_positive)
            .onPositive { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() }
            .keyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                    return@keyListener true
                }
                false
            }
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun hideProgress() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showProgress() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showCommonError(code: Int, title: String, message: String) {
        // Skips the dialog when the fragment is not attached to an activity.
        if (activity != null) {
            PopDialog.showDialog(activity, title, message)
        }
    }

    override fun showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(activity, null)
    }

    override fun showNetworkIssuePopupWithCallBack(callback: MelletraSystemUtils.NetworkPopupCb?) {
    }

    override fun showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(activity)
    }

    private fun showSCMFieldsInCurrentFragment() {
        binding.fieldsList.removeAllViews()
    }

    override fun updateValues(list: List<InputField>) {
        Log.d(
            TAG,
            "=======  start to update values --"
        )
        // Replaces the task's field list so that restoreTask and navigate pass on the presenter's
        // values.
        mTask.scmFields = list
    }


    override fun navigate(task: Task) {
        // a single QR authentication screen goes to the hybrid scanner when the phone supports it
        val isAuthTask = (task.scanScreens != null
                && task.scanScreens!!.size == 1 && task.scanScreens!!.isNotEmpty() &&
                task.scanScreens!![0].input == "st-qr-auth"
                && CommonDataRepo(context).isPhoneCompatible)

        // The chosen fragment receives the same task and both translation maps.
        val fragment = if (isAuthTask) {
            HybridAuthScanningFragment.newInstance(task,translationStrings,defaultTranslationStrings)
        } else {
            TaskScannerFragment.newInstance(task,translationStrings,defaultTranslationStrings)
        }

        val fragmentManager = activity?.supportFragmentManager
        var fragmentTransaction: FragmentTransaction? = null
        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction()
        }
        fragmentTransaction?.setCustomAnimations(
            R.anim.flip_right_in,
            R.anim.flip_left_out,
            R.anim.flip_right_out,
            R.anim.flip_left_in
        )
        // Replaces the content container without addToBackStack, so the fragment manager has no
        // entry for returning to this form; nothing happens when the activity is gone.
        fragmentTransaction?.replace(R.id.content, fragment)?.commit()
    }

    override fun fetchedScmFieldsList(scmFieldList: MutableList<InputField>) {}

    companion object {

        /**
         * Wraps each map in a LanguagesHashMap parcelable under the keys onCreateView reads back,
         * so keys here and there must match.
         */
        fun newInstance(task: Task?, translationStrings:HashMap<String, String>,
                        defaultTranslationStrings:HashMap<String, String>): FillTaskDataFragment {
            val frag = FillTaskDataFragment()

            val args = Bundle()
            args.putParcelable(
                "task",
                task
            )
            var ls = LanguagesHashMap()
            ls.map = translationStrings
            args.putParcelable("translationStrings",ls)
            var lsd = LanguagesHashMap()
            lsd.map = defaultTranslationStrings
            args.putParcelable("translationStrings_default",lsd)
            frag.arguments = args
            return frag
        }
    }
}
