/*
 * Runs the scanning step of a task. It reads the task's one or two scan screens, sets up a
 * TaskScanStatus and an ScmReference, and then passes each barcode through format, regex,
 * empty-value and match checks. After that it routes the code to item-only, parent/child
 * association, or two-code range handling. Child codes collect in scanresultHash, the parent code
 * and task fields in scmFields, and range lookups in codeInfoList.
 * handlePreActionsBeforeSaveAndUpload folds all of this into scmUploadAsyncData before the
 * repository saves or uploads it. initialiseTask must run before any scan arrives, because it sets
 * the lateinit task and status that the other methods read. Request failures go through
 * handleRequestErrorBasedOnErrorCode, and some failure paths restart the task by calling
 * initialiseTask again.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import android.text.TextUtils
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.common.JsonHelper
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.defs.EScmTaskStatus
import com.renvorio.android.enterprise.defs.ScanInputType
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.model.ScmReference
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.mvp.model.TaskScannerModel
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.melletra.mobile.android_api.model.QA.CodeInfo
import com.melletra.mobile.android_api.model.QA.RangeUploadData
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_sdk.core.BarcodeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Response

/**
 * The view is nullable, so calls made after dropView become no-ops. View calls go through mView?
 * or run inside mView?.run.
 */
class TaskScannerPresenter(internal var repo: TaskScannerModel, internal var mView: TaskScannerContract.View?) : TaskScannerContract.Presenter {

    /**
     * Holds the per-task counters and mode: screen number, scan count, expected qty and UI type.
     * It is created fresh in initialiseTask, so any scan handled before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskScanStatus: TaskScanStatus

    /**
     * Holds the upload payload being built. One-screen tasks create it in
     * initNotAssociationScanUI, and two-screen tasks create it on each parent scan. Calling
     * resetUpload or handlePreActionsBeforeSaveAndUpload before either point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scmUploadAsyncData: ScmUploadAsyncData

    lateinit var mTask: Task

    /**
     * Both maps are passed together to LocalStringUtils.getStrFromMap for every label and message
     * lookup. initialiseTask replaces both maps.
     */
    var translationStrings: HashMap<String, String> = HashMap()

    var defaultTranslationStrings: HashMap<String, String> = HashMap()

    lateinit var currentScanScreen: ScanScreen

    /**
     * Supplies the names and quantities that formatReferenceString writes into the upload
     * reference. Its item quantity is adjusted on each accepted scan by
     * updateItemQtyForUnlimitedChildren.
     */
    lateinit var mReference: ScmReference

    val TAG = "TaskScannerPresenter"

    /**
     * Used as a set: each key and its value are the same scanned child code, and an empty lookup
     * means the code has not been seen yet. It is cleared by initialiseTask and again after each
     * batch in handlePreActionsBeforeSaveAndUpload.
     */
    internal val scanresultHash = HashMap<String, String>()

    /**
     * Holds the parent code under the first screen's key plus the task's converted SCM fields.
     * handlePreActionsBeforeSaveAndUpload hands this same map object to
     * scmUploadAsyncData.scmData, and resetUpload clears it.
     */
    private val scmFields = HashMap<String, String>()

    override fun takeView(view: TaskScannerContract.View?) {
        this.mView = view
    }

    override fun dropView() {
        mView = null
    }

    /**
     * Each call builds a new status and clears scanresultHash only; scmFields and codeInfoList
     * stay as they are until resetUpload. A null or empty screen list and a list of more than two
     * screens show the same configuration error. With two screens, index 0 is treated as the
     * parent and index 1 as the child.
     */
    override fun initialiseTask(task: Task, translationStrings: HashMap<String, String>, defaultTranslationStrings: HashMap<String, String>) {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_START.typeString)

        scanresultHash.clear()

        this.mTask = task
        this.translationStrings = translationStrings
        this.defaultTranslationStrings = defaultTranslationStrings
        taskScanStatus = TaskScanStatus()

        val scanScreens: List<ScanScreen?>? = task.scanScreens

        Logger.d("get tasks to scan")
        Logger.json(task)

