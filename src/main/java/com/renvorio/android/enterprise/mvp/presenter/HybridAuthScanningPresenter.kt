/*
 * Runs a scan-and-authenticate task: camera SDK frames are routed by processing status and code
 * state to one of three server requests (auth capture, unsupported code, blurry capture). Each
 * reply passes through utiliseResult, which counts the scanned code toward the task only if it is
 * trained, not blacklisted and active. Distinct code ids collect in scanresultHash until the
 * required count is reached or the user submits manually. The upload payload is then built from
 * those ids and the task's SCM fields, sent through the repo, and cleared before navigating on.
 * initialiseTask must run before any scan because it sets the lateinit task state the other
 * methods read.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.camera.CameraUtility
import com.renvorio.android.enterprise.common.JsonHelper
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.common.http.ActiveStatus
import com.renvorio.android.enterprise.defs.TrainingStatus
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.model.ScmReference
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.HybridAuthScanningModel
import com.renvorio.android.enterprise.mvp.model.TaskScannerModel
import com.renvorio.android.enterprise.util.HttpHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import com.google.gson.Gson
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData
import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.FrameData
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent
import com.melletra.mobile.android_sdk.def.CodeState
import com.melletra.mobile.android_sdk.def.ProcessingStatus
import com.melletra.mobile.android_sdk.def.ScanningContext
import com.melletra.mobile.android_sdk.network.AuthRequestHelper
import com.melletra.mobile.android_sdk.util.AppInfo
import com.melletra.mobile.android_sdk.util.DeviceInfo
import okhttp3.RequestBody
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Presenter half of HybridAuthScanningContract; mView is swapped by takeView and dropView, and
 * every view call goes through a null-safe call so a detached view turns them into no-ops.
 */