        if (scanScreens == null || scanScreens.isEmpty()) {
            mView?.run {
                val title = mView!!.getStringRes(R.string.incorrect_config)
                val message = mView!!.getStringRes(R.string.scan_screens_empty)
                mView!!.showCommonError(0, title, message)
            }
        } else if (scanScreens.size == 1) {
            Logger.d("==== start not association scan")
            initNotAssociationScanUI(scanScreens, task)
        } else if (scanScreens.size == 2) { // SO lu and item
            Logger.d("==== start association scan")
            initAssociationScanUI(scanScreens, task)
        } else {
            mView?.run {
                val title = mView!!.getStringRes(R.string.incorrect_config)
                val message = mView!!.getStringRes(R.string.scan_screens_empty)
                mView!!.showCommonError(0, title, message)
            }
        }
    }

    /**
     * CONFIG QTY, DEFAULT qty == -1
     *      = 0 -> unlimited type
     *      > 0 -> limited type
     */
    private fun initAssociationScanUI(screens: List<ScanScreen?>, task: Task) {
        // The payload is not created here, because for associations it is created when the parent
        // code is scanned. The child's count sets the mode: "4" gives qty 4 with the fixed type,
        // while "0" or a missing count gives qty -1 with the unlimited type.
        Logger.d("initAssociationScanUI")
        mReference = ScmReference(true,
                LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings, screens[0]!!.label!!)
                        ?: "",
                1,
                LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings,
                        screens[1]!!.label!!) ?: "", childCount())

        taskScanStatus.screenNumber = 0
        taskScanStatus.status = TaskScanStatus.STATUS.ASSOCIATION
        // so label
        currentScanScreen = screens[0]!!

        taskScanStatus.luLabel = LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings,
                currentScanScreen.label!!)
        taskScanStatus.itemLabel = LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings,
                screens[1]!!.label!!)

        // A range child screen ignores its configured count and fixes qty at 2, which matches the
        // two codes that createUploadData takes.
        if (screens[1]?.input != null
                && screens[1]?.input == ScanInputType.ST_QR_RANGE.value) {

            taskScanStatus.uiType = TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN
            taskScanStatus.qty = 2

        } else {
            if (!screens[1]?.scan?.count.isNullOrEmpty()) {
                // Integer.parseInt throws NumberFormatException if the configured count is not
                // numeric.
                val qty = Integer.parseInt(screens[1]?.scan?.count?:"0")
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY
                taskScanStatus.qty = qty
                if (qty == 0) {
                    taskScanStatus.qty = -1
                    taskScanStatus.uiType = TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY
                }

            } else {
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY
                taskScanStatus.qty = -1
            }
        }
        Logger.d("start to open enableAssociationMode ")
        Logger.json(taskScanStatus)

        mView?.run {
            mView?.enableAssociationMode(taskScanStatus, task.scanScreens!!, false)
        }
    }

    /**
     * CONFIG QTY, DEFAULT qty == -1
     *      = 0 -> unlimited type
     *      > 0 -> limited type
     */
    private fun initNotAssociationScanUI(screens: List<ScanScreen?>, task: Task) {

        // A single-screen task has no parent level, so the reference is built with the lu flag
        // false and an empty parent name. The payload is created here because no parent scan will
        // create it later.
        mReference = ScmReference(false, "", 0,
                LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings, screens[0]!!.label ?: "") ?: "",
                childCount())

        taskScanStatus.status = TaskScanStatus.STATUS.ITEM
        taskScanStatus.screenNumber = 0
        currentScanScreen = screens[0]!!

        taskScanStatus.itemLabel = LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings,
                currentScanScreen.label ?: "") ?: ""


        scmUploadAsyncData = ScmUploadAsyncData()
        // campaignId is a string (checkCodeBelongsToCurrentUserAndCampaign compares it as text),
        // so toInt throws NumberFormatException if it is not numeric.
        scmUploadAsyncData.campaign = mTask.campaignId.toInt()
        Logger.d("===current screen:: " + ScanInputType.ST_QR_RANGE.value)
        Logger.json(currentScanScreen)
        if (currentScanScreen.input.equals(ScanInputType.ST_QR_RANGE.value)) {
            taskScanStatus.qty = 2
            taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY_RANGE_SCAN

        } else {
            // A missing count becomes 0 and selects unlimited mode with qty -1. For example, "5"
            // gives qty 5 in fixed mode.
            val qty = currentScanScreen.scan?.count?.let { Integer.parseInt(it) } ?: 0
            if (qty == 0) {
                taskScanStatus.qty = -1
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY

            } else {
                taskScanStatus.qty = qty
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY
            }
        }

        mView?.run {
            mView?.enableItemMode(taskScanStatus, task.scanScreens!!, false)
        }
    }

    /**
     * Camera scans and process3rdPartyCode both feed the same processScanInfo pipeline.
     */
    override fun processScanResult(mReadingResult: BarcodeData) {
        processScanInfo(mReadingResult)
    }

    /**
     * 1. Logic for not association is similar
     * 2. Logic for Associations are kind of different
     *      SO, hence use customer listener
     */
    private fun processScanInfo(mReadingResult: BarcodeData) {
        // The camera is switched off first, so no second scan arrives while this one is being
        // handled. The format, empty-value and match exits switch it back on; a regex failure only
        // shows the translated message.
        Logger.d("current barcodedata")
        Logger.json(mReadingResult)
        Logger.json(currentScanScreen)
        mView?.enableCamera(false)


        // A null result means the barcode format is accepted, and any non-null value rejects the
        // scan.
        var scanSymbology = repo.verifyScanFormat(currentScanScreen, mReadingResult)
        Logger.d("scanSymbology:   " + scanSymbology)

        if (scanSymbology != null) {
            Logger.e("Code's format is not correct!!!")
            mView?.enableCamera(true)
            return
        }

        // A non-null result is a message key, which is translated through the two string maps
        // before it is shown.
        scanSymbology = repo.verifyRegex(currentScanScreen, mReadingResult)
        Logger.d("regexMsg: " + scanSymbology)
        if (scanSymbology != null) {
            mView?.showGenericError(
                LocalStringUtils.getStrFromMap(translationStrings,
                    defaultTranslationStrings, scanSymbology))
            return
        }

        val code = repo.getValueFromScanResult(mReadingResult)
        if (TextUtils.isEmpty(code)) {
            Logger.d("scanned value is empty!!!!")
            mView?.enableCamera(true)
            return
        }
        Logger.d("scanned value::" + code)
        Logger.d(
            "Code format: " + mReadingResult.barcodeFormat + "\n scanned match::" +
                mReadingResult.matcherResult.matches
        )
        if (currentScanScreen.input != null) {

            // The input is lowercased with Locale.ROOT so the comparison does not depend on the
            // device locale's case rules.
            val input = currentScanScreen.input?.lowercase(Locale.ROOT)
            if ((input == ScanInputType.ST_QR.value) || input == ScanInputType.ST_QR_RANGE.value || input == ScanInputType.ST_QR_AUTH.value
            ) {
                Logger.d("start to check current code")
                // For the three ST input types the scanner's matcher must report a match. Every
                // other input type skips this check.
                if (!mReadingResult.matcherResult.matches) {
                    Logger.e("start to show none st code message")
                    mView?.showToast(R.string.not_belong_to_melletra)
                    mView?.enableCamera(true)
                    return
                }
                Logger.d("is scan trust code")
            }
            else {
                Logger.d("no need to check if belongs to ST,current input:: " + currentScanScreen.input)
            }
        } else {
            Logger.d("scan input is null, no need check")
        }

        // A sound is requested only when the current screen has a sound config, and its enabled
        // flag is passed through.
        currentScanScreen.scan?.sound?.let {
            mView?.playSound(it.enabled)
        }

        Logger.d("==range scan :  taskScanStatus.status ::" + taskScanStatus.status)
        Logger.json(taskScanStatus)
        Logger.json(currentScanScreen)

        Logger.d("==range all hash codes:: ")
        Logger.json(scanresultHash)
        // Any status other than ITEM or ASSOCIATION falls into the empty branch, which leaves the
        // camera off.
        when (taskScanStatus.status) {
            TaskScanStatus.STATUS.ITEM -> {
                Logger.d(" checking position x6")
                handleNotAssociationResult(code)

            }
            TaskScanStatus.STATUS.ASSOCIATION -> {
                Logger.d(
                    currentScanScreen.input + " " + ScanInputType.ST_QR_RANGE.value + " " +
                        (ScanInputType.ST_QR_RANGE.value == currentScanScreen.input)
                )
                // The route is chosen from the task's second screen, not from currentScanScreen.
                // This way the parent scan of a range association also goes through the range
                // handler.
                if (mTask.scanScreens?.get(1)?.input == ScanInputType.ST_QR_RANGE.value) {

                    handleAssociationScanResultForRangeScan(code)
                } else {
                    handleAssociationScanResult(code)
                }
            }
            else -> {
            }
        }
    }

    /**
     * = expected 1st screen:
     *      e.g SO screen
     *
     *  - VALIDATION:
     *      1. duplicate codes
     */
    private fun handleAssociationScanResult(scannedValue: String) {

        // screenNumber 0 means the parent code is expected next; 1 means child codes are being
        // collected.
        when (taskScanStatus.screenNumber) {
            0 -> {
                Logger.d("checking position x1")
                // A new payload is made for each parent, so each association unit uploads its own
                // data.
                scmUploadAsyncData = ScmUploadAsyncData()
                scmUploadAsyncData.campaign = mTask.campaignId.toInt()

                Logger.d("scmUploadAsyncData ScmUploadAsyncData")
                Logger.json(scmUploadAsyncData)

                // 1. hash the first screen code  ===> reference_value_list( store the fields)
                scmFields[mTask.scanScreens?.get(0)?.key!!] = scannedValue

                // Switching currentScanScreen to the child screen makes the next format, regex and
                // match checks use the child's config.
                taskScanStatus.screenNumber++
                taskScanStatus.scanCount = 0
                currentScanScreen = mTask.scanScreens?.get(1) ?: currentScanScreen
                mView?.showAssociationCompletion()
            }

            1 -> {
                Logger.d("checking position x2")

                currentScanScreen = mTask.scanScreens?.get(1) ?: ScanScreen()

                // A child code equal to the stored parent code is rejected as already scanned.
                if (scmFields[mTask.scanScreens?.get(0)?.key!!] == scannedValue) {

                    Logger.d("checking position x3")

                    mView?.enableCamera(false)
                    mView?.showAlreadyScannedPopup()

                } else {

                    Logger.d("==range all hash codes:: ")
                    Logger.json(scanresultHash)
                    // Readiness is checked before the new code is added. isReadyForUpload also
                    // enables the submit button for unlimited types as a side effect.
                    if (isReadyForUpload()) {
                        Logger.d("checking position x4")
                        updateItemQtyForUnlimitedChildren()
                        mView?.enableCamera(false)
                        mView?.onDone(taskScanStatus)
                        resetTaskScanStatusForNextAssociation()
                        updateUploadData()
                    } else { // scan more
                        // 2. check if current scanneditem is duplicated
                        // 2.1 hash the item
                        Logger.d("checking position  x5")
                        // Worked example with count "3": the first and second new codes raise
                        // scanCount to 1 and 2 and move to the next item, and the third makes
                        // scanCount equal childCount() 3, which triggers upload. A repeated code
                        // shows the popup without counting.
                        if (TextUtils.isEmpty(scanresultHash[scannedValue])) {
                            scanresultHash[scannedValue] = scannedValue
                            taskScanStatus.scanCount++
                            updateItemQtyForUnlimitedChildren()
                            if (isReadyForUpload()) {
                                mView?.enableCamera(false)
                                // onDone receives the status before
                                // resetTaskScanStatusForNextAssociation zeroes screenNumber and
                                // scanCount and returns to the parent screen. updateUploadData
                                // then drains scanresultHash into the payload.
                                mView?.onDone(taskScanStatus)
                                resetTaskScanStatusForNextAssociation()
                                updateUploadData()
                            } else {
                                // switch to show next item
                                mView?.switchToNextChildItem(taskScanStatus)
                            }
                        } else {
                            mView?.enableCamera(false)
                            mView?.showAlreadyScannedPopup()
                        }
                    }
                }
            }
        }
    }

    private fun handleAssociationScanResultForRangeScan(scannedValue: String) {
        // The duplicate and parent-match check runs before the screen switch, so it applies to the
        // parent scan as well as to child scans.
        mView?.showProgress()
        if (TextUtils.isEmpty(scanresultHash[scannedValue])
            && scmFields[mTask.scanScreens?.get(0)?.key ?: ""] != scannedValue
        ) {
            when (taskScanStatus.screenNumber) {
                0 -> {
                    Logger.d("range scan: parent code " + scannedValue)

                    scmUploadAsyncData = ScmUploadAsyncData()
                    scmUploadAsyncData.campaign = mTask.campaignId.toInt()

                    Logger.d("scmUploadAsyncData ScmUploadAsyncData")
                    Logger.json(scmUploadAsyncData)

                    // 1. hash the first screen code  ===> reference_value_list( store the fields)
                    scmFields[mTask.scanScreens?.get(0)?.key!!] = scannedValue

                    taskScanStatus.screenNumber++
                    taskScanStatus.scanCount = 0
                    currentScanScreen = mTask.scanScreens?.get(1) ?: currentScanScreen
                    mView?.showAssociationCompletion()
                }

                1 -> {
                    Logger.d("range scan:: child code " + scannedValue)
                    Logger.json(scanresultHash)
                    Logger.d("==range scan : code is new " + scannedValue)
                    // The lookup is asynchronous. On success, the first child code is stored
                    // directly, while a second is passed to check2Codes to be compared with the
                    // first before the closure continues. Any larger stored count shows the "no
                    // this case" popup.
                    checkCodeBelongsToCurrentUserAndCampaign(scannedValue, object : ICheckActions {
                        override fun onCheckSuccessfully(codeInfo: CodeInfo) {
                            Logger.d("==range all hash codes:: ")
                            Logger.json(scanresultHash)
                            when (scanresultHash.size) {
                                0 -> {
                                    Logger.d("==range scan:: in scanresultHash.size")
                                    scanresultHash[scannedValue] = scannedValue
                                    codeInfoList.add(codeInfo)
                                    Logger.d("codeInfoList size:: " + codeInfoList.size)
                                    Logger.json(codeInfoList)

                                    taskScanStatus.scanCount++
                                    updateItemQtyForUnlimitedChildren()
                                    // switch to show next item
                                    mView?.switchToNextChildItem(taskScanStatus)
                                }

                                1 -> {
                                    // The closure is built with this presenter and the scanned
                                    // value, and it runs only if check2Codes accepts the code.
                                    check2Codes(codeInfo, TaskScannerPresenterHandleAssociationScanResultForRangeScanOnCheckSuccessfullyClosure(this@TaskScannerPresenter, scannedValue))
                                }

                                else -> {
                                    mView?.showErrorPopup("no this case: " + scanresultHash.size)
                                }
                            }
                        }
                    })
                }
                else -> {}
            }
        } else {
            mView?.showAlreadyScannedPopup()
        }
    }

    private fun handleNotAssociationResult(scannedValue: String) {
        mView?.showProgress()
        // Range input goes through a network lookup and a two-code comparison. Every other input
        // is counted straight away.
        if (currentScanScreen.input == ScanInputType.ST_QR_RANGE.value) {

            if (TextUtils.isEmpty(scanresultHash[scannedValue])) {
                checkCodeBelongsToCurrentUserAndCampaign(scannedValue, object : ICheckActions {
                    override fun onCheckSuccessfully(codeInfo: CodeInfo) {
                        if (scanresultHash.isEmpty()) {
                            // The first accepted code goes to index 0, so createUploadData reads
                            // it as the first end of the range.
                            codeInfoList.add(0, codeInfo)
                            scanresultHash[scannedValue] = scannedValue
                            taskScanStatus.scanCount++
                            updateItemQtyForUnlimitedChildren()
                            mView?.switchToNextChildItem(taskScanStatus)
                        } else {
                            check2Codes(codeInfo, TaskScannerPresenterHandleNotAssociationResultOnCheckSuccessfullyClosure(this@TaskScannerPresenter, scannedValue))
                        }
                    }
                })
            } else {
                mView?.enableCamera(false)
                mView?.showAlreadyScannedPopup()
            }
        } else { // NOT RANGE SCAN
            // 1. check if current scanneditem is duplicated
            // 1.1 hash the item

            if (TextUtils.isEmpty(scanresultHash[scannedValue])) {
                Logger.d("==range all hash codes:: ")
                Logger.json(scanresultHash)
                // The code is recorded before counting, so scanning it again hits the
                // already-scanned popup.
                scanresultHash[scannedValue] = scannedValue
                taskScanStatus.scanCount++
                updateItemQtyForUnlimitedChildren()
                // With unlimited qty (-1) this never passes, and completion waits for
                // manuallySubmit.
                if (isReadyForUpload()) { // pass
                    mView?.enableCamera(false)
                    mView?.onDone(taskScanStatus)
                    resetTaskScanStatusForNextAssociation()
                    updateUploadData()
                } else { // scan more
                    // switch to show next item
                    mView?.switchToNextChildItem(taskScanStatus)
                }
            } else {
                mView?.enableCamera(false)

                mView?.showAlreadyScannedPopup()
            }
        }
    }

    /**
     * Holds the CodeInfo of accepted range codes in scan order. createUploadData reads indexes 0
     * and 1, and check2Codes compares each new code with the last entry. It is cleared by
     * resetUpload and by a failed range upload.
     */
    internal val codeInfoList: MutableList<CodeInfo> = ArrayList<CodeInfo>()

    /**
     * build payload
     */
    private fun createUploadData(info1: CodeInfo, info2: CodeInfo): RangeUploadData {
        // Pairs the two extended ids and carries the payload's current scmData map, with
        // completeSequence false and override true.
        val tmp = RangeUploadData()
        tmp.extendedId1 = info1.extendedId
        tmp.extendedId2 = info2.extendedId
        tmp.setCompleteSequence(false)
        tmp.scmData = scmUploadAsyncData.scmData
        tmp.isOverride = true

        Logger.d("start to create temp range scan data")
        Logger.json(tmp)
        return tmp
    }

    /**
     * 1. INSERT and  UPLOAD range scan
     * 2. REMEMBER TO reset the array
     */
    internal fun saveAndRangeUpload() {
        // handlePreActionsBeforeSaveAndUpload must run first so that scmData, constraints and
        // reference are filled before they are copied. codeInfoList must hold two entries, or
        // get(1) throws IndexOutOfBoundsException.
        handlePreActionsBeforeSaveAndUpload()
        val tmp = createUploadData(codeInfoList.get(0), codeInfoList.get(1))
        // create an association model
        val rciModel = RciUploadModel()
        rciModel.campaign = scmUploadAsyncData.campaign
        rciModel.reference = scmUploadAsyncData.reference
        // The constraints and scmData maps are copied into new maps. onUploaded calls resetUpload,
        // which clears scmFields, the same map object behind scmUploadAsyncData.scmData, and
        // without the copies the saved model would lose its fields.
        rciModel.constraints = ConcurrentHashMap<String, List<String>>()
        rciModel.constraints.putAll(scmUploadAsyncData.constraints)
        rciModel.scmData = ConcurrentHashMap<String, String>()
        rciModel.scmData.putAll(scmUploadAsyncData.scmData)
        rciModel.taskName = mTask.name
        rciModel.synced = true
        rciModel.campaignName = mTask.campaignName
        // The start and finish times are both set to the moment the model is built.
        rciModel.startDate = Date(System.currentTimeMillis())
        rciModel.finishDate = Date(System.currentTimeMillis())
        rciModel.error = GenericError("no need sync")
        rciModel.scmData.putAll(scmUploadAsyncData.scmData)

        Logger.d("start to saveRciModelAndUpload CHECK UPLOAD")
        Logger.json(rciModel)
        repo.uploadRangeScan(tmp, object : ScmRepo.RangeScanUploadedCb {
            override fun onUploaded(result: RangeUploadResponse) {
                Logger.d("range scan ok response::")
                Logger.json(result)
                mView?.hideProgress()
                // The reset happens before the insert; this is possible because rciModel holds
                // copies rather than the live maps.
                resetUpload()
                rciModel.taskId = ""
                rciModel.state = EScmTaskStatus.Completed.keyName
                // codesChanged takes the server's affected-code count, or 0 when none is given.
                rciModel.codesChanged = result?.codesAffected ?: 0
                repo.insertRciUploadModel(rciModel, TaskScannerPresenterSaveAndRangeUploadOnUploadedClosure())
                mView?.showTaskDoneDialog()
            }

            // A failed upload is still stored locally with the Failed state. codeInfoList is
            // cleared so the next range starts from an empty pair, while scmFields stays until
            // resetUpload.
            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {

                // save it to rci_uploaded
                rciModel.taskId = ""
                rciModel.state = EScmTaskStatus.Failed.keyName
                repo.insertRciUploadModel(
                    rciModel, TaskScannerPresenterSaveAndRangeUploadOnErrorClosure()
                )
                // show error informations
                mView?.hideProgress()
                codeInfoList.clear()

                handleRequestErrorBasedOnErrorCode(statusCode, errorMessage)
            }
        })
    }

    /**
     * Maps a status code to user feedback. Only the -2 retry callback touches the camera; the
     * other branches leave it as it is. Codes 9105 and 9015 are only logged, 9104 and unknown
     * codes show the code with the message, and a null message is shown as the text "null".
     */
    internal fun handleRequestErrorBasedOnErrorCode(statusCode: Int, errorMessage: String?) {
        Logger.d("====== Request error:: " + statusCode + ", " + errorMessage)
        when (statusCode) {
            -2 -> { // no internet
                mView?.showNetworkIssuePopupWithCallBack {
                    mView?.hideProgress()
                    mView?.enableCamera(true) // manually enable camera
                }
            }
            401 -> { // invalid session, wipe token and table
                mView?.showLogoutDialog()
                // The logout dialog is shown before the token and database are wiped.
                repo.wipeTokenAndDb()
            }
            400 -> { // show message
                // appContext!! throws if the application context has not been set.
                mView?.showErrorPopup(MainApplication.appContext!!.getString(R.string.server_error))
            }
            404 -> { // show message
                mView?.showErrorPopup(
                    statusCode.toString() + " " +
                        MainApplication.appContext!!.getString(R.string.not_belong_to_melletra)
                )
            }
            9105, 9015 -> { // ignore the error
                Logger.e("Error: $statusCode $errorMessage")
            }
            9104 -> {
                mView?.showErrorPopup("Error: $statusCode $errorMessage")
            }
            else -> {

                mView?.showErrorPopup(statusCode.toString() + "  " + errorMessage)
            }
        }
    }

    // for association mode
    internal fun saveAndRangeUploadForAssociation() {
        // The model is saved first and the range upload runs only once the repository reports it
        // done. The returned model is forced non-null with !!. On failure the payload is reset and
        // the task restarts through initialiseTask.
        handlePreActionsBeforeSaveAndUpload()
        repo.saveRciModelAndUpload(
            mTask.name, mTask.campaignName,
            scmUploadAsyncData, object : TaskScannerModel.RciUploadCallback {
                override fun onDone(model: RciUploadModel?) {
                    Logger.json(codeInfoList)
                    val tmp = createUploadData(codeInfoList.get(0), codeInfoList.get(1))
                    repo.uploadRangeScan(tmp, TaskScannerPresenterSaveAndRangeUploadForAssociationOnDoneClosure(this@TaskScannerPresenter, model!!))
                }


                override fun onError(t: GenericError?, model: RciUploadModel?) {
                    Logger.e("Error to upload !!!" + t?.error_message)
                    resetUpload()
                    handleRequestErrorBasedOnErrorCode(t?.error_code?:0, t?.error_message)
                    initialiseTask(mTask, translationStrings, defaultTranslationStrings)
                }
            })
    }

    private fun handlePreActionsBeforeSaveAndUpload() {
        // Builds the final payload. Every code in scanresultHash, plus the parent code for
        // two-screen tasks, goes into one list stored under the upload object's dataKey. For
        // example, children a and b with parent P under dataKey "codes" give {"codes": [a, b, P]},
        // where the children's order follows HashMap iteration and is not fixed.
        mView?.showProgress()
        mView?.enableCamera(false)
        scmUploadAsyncData.constraints = HashMap()

        Logger.d("scmUploadAsyncData updateUploadData")
        Logger.json(scmUploadAsyncData)

        Logger.d("updateUploadData scanresultHash")
        Logger.json(scanresultHash)
        // 1. create the current screen's field array
        val constraints: MutableList<String> = ArrayList<String>()

        // Only the values are collected, since each key repeats its value.
        val iterator: Iterator<Map.Entry<String, String>> = scanresultHash.entries.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            constraints.add(value)
        }
        if (mTask.scanScreens?.size == 2) {
            // The parent is appended last. The !! throws if no parent code is stored under the
            // first screen's key.
            constraints.add(scmFields[mTask.scanScreens?.get(0)?.key!!]!!)
        }

        // Clearing the set here means the next unit starts empty whichever upload path called
        // this.
        scanresultHash.clear()
        Logger.d("current scmFields")
        Logger.json(scmFields)

        // 2. Map it .save to the CURRENT getDataKey(need to handle task with 2 screens)
        val currentDataKey = mTask.uploadObject?.dataKey!!

        Logger.d("get current data_key:: " + currentDataKey)
        Logger.json(scmUploadAsyncData)
        scmUploadAsyncData.constraints[currentDataKey] = constraints
        Logger.json(scmUploadAsyncData)
        // 2.1 rescan the createScmFields , re-add the scmFields Reference into the SCMFields HASH

        val tmpMap = JsonHelper.getSCMFieldsFromInputFields(mTask.scmFields!!)

        Logger.d("=== tempMap")
        Logger.json(tmpMap)
        // The renames must happen before formatReferenceString, which looks only for "product" and
        // "activation_status".
        if (tmpMap.containsKey("product_id")) {
            tmpMap["product"] = tmpMap.remove("product_id")!!
        }
        if (tmpMap.containsKey("status")) {
            tmpMap["activation_status"] = tmpMap.remove("status")!!
        }
        scmFields.putAll(tmpMap)
        // This assigns the same map object, not a copy, so later changes to scmFields also appear
        // in scmData.
        scmUploadAsyncData.scmData = scmFields

        scmUploadAsyncData.reference = formatReferenceString(scmFields, mReference)
        Logger.d("start to   updateUploadData")
        Logger.json(scmUploadAsyncData)
    }

    /**
     * check code's  info
     */
    private fun checkCodeBelongsToCurrentUserAndCampaign(scannedValue: String, callback: ICheckActions) {

        Logger.d("scanned value== " + scannedValue + " input type: " + currentScanScreen.input)
        // ST input types are checked with a server lookup; any other type is accepted locally.
        if ((currentScanScreen.input == ScanInputType.ST_QR.value) || currentScanScreen.input == ScanInputType
                .ST_QR_RANGE.value || currentScanScreen.input == ScanInputType.ST_QR_AUTH.value
        ) {
            Logger.d("==range scan == start to get codeInfo $scannedValue")
            HttpHelper().getScmCodeInfo(scannedValue, object : STECallback<CodeInfo>() {
                override fun onSuccess(call: Call<CodeInfo?>?, response: Response<CodeInfo?>?) {
                    val info = response?.body()
                    if (info != null) {
                        Logger.json(info)
                        Logger.d("===range scan ::" + info.extendedId + "  " + info.isIsMyCode
                                + " ::response.campaignId " + info.campaign?.id + " :: task::" + mTask.campaignId
                        )
                        if (info.isIsMyCode) { // compare with the task's campaign
                            // The response's campaign id is compared as text, so id 42 matches a
                            // task campaignId of "42". A missing campaign becomes the string
                            // "null".
                            if ((info.campaign?.id ?: null).toString() + "" == mTask.campaignId) {
                                callback.onCheckSuccessfully(info)
                            } else {
                                mView?.showNotInSameCampaignError()
                            }
                        } else {
                            mView?.showNotBelongToYourCompanyError()
                        }
                    } else {
                        mView?.showErrorPopup("no CodeInfo body")
                    }
                }

                override fun onErrorResponse(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                    handleRequestErrorBasedOnErrorCode(statusCode, errorMessage)
                }
            })
        } else {

            // Without a lookup, a CodeInfo carrying only the scanned value as its extended id is
            // passed on. check2Codes lets such codes through because their input type is not ST.
            val codeInfo = CodeInfo()
            codeInfo.extendedId = scannedValue
            callback.onCheckSuccessfully(codeInfo)
        }
    }

    /**
     * call back for checking extendID  and others,
     */
    interface ICheckActions {
        fun onCheckSuccessfully(codeInfo: CodeInfo)
    }

    /**
     * For ST inputs, a second code is accepted only if it shares the last stored code's bundle id
     * and has a strictly higher sequence. For example, a last sequence of 100 accepts 150 and
     * rejects 100 or 90. Non-ST codes pass straight through.
     */
    private fun check2Codes(codeInfo: CodeInfo, callback: ICheckActions) {
        Logger.d("start to compare 2 codes codeInfo")

        if ((currentScanScreen.input == ScanInputType.ST_QR.value) || currentScanScreen.input == ScanInputType
                .ST_QR_RANGE.value || currentScanScreen.input == ScanInputType.ST_QR_AUTH.value
        ) { // check details for st range scan
            if (codeInfo != null) {
                // A new code with no bundle makes the let return null, which leads to the
                // not-same-bundle popup. The last stored entry's bundle is read without a null
                // check.
                if (codeInfo.bundle?.let { it.id == codeInfoList[codeInfoList.size - 1].bundle.id } == true) { // check bundle id range scan
                    // A missing sequence on the new code counts as 0. The stored code's sequence
                    // is forced with !!.
                    if ((codeInfo.code?.sequence
                            ?: 0) > codeInfoList[codeInfoList.size - 1].code?.sequence!!
                    ) {
                        callback.onCheckSuccessfully(codeInfo)
                    } else {
                        mView?.show2ndSequenceShouldGreaterPopup()
                    }
                } else {
                    mView?.showNotInSameBundlePopup()
                }
            } else {
                mView?.showErrorPopup("no 2nd CodeInfo")
            }
        } else {
            callback.onCheckSuccessfully(codeInfo)
        }
    }

    /***
     * Increase the item qty if child count == -1 || child count == 0
     */
    internal fun updateItemQtyForUnlimitedChildren() {
        // Worked example: a reference built with childCount() -1 has its quantity moved to 0 here,
        // and the first scan of an unlimited task then raises it to 1. With a fixed count such as
        // 3 the quantity is left as built.
        if (mReference!!.mItemQty == -1) {
            mReference!!.mItemQty = 0
        }

        if (childCount() == -1 || childCount() == 0) {
            mReference!!.mItemQty = mReference!!.mItemQty + 1
        }
    }

    /**
     * Returns to the parent screen for the next unit and bumps luCount, which counts completed
     * units. status is left unchanged, so the task stays in the same mode.
     */
    internal fun resetTaskScanStatusForNextAssociation() {
        mView?.hideProgress()
        mView?.toggleSubmit(false)
        taskScanStatus.luCount = taskScanStatus.luCount + 1
        currentScanScreen = mTask.scanScreens?.get(0) ?: currentScanScreen

        taskScanStatus.screenNumber = 0
        taskScanStatus.scanCount = 0
    }

    /**
     * Worked example: item "Item" with quantity 3, lu with "Box" and quantity 1, activation_status
     * "1" and product "P7" gives "Item(3)→Box(1)~ACTIVATE~SKUP7", followed directly by the current
     * time. activation_status values other than "1" add nothing.
     */
    private fun formatReferenceString(scmData: Map<String, String>, reference: ScmReference): String {
        var tmp = reference.mItemName + "(" + reference.mItemQty + ")"
        if (reference.lu) {
            tmp += "→" + reference.luName + "(" + reference.luQty + ")"
        }
        if (scmData.containsKey("activation_status")) {
            if (scmData["activation_status"] == "1") {
                tmp += "~ACTIVATE"
            }
        }
        if (scmData.containsKey("product")) {
            tmp += "~SKU" + scmData["product"]
        }
        // kk is the 1–24 hour field. No locale is passed, so the device default is used.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd kk:mm")
        tmp += dateFormat.format(Date())
        return tmp
    }

    /**
     * The upload path for non-range scans. It builds the payload and hands it to the repository;
     * on failure it reports the error and restarts the task through initialiseTask.
     */
    private fun updateUploadData() {
        handlePreActionsBeforeSaveAndUpload()

        repo.saveRciModelAndUpload(
            mTask.name, mTask.campaignName,
            scmUploadAsyncData, object : TaskScannerModel.RciUploadCallback {
                override fun onDone(model: RciUploadModel?) {
                    mView?.showTaskDoneDialog()
                }

                override fun onError(t: GenericError?, model: RciUploadModel?) {
                    Logger.e("Error to upload !!!" + t?.error_message)
                    handleRequestErrorBasedOnErrorCode(t?.error_code ?: 0, t?.error_message)
                    initialiseTask(mTask, translationStrings, defaultTranslationStrings)
                }
            })
    }

    /**
     * Unlimited types have qty -1, so this never returns true for them and only enables manual
     * submit. For a fixed count of 2, it is true once scanCount reaches 2.
     */
    private fun isReadyForUpload(): Boolean {
        if ((taskScanStatus.uiType === TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY)
            || (taskScanStatus.uiType === TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY)
        ) {
            mView?.toggleSubmit(true)
        }
        return if (taskScanStatus.scanCount == childCount() && (taskScanStatus.qty != -1)) {
            true
        } else false
    }

    /**
     * Resets the upload state for the next unit: scmFields and codeInfoList are cleared,
     * constraints and scmData get fresh maps, and the reference is set to null. scmUploadAsyncData
     * must already exist, or this throws UninitializedPropertyAccessException.
     */
    fun resetUpload() {
        mView?.hideProgress()
        scmFields.clear()
        codeInfoList.clear()
        scmUploadAsyncData.constraints = HashMap<String, List<String>>()
        scmUploadAsyncData.scmData = HashMap()
        scmUploadAsyncData.reference = null
    }

    /**
     * The upload object's nextScreen decides what follows. "scan_screen" reopens association mode
     * with the flag true, "scm_fields" returns to the fill screen with the task, and any other
     * value or none goes home.
     */
    fun navigate() {
        if (mTask.uploadObject?.nextScreen?.equals("scan_screen") == true) {
            mView?.enableAssociationMode(taskScanStatus, mTask.scanScreens!!, true)
        } else if (mTask.uploadObject?.nextScreen?.equals("scm_fields") == true) {
            mView?.backToFillFragment(mTask)
        } else {
            mView?.goHome()
        }
    }

    override fun process3rdPartyCode(mReadingResult: BarcodeData) {
        processScanInfo(mReadingResult)
    }

    /**
     * Finishes the current unit without a qty target, in the same order as automatic completion:
     * the view gets the status, the counters reset, then the upload runs.
     */
    override fun manuallySubmit() {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_COMPLETE.typeString)
        mView?.onDone(taskScanStatus)
        resetTaskScanStatusForNextAssociation()
        updateUploadData()
    }

    /**
     * Returns the count configured on the screen that holds children: the only screen for
     * one-screen tasks, the second for two-screen tasks. For example, "5" gives 5. A missing
     * count, a missing screen list or any other number of screens gives -1, and a non-numeric
     * count throws NumberFormatException.
     */
    private fun childCount(): Int {
        var count = -1

        if (null != mTask.scanScreens && mTask.scanScreens!!.size == 1) {
            val child = mTask.scanScreens?.get(0)
            count = child?.scan?.count?.let { Integer.parseInt(it) } ?: -1
        } else
        if (null != mTask.scanScreens && mTask.scanScreens!!.size == 2) {
            val child = mTask.scanScreens?.get(1)
            count = child?.scan?.count?.let { Integer.parseInt(it) } ?: -1
        }
        return count
    }
}