class HybridAuthScanningPresenter(
    var repo: HybridAuthScanningModel,
    var mView: HybridAuthScanningContract.View?
) : HybridAuthScanningContract.Presenter {

    /**
     * Set only by initCamera; toggleCameraType reads it, so initCamera must run first or the
     * lateinit access throws.
     */
    private lateinit var camType: CameraUtility.CamType
    /**
     * Maps each accepted code id to itself, so it acts as the set of distinct codes in the current
     * association; cleared in initialiseTask and once updateUploadData has copied the values out.
     */
    private val scanresultHash = HashMap<String, String>()
    /**
     * Accumulates SCM values for the payload; updateUploadData merges the task's fields into it
     * and resetUpload empties it after every upload reply.
     */
    private val scmFields = HashMap<String, String>()
    /**
     * Payload handed to repo.saveRciModelAndUpload; created in initialiseTask for single-screen
     * tasks and emptied again by resetUpload.
     */
    lateinit var scmUploadAsyncData: ScmUploadAsyncData
    /**
     * Item name and quantity summary that formatReferenceString turns into the payload's reference
     * text.
     */
    lateinit var mReference: ScmReference
    /**
     * Passed with defaultTranslationStrings to LocalStringUtils.getStrFromMap to turn screen
     * labels and regex errors into display text.
     */
    var translationStrings: HashMap<String, String> = hashMapOf()
    var defaultTranslationStrings: HashMap<String, String> = hashMapOf()
    lateinit var mTask: Task
    lateinit var currentScanScreen: ScanScreen
    /**
     * Progress record shared with the view: status, ui type, target qty, scans so far and
     * completed associations (luCount).
     */
    lateinit var taskScanStatus: TaskScanStatus

    /**
     * Resets per-task state and, for a task with exactly one scan screen, sets up item mode. The
     * target comes from the screen's scan count: "3" gives ITEM_WITH_FIXED_QTY with qty 3, while
     * "0" or a missing count gives ITEM_WITHOUT_FIXED_QTY with qty -1, which can finish only
     * through manuallySubmit.
     */
    override fun initialiseTask(
        task: Task,
        translationStringss: HashMap<String, String>,
        defaultTranslationStringss: HashMap<String, String>
    ) {
        scanresultHash.clear()

        mTask = task
        taskScanStatus = TaskScanStatus()
        this.translationStrings = translationStringss
        this.defaultTranslationStrings = defaultTranslationStringss

        val scanScreens = task.scanScreens

        // Returns after the error dialog, so mReference, currentScanScreen and scmUploadAsyncData
        // stay uninitialised for this task.
        if (scanScreens.isNullOrEmpty()) {
            mView?.showCommonErrorDialog(
                0,
                mView!!.getStringRes(R.string.incorrect_config),
                mView!!.getStringRes(R.string.scan_screens_empty)
            )
            return
        }


        // Only the single-screen layout is set up here; any other screen count leaves the item
        // state untouched.
        if (scanScreens.size == 1) {
            mReference = ScmReference()
            mReference.lu = false
            mReference.luName = ""
            mReference.luQty = 0
            // Starts from childCount(), so it is capped at 10 and is -1 when the screen has no
            // count; updateItemQtyForUnlimitedChildren adjusts it per scan.
            mReference.mItemQty = childCount()
            mReference.mItemName = LocalStringUtils.getStrFromMap(
                translationStrings, defaultTranslationStrings,
                scanScreens[0].label!!
            )!!
            taskScanStatus.status = TaskScanStatus.STATUS.ITEM
            taskScanStatus.screenNumber = 0
            currentScanScreen = scanScreens[0]
            taskScanStatus.itemLabel = LocalStringUtils.getStrFromMap(
                translationStrings, defaultTranslationStrings,
                currentScanScreen.label!!
            )!!
            scmUploadAsyncData = ScmUploadAsyncData()
            scmUploadAsyncData.setCampaign(mTask.campaignId.toInt())
            // Missing count falls back to an empty string, which takes the open-ended branch
            // below.
            val scanCount = currentScanScreen.scan?.count ?: ""

            if (!scanCount.isNullOrEmpty()) {
                val count = currentScanScreen.scan?.count!!.toInt()
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY
                taskScanStatus.qty = count
                // A zero count is treated as open-ended: qty -1 keeps isReadyForUpload false, so
                // the user must submit.
                if (count == 0) {
                    taskScanStatus.qty = -1
                    taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY
                }
            } else {
                taskScanStatus.uiType = TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY
                taskScanStatus.qty = -1
            }

            if (currentScanScreen.label != null) {
                startItem(scanScreens[0], this.translationStrings)
            }
        }
    }

    /**
     * Logs the scan-start event and asks the view to enter item mode with a progress subtitle.
     * With scanCount 0: five expected children give "1/5"; an open-ended screen with no child
     * count gives just "1"; a fixed screen always shows the "n/total" form.
     */
    private fun startItem(
        screen: ScanScreen,
        translationStrings: HashMap<String, String>
    ) {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_START.typeString)
        LocalStringUtils.getStrFromMap(
            translationStrings, defaultTranslationStrings,
            taskScanStatus.itemLabel
        )
        var subtitleStr = ""
        val totalChild = childCount()
        when (taskScanStatus.uiType) {
            TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY -> {
                if (totalChild == -1 || totalChild == 0) {
                    subtitleStr = (taskScanStatus.scanCount + 1).toString()
                } else {
                    subtitleStr = "${taskScanStatus.scanCount + 1}/$totalChild"
                }
            }

            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY -> {
                subtitleStr = "${taskScanStatus.scanCount + 1}/$totalChild"

            }
            else -> {}
        }

        mView?.enableItemMode(taskScanStatus, screen, subtitleStr)
    }


    /**
     * onDone is given the status before the reset so the view sees the final counts; the reset
     * then disables submit and bumps luCount, and the upload is sent last.
     */
    override fun manuallySubmit() {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_COMPLETE.typeString)
        mView?.onDone(taskScanStatus)
        resetTaskScanStatusForNextAssociation()
        updateUploadData()
    }


    /**
     * Called only for codes the server judged valid. The camera is paused first; a format problem
     * silently resumes it, while a regex failure shows the translated error and leaves the camera
     * paused. On a fresh code the camera is not resumed by this method itself.
     */
    private fun processScanInfo(mReadingResult: BarcodeData, codeId: String?) {
        Logger.d("start to process processScanInfo")
        mView?.enableCamera(false)
        var message = repo.verifyScanFormat(currentScanScreen, mReadingResult)
        var regexError = repo.verifyRegex(currentScanScreen, mReadingResult)
        if (message != null) {
            Logger.json(message)
            mView?.enableCamera(true)
            return
        } else if (regexError != null) {
            Logger.json(regexError)
            mView?.showGenericError(
                LocalStringUtils.getStrFromMap(
                    translationStrings,
                    defaultTranslationStrings,
                    regexError
                ))
        } else {
            Logger.d("codeID::$codeId  taskScanStatus.status::${taskScanStatus.status}")
            when (taskScanStatus.status) {
                TaskScanStatus.STATUS.ITEM -> {
                    // A code id already stored with a non-empty value is a repeat scan: it is not
                    // counted and the camera simply resumes.
                    if (TextUtils.isEmpty(scanresultHash[codeId])) {
                        scanresultHash[codeId ?: ""] = codeId ?: ""
                        taskScanStatus.scanCount = taskScanStatus.scanCount + 1
                        mView?.switchToNextChildItem(taskScanStatus)
                        // Must run after scanCount is bumped so open-ended items count this scan
                        // in the reference quantity.
                        updateItemQtyForUnlimitedChildren()
                        Logger.d(isReadyForUpload())
                        // Completing here follows the same order as manuallySubmit: report, reset
                        // counters, then upload.
                        if (isReadyForUpload()) {
                            mView?.enableCamera(false)
                            mView?.onDone(taskScanStatus)
                            resetTaskScanStatusForNextAssociation()
                            updateUploadData()
                        }
                    } else {
                        mView?.enableCamera(true)
                    }
                }
                else -> {
                    // Only ITEM status is handled; any other status is just logged.
                    Log.d("HYBRIDFragment", "ELSE " + Gson().toJson(taskScanStatus))
                }
            }
        }
    }

    /**
     * For open-ended children the reference quantity tracks real scans: with no count, mItemQty
     * starts at -1, becomes 0 and then 1 after the first scan. Fixed counts keep the configured
     * value.
     */
    private fun updateItemQtyForUnlimitedChildren() {
        if (mReference.mItemQty == -1) mReference.mItemQty = 0
        if (childCount() == -1 || childCount() == 0)
            mReference.mItemQty++
    }


    /**
     * Besides answering, this enables the submit button for open-ended ui types on every call.
     * Ready means scanCount equals childCount() and qty is not -1; for a count of "12", childCount
     * caps at 10, so the task completes after 10 distinct codes.
     */
    private fun isReadyForUpload(): Boolean {
        if (taskScanStatus.uiType == TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY ||
            taskScanStatus.uiType == TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY
        ) {
            mView?.toggleSubmit(true)
        }
        return !(taskScanStatus.scanCount != childCount()
                || taskScanStatus.qty == -1)
    }

    /**
     * Prepares for the next association: submit hidden, one more completed association recorded,
     * scan counters back to zero.
     */
    private fun resetTaskScanStatusForNextAssociation() {
        mView?.toggleSubmit(false)
        taskScanStatus.luCount = taskScanStatus.luCount + 1
        taskScanStatus.screenNumber = 0
        taskScanStatus.scanCount = 0
    }


    /**
     * Builds and sends the payload. Child barcodes from scanresultHash go under the upload
     * object's dataKey; for two-screen tasks the value stored in scmFields under the first
     * screen's key is added. Task fields are renamed product_id to product and status to
     * activation_status, the names formatReferenceString reads. Success and error callbacks both
     * reset and navigate, so a failed upload leaves the screen the same way.
     */
    private fun updateUploadData() {
        mView?.enableCamera(false)
        scmUploadAsyncData.setConstraints(HashMap())
        var childBarcodes = ArrayList<String>()
        for ((_, value) in scanresultHash.entries) {
            childBarcodes.add(value)
        }

        // The !! throws if scmFields holds no value under the first screen's key.
        if (mTask.scanScreens != null && mTask.scanScreens!!.size == 2) {
            val value =
                mTask.scanScreens?.get(0)?.key?.let {
                    scmFields[it]
                }!!
            childBarcodes.add(value)
        }

        // Cleared only after the values are copied, so the next association starts with no
        // remembered codes.
        scanresultHash.clear()
        scmUploadAsyncData.constraints[mTask.uploadObject?.dataKey!!] = childBarcodes
        val scmFullField = JsonHelper.getSCMFieldsFromInputFields(mTask.scmFields!!)
        if (scmFullField.containsKey("product_id")) {
            scmFullField["product"] = scmFullField.remove("product_id")!!
        }

        if (scmFullField.containsKey("status")) {
            scmFullField["activation_status"] = scmFullField.remove("status")!!
        }

        // Values from the task overwrite any already collected under the same key.
        scmFields.putAll(scmFullField)
        scmUploadAsyncData.scmData = scmFields
        scmUploadAsyncData.reference = formatReferenceString(scmFields, mReference)
        Logger.d("original mTask")
        Logger.json(mTask)
        repo.saveRciModelAndUpload(
            mTask.name,
            mTask.campaignName,
            scmUploadAsyncData,
            object : TaskScannerModel.RciUploadCallback {
                override fun onDone(model: RciUploadModel?) {
                    resetUpload()
                    navigate()
                }

                override fun onError(
                    t: GenericError?,
                    model: RciUploadModel?
                ) {
                    resetUpload()
                    navigate()
                }
            })
    }

    /**
     * Builds "name(qty)", an optional "→luName(luQty)", "~ACTIVATE" when activation_status is "1",
     * "~SKU" plus the product, then the current time with no separator. Example: name "Box", qty
     * 3, activation_status "1", product "42" gives "Box(3)~ACTIVATE~SKU42" followed by the
     * timestamp.
     */
    private fun formatReferenceString(
        scmData: Map<String, String>,
        reference: ScmReference
    ): String {
        var s = ""
        s += reference.mItemName + "(" + reference.mItemQty + ")"
        if (reference.lu) s += "" + "→" + reference.luName + "(" + reference.luQty + ")"
        if (scmData.containsKey("activation_status") && scmData["activation_status"] == "1"
        ) {
            s += "~" + "ACTIVATE"
        }
        if (scmData.containsKey("product")) {
            s += "~" + "SKU" + scmData["product"]
        }
        // kk is the 1-24 hour field; the formatter uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd kk:mm")
        val currentDateandTime = sdf.format(Date())
        s += currentDateandTime
        return s
    }


    /**
     * Called from both upload callbacks so no fields, constraints or reference carry over into the
     * next association.
     */
    fun resetUpload() {
        scmFields.clear()
        scmUploadAsyncData.setConstraints(HashMap())
        scmUploadAsyncData.scmData = HashMap()
        scmUploadAsyncData.reference = null
    }

    /**
     * "scan_screen" keeps the user on the scanner, "scm_fields" returns to the field form, and any
     * other value, including null, goes home.
     */
    fun navigate() {
        when (mTask.uploadObject?.nextScreen) {
            "scan_screen" -> {
            }
            "scm_fields" -> mView?.backToFillFragment(mTask)
            else -> mView?.goHome()
        }
    }


    /**
     * Expected number of child scans: screen 0's count for one-screen tasks, screen 1's for
     * two-screen tasks, capped at 10. A non-numeric count returns 0, a missing count on a single
     * screen returns -1, and other screen counts return -1. Examples: "25" gives 10, "abc" gives
     * 0.
     */
    private fun childCount(): Int {
        if (mTask.scanScreens != null && mTask.scanScreens!!.size == 1) {
            var childScansQty = 0
            childScansQty = try {
                (mTask.scanScreens?.get(0)?.scan?.count?.toInt() ?: -1)
            } catch (nfe: NumberFormatException) {
                return 0
            }
            return (if (childScansQty < 10) childScansQty else 10) ?: -1
        } else if (mTask.scanScreens != null && mTask.scanScreens!!.size == 2) {
            var childScansQty = 0
            childScansQty = try {
                mTask.scanScreens?.get(1)?.scan?.count?.toInt()!!
            } catch (nfe: NumberFormatException) {
                return 0
            }
            return if (childScansQty < 10) childScansQty else 10
        }
        return -1
    }


    /**
     * Builds the multipart auth request with the view's location, or with the overload that takes
     * none when no location is available, and posts it. A reply is ignored if the view has been
     * dropped; otherwise only the code message is wrapped in a BarcodeData for utiliseResult.
     */
    override fun sendCaptureToServer(scanResult: CodeData2D) {
        var hashMap: Map<String, RequestBody> =
            (repo.enterpriseRequestHelper as AuthRequestHelper).makeMapForAuth(
                scanResult,
                HttpHelper().getCodeSpace(scanResult.matcherResult)!!,
                repo.deviceInfo!!,
                repo.mobileAppInfo,
                false,
                mView?.location
            )
        if (mView?.location == null) {
            hashMap = (repo.enterpriseRequestHelper as AuthRequestHelper).makeMapForAuth(
                scanResult,
                HttpHelper().getCodeSpace(scanResult.matcherResult)!!,
                repo.deviceInfo!!,
                repo.mobileAppInfo,
                false
            )
        }
        Logger.d("---- get pms")
        Logger.json(hashMap)
        repo.postAuthCapture(hashMap, object : CommonDataRepo.AuthResultCallback {

            override fun onAuthResult(result: AuthResult) {
                if (mView == null) return
                mView?.hideResultOverlay()
                var barcodeData = BarcodeData()
                barcodeData.message = scanResult.message
                utiliseResult(result, barcodeData, scanResult.matcherResult.codeId)
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (mView == null) return
                mView?.hideResultOverlay()
                // -2 shows the network popup, 401 the token-expired prompt, 404 hands the raw scan
                // to the view with true, and any other status shows the server's title and
                // message.
                when (statusCode) {
                    -2 -> mView?.showNetworkIssuePopup()
                    401 -> mView?.showTokenExpired()
                    404 -> {
                        mView?.setAuthAPIResult(null, scanResult, true)
                    }
                    else -> {
                        mView?.showCommonErrorDialog(
                            statusCode,
                            errorMessageTitle,
                            errorMessage
                        )
                    }
                }
            }


        })

    }

    /**
     * Accepts only a result of "ok", compared case-insensitively. The code then counts only if its
     * training status equals TRAINED, it is not blacklisted, and its activation status is not
     * Inactive; any failure calls authFailed.
     */
    private fun utiliseResult(
        authResult: AuthResult,
        barcode: BarcodeData,
        codeId: String?
    ) {
        Logger.d("get scan result in HybridAuth")
        when (authResult.result.toLowerCase()) {
            "ok" -> {
                Logger.json(authResult)
                val isTrained =
                    authResult.trainingStatus.toInt() - TrainingStatus.TRAINED.value == 0
                val isBlacklisted = authResult.isBlacklisted
                val isActive =
                    authResult.activationStatus - ActiveStatus.Inactive.index != 0
                val isValid = isTrained && !isBlacklisted && isActive
                if (isValid) processScanInfo(barcode, codeId)
                else mView?.authFailed()
            }

            else -> mView?.authFailed()
        }
    }


    /**
     * Same flow as sendCaptureToServer for codes the SDK could not authenticate locally, but
     * device and app info are built here instead of taken from the repo, and a 404 reaches the
     * view with false.
     */
    override fun sendUnsupportedRequest(scanResult: CodeData2D) {
        val codeId = scanResult.matcherResult.codeId ?: ""
        val params = java.util.HashMap<String, String>()
        params[HttpHelper.EXTENDED_ID] = codeId
        var hashMap: Map<String, RequestBody> =
            repo.enterpriseRequestHelper.makeMapForUnsupportedRequest(
                codeId,
                HttpHelper().getCodeSpace(scanResult.matcherResult)!!,
                DeviceInfo(),
                AppInfo.getMobileAppInfo(
                    MainApplication.appContext
                )!!,
                mView?.location
            )

        if (mView?.location == null) {
            hashMap = (repo.enterpriseRequestHelper as AuthRequestHelper).makeMapForUnsupportedRequest(
                codeId,
                HttpHelper().getCodeSpace(scanResult.matcherResult)!!,
                DeviceInfo(),
                AppInfo.getMobileAppInfo(
                    MainApplication.appContext
                )!!
            )
        }

        repo.sendUnSupportedRequest(hashMap, object : CommonDataRepo.AuthResultCallback {
            override fun onAuthResult(result: AuthResult) {
                if (mView == null) return
                mView?.hideResultOverlay()
                val barcodeData = BarcodeData()
                barcodeData.message = scanResult.message
                utiliseResult(result, barcodeData, scanResult.matcherResult.codeId)
            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (mView == null) return
                mView?.hideResultOverlay()
                when (statusCode) {
                    -2 -> mView?.showNetworkIssuePopup()
                    401 -> mView?.showTokenExpired()
                    404 -> {
                        mView?.setAuthAPIResult(null, scanResult, false)
                    }
                    else -> {
                        mView?.showCommonErrorDialog(
                            statusCode,
                            errorMessageTitle,
                            errorMessage
                        )
                    }
                }
            }
        })
    }


    /**
     * Posted through postInsufficientCapture; unlike the other two requests the location is passed
     * even when null, with no rebuilt map. Replies are handled like the auth capture's.
     */
    override fun sendBlurryRequest(scanResult: CodeData2D) {
        val hashMap: Map<String, RequestBody> = // auth map with the blurry flag set
            repo.enterpriseRequestHelper.makeMapForAuth(
                scanResult,
                HttpHelper().getCodeSpace(scanResult.matcherResult)!!,
                MelletraSystemUtils.getDeviceInfo(),
                AppInfo.getMobileAppInfo(MainApplication.appContext)!!,
                false,
                mView?.location,
                true
            )

        Logger.d("---- get pms")
        Logger.json(hashMap)
        repo.postInsufficientCapture(hashMap, object : CommonDataRepo.AuthResultCallback {


            override fun onAuthResult(result: AuthResult) {
                if (mView == null) return
                mView?.hideResultOverlay()
                var barcodeData = BarcodeData()
                barcodeData.message = scanResult.message
                utiliseResult(result, barcodeData, scanResult.matcherResult.codeId)

            }

            override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
                if (mView == null) return
                mView?.hideResultOverlay()
                when (statusCode) {
                    -2 -> mView?.showNetworkIssuePopup()
                    401 -> mView?.showTokenExpired()
                    404 -> {
                        mView?.setAuthAPIResult(null, scanResult, true)
                    }
                    else -> {
                        mView?.showCommonErrorDialog(
                            statusCode,
                            errorMessageTitle,
                            errorMessage
                        )
                    }
                }
            }


        })
    }

    /**
     * Handles only AUTH-context frames. COMPLETED: NO_AUTH pauses the camera and sends the
     * unsupported request, OK sends the capture, NOT_PROPRIETARY resumes scanning, BLURRY or GLARE
     * send the blurry request only when a message was decoded. UNSUPPORTED: an OK code just
     * resumes the camera. BLOCKED: capture timeouts show a retry popup and blur or struggling
     * events send the blurry request when a message exists.
     */
    override fun onSdkResult(scanResult: FrameData) {
        if (getView() == null) return
        if (scanResult.scanningContext == ScanningContext.AUTH) {
            val relevantCodeData = scanResult.relevantCodeData
            when (scanResult.processingStatus) {
                ProcessingStatus.COMPLETED -> {
                    Logger.d("it's in " + "COMPLETED " + relevantCodeData.state.name)
                    when (relevantCodeData.state) {
                        CodeState.NO_AUTH -> {
                            mView?.enableCamera(false)
                            sendUnsupportedRequest(relevantCodeData)
                        }
                        CodeState.OK -> {
                            sendCaptureToServer(relevantCodeData)
                        }

                        CodeState.NOT_PROPRIETARY -> {
                            mView?.enableCamera(true)
                        }
                        CodeState.BLURRY, CodeState.GLARE -> {
                            if (!TextUtils.isEmpty(relevantCodeData.message))
                                sendBlurryRequest(relevantCodeData)
                        }
                        else -> {
                            Logger.d("not handle others:" + relevantCodeData.state.name)
                        }
                    }

                }
                ProcessingStatus.UNSUPPORTED -> {
                    Logger.d("it's in " + "COMPLETED " + relevantCodeData.state.name)
                    when (relevantCodeData.state) {
                        CodeState.UNREADABLE -> {
                        }
                        CodeState.NO_AUTH -> {
                            mView?.enableCamera(false)
                            sendUnsupportedRequest(relevantCodeData)
                        }
                        CodeState.OK -> {
                            mView?.enableCamera(true)
                        }
                        CodeState.NOT_PROPRIETARY -> {
                            mView?.enableCamera(true)
                        }
                        else -> {
                            Logger.d("not handle others:" + relevantCodeData.state.name)
                        }
                    }
                }
                ProcessingStatus.BLOCKED -> {
                    val state = scanResult.qualityProcessData.captureQualityEvent
                    when (state) {
                        CaptureQualityEvent.TIMEOUT_LOW_QUALITY, CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY -> {
                            mView?.showRetryPopup()
                        }
                        CaptureQualityEvent.TOO_BLURRY, CaptureQualityEvent.TIMEOUT_STRUGGLING -> {
                            if (!TextUtils.isEmpty(relevantCodeData.message))
                                sendBlurryRequest(relevantCodeData)
                        }
                        else
                        -> {
                            Log.e("CAPTURE STATE", "capture state:$state")
                        }
                    }
                }
                else -> {}
            }


        }

    }


    override fun takeView(view: HybridAuthScanningContract.View) {
        this.mView = view
    }

    /**
     * Pending request callbacks check mView and return early after this.
     */
    override fun dropView() {
        mView = null
    }

    override fun getView(): HybridAuthScanningContract.View? {
        return mView
    }


    /**
     * Both branches pick WITH_ZOOM; optics compatibility only decides whether the zoom toggle is
     * visible.
     */
    override fun initCamera() {
        var camToUse: CameraUtility.CamType
        if (repo.isAuthOpticsCompatible) {
            camToUse = CameraUtility.CamType.WITH_ZOOM
            mView?.setToggleVisibility(View.VISIBLE)
            camType = camToUse
            mView?.setCameraType(camToUse)
        } else {
            camToUse = CameraUtility.CamType.WITH_ZOOM
            mView?.setToggleVisibility(View.GONE)
            camType = camToUse
            mView?.setCameraType(camToUse)

        }
    }

    /**
     * Flips between the two camera types and tells the view; any other value leaves it unchanged.
     */
    fun toggleCameraType() {
        when (camType) {
            CameraUtility.CamType.WITHOUT_ZOOM -> {
                camType = CameraUtility.CamType.WITH_ZOOM
                mView?.setCameraType(camType)
            }
            CameraUtility.CamType.WITH_ZOOM -> {
                camType = CameraUtility.CamType.WITHOUT_ZOOM
                mView?.setCameraType(camType)
            }
            else -> {}
        }
    }
}
