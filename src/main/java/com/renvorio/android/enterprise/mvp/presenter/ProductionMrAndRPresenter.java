/*
 * Drives one scanning stage of a work order: it turns scanner results into calls to a QA
 * authentication endpoint, counts good scans against a required total, and picks the dialog the
 * view shows next. initSessionInfo must run first, because almost every method reads the work
 * order, the application type or one of the two state machines it stores. On the first resume the
 * required total is asked of the user or fetched; then each scan flows onSdkResult, onCompletedOk,
 * callAuthenticationAPI, manageResponse, which updates the counters and the banner through
 * setBottomMessage. Every server callback returns early once dropView has cleared the view, and
 * maps code -2 to a network popup and 401 to a logout dialog plus wiping the token and database.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.defs.QualityReassessmentState;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.ProductionMrAndRModel;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.MelletraImageUtils;
import com.google.gson.Gson;
import com.melletra.mobile.android_api.model.QA.CodesStatus;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ProductionMrAndRPresenter implements ProductionMrAndRContract.Presenter {

    StateMachine stateMachine;
    QualityReassessmentStateMachine qRAStateMachine;
    WorkOrder workOrder;
    CodeApplicationType applicationType;
    ProductionMrAndRContract.View view;
    ProductionMrAndRModel repo;
    /**
     * Set through setImpositions and used only for STATIC codes as a floor on the required total,
     * for example 12 impositions give 12 required scans while 4 give 10.
     */
    int impositions = 0;
    /**
     * -1 means the required total is not known yet; resume uses it to decide between fetching the
     * total and re-initialising the camera, and only a successful getMinProcessNumber assigns it.
     */
    private int requiredScans = -1;
    /**
     * Counter used only for SERIALIZED codes, whereas goodScansCount below serves STATIC and
     * HYBRID.
     */
    private int distinctGoodCodesCount = 0;
    private int goodScansCount = 0;
    MelletraImageUtils imageUtils = new MelletraImageUtils();

    /**
     * The view given here can later be replaced by takeView or cleared by dropView, which is why
     * callbacks check it for null.
     */
    public ProductionMrAndRPresenter(ProductionMrAndRModel repository, ProductionMrAndRContract.View mrView) {
        view = mrView;
        repo = repository;
    }

    // Launched by the SDK.
    @Override
    public void onSdkResult(ScanResult result) {
        // BLOCKED and BLURRY lead to the same choice: in the MR state the view gets
        // onBlurryCodeWoBack, in any other state onBlurryCodeWBack.
        switch (result.getProcessingStatus()) {
            case BLOCKED:
                if(stateMachine.getCurrentState().equals(ProductionState.MR))
                    view.onBlurryCodeWoBack();
                else
                    view.onBlurryCodeWBack();
                break;
            case COMPLETED:
                // Code states not listed here fall through without action apart from passOnResult
                // below.
                switch (result.getQrCodeData().getState()) {
                    case OK:
                        // Only codes of REGULAR origin go on to authentication; any other origin
                        // hides the result overlay and shows the code-not-in-work-order dialog.
                        if (result.getQrCodeData().getOrigin() == CodeOrigin.REGULAR)
                            onCompletedOk(result.getQrCodeData());
                        else {
                            view.hideResultOverlay();
                            view.showCodeNotInWODialog();
                        }
                        break;
                    case NO_AUTH:
                    case NOT_PROPRIETARY:
                        view.reInitialiseCamera();
                        break;
                    case BLURRY:
                        if(stateMachine.getCurrentState().equals(ProductionState.MR))
                            view.onBlurryCodeWoBack();
                        else
                            view.onBlurryCodeWBack();
                        break;
                }
                break;
        }

        // Runs after every processing status, including statuses the switch does not match.
        view.passOnResult();
    }

    @Override
    public void goBackToMr() {
        // The state machine is moved before the view is told, so the view sees the updated state.
        stateMachine.triggerPrintingIssue();
        view.triggerPrintingIssue();
    }

    @Override
    public void initSessionInfo(WorkOrder wo,
                                CodeApplicationType type,
                                QualityReassessmentStateMachine qraStateMachine,
                                StateMachine stateMachine) {
        workOrder = wo;
        qRAStateMachine = qraStateMachine;
        applicationType = type;
        this.stateMachine = stateMachine;
    }

    @Override
    public void sendNBImpositions(int nbImpositions) {
        String woId = "" + workOrder.getWorkOrderId();
        int stateId = getCurrentStateForServer();
        // Progress is hidden on both outcomes but is not shown by this method.
        repo.postQaState(woId, stateId, nbImpositions, new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onError(int code, String message, String errorBody) {
                if (view == null) return;
                view.hideProgress();
                // Any error other than a network failure (-2) or 401 blocks the flow with a dialog
                // leading back to the work orders.
                if (code == -2) view.showNetworkIssuePopup();
                else if(code == 401){
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                }
                else view.showBlockDialog(R.string.title_block_issues, R.string.content_block_issues, R.string.btn_back_to_work_orders);

            }
        });
    }

    /**
     * Fetches the code status for the current state and sets the number of required scans.
     */
    @Override
    public void getMinProcessNumber() {
        view.showProgress();
        Map<String, String> params = new HashMap<>();
        // The status is requested for the current stage only, keyed by its server state id.
        params.put("qa_state", Integer.toString(getCurrentStateForServer()));

        repo.updateCodeStatus("" + workOrder.getWorkOrderId(), params, new QaRepo.GetCodeStatusCallback() {
            @Override
            public void onSuccess(CodesStatus result) {
                if (view == null) return;

                // STATIC counts all good scans and needs max(impositions, 10), so 15 impositions
                // give 15; SERIALIZED counts distinct good codes against a fixed 10; HYBRID counts
                // all good scans against a fixed 10.
                switch (applicationType) {
                    case STATIC:
                        goodScansCount = result.getTotalScansPerformedOk();
                        requiredScans = Math.max(impositions, 10);
                        break;
                    case SERIALIZED:
                        distinctGoodCodesCount = result.getTotalCodesScannedOk();
                        requiredScans = 10;
                        break;
                    case HYBRID:
                        goodScansCount = result.getTotalScansPerformedOk();
                        requiredScans = 10;
                        break;
                    default:
                        throw new RuntimeException("Un-managed code application type");
                }

                view.hideProgress();
                // The camera is re-attached only now that the required total is known, and the
                // banner then shows counts such as 3 of 10.
                view.reInitialiseCamera();
                setBottomMessage();
            }

            @Override
            public void onError(int code, String message, String errorBody) {
                if (view == null) return;
                view.hideProgress();
                if (code == -2) view.showNetworkIssuePopup();
                else if(code == 401){
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                }
                else view.loadMinProcessNumberErrorDialog(message, errorBody);
            }
        });
    }

    /**
     * update the view with modified progress bar total
     */
    @Override
    public boolean updateProgressAmount(QaAuthResult response) {
        // STATIC and HYBRID count every good result, while SERIALIZED counts one only when the
        // response's good scan count is exactly 1; the method always returns true, so the caller's
        // success branch is always taken.
        switch (applicationType) {
            case STATIC:
            case HYBRID:
                goodScansCount++;
                break;
            case SERIALIZED:
                if (Integer.valueOf(response.getGoodScanCount()) == 1)
                    distinctGoodCodesCount++;
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
        setBottomMessage();

        return true;
    }

    /**
     * Called after the required total arrives and after each counted scan; the pair sent to the
     * banner matches the counter that haveEnoughCodesBeenScanned checks.
     */
    public void setBottomMessage() {
        switch (applicationType) {
            case STATIC:
            case HYBRID:
                view.customiseBanner(goodScansCount, requiredScans);
                break;
            case SERIALIZED:
                view.customiseBanner(distinctGoodCodesCount, requiredScans);
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    @Override
    public void deleteScans(int mrServerStateId, SimpleImage img, boolean goBackToRef) {
        // Resets the server scans for the given server state id; on success only a call with
        // goBackToRef true changes the view, so a false flag gives no visible result.
        repo.resetScans(String.valueOf(workOrder.getWorkOrderId()), "" + mrServerStateId, new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                if (goBackToRef) {
                    ProductionState productionState = stateMachine.getCurrentState();
                    view.triggerPrintingIssue();
                    // The state is read when the response arrives, not when the request was sent:
                    // REF leads to the back-to-MR dialog, any other state to the quality issue
                    // dialog with the image.
                    if(productionState == ProductionState.REF)
                        view.showBackToMRDialog();
                    else
                        view.showQualityIssueDialog(img, false);
                }
            }

            @Override
            public void onError(int code, String message, String errorBody) {
                if (view == null) return;
                if (code == -2) view.showNetworkIssuePopup();
                else if(code == 401){
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                }
                else view.showBlockDialog(R.string.title_block_issues, R.string.content_block_issues, R.string.btn_back_to_work_orders);
            }
        });
    }

    @Override
    public void deleteServerScans(SimpleImage image) {
        ProductionState productionState = stateMachine.getCurrentState();
        // MR and SMR clear their own scans; REF clears both MR and REF scans, and only the REF
        // request drives the follow-up dialog; any other state sends nothing.
        switch (productionState) {
            case MR:
                deleteScans(productionState.getServerStateId(), image, true);
                break;

            case REF:
                deleteScans(ProductionState.MR.getServerStateId(), image, false);
                deleteScans(ProductionState.REF.getServerStateId(), image, true);
                break;
            case SMR:
                deleteScans(productionState.getServerStateId(), image, true);
                break;
        }
    }

    @Override
    public void resetProgressAmount() {
        // Only the local counter for the current type is cleared; the required total stays and the
        // banner is not refreshed here.
        switch (applicationType) {
            case STATIC:
            case HYBRID:
                goodScansCount = 0;
                break;
            case SERIALIZED:
                distinctGoodCodesCount = 0;
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    @Override
    public boolean haveEnoughCodesBeenScanned() {
        switch (applicationType) {
            case STATIC:
            case HYBRID:
                return (goodScansCount >= requiredScans);
            case SERIALIZED:
                return (distinctGoodCodesCount >= requiredScans);
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    /**
     * takes the response object from the API, checks its status to find if it should show
     * retry or error messages, then based on number of scans changes the view.
     *
     * @param response - the response object from the API
     * @param data - the scanned code data
     */
    @Override
    public void manageResponse(QaAuthResult response, CodeData2D data) {
        // Each response status leads to a different branch, and any status not handled below ends
        // in a common error dialog.
        switch (response.getStatus()) {
            case "ok": //Scan Successful
                // The reassessment content is cleared and the OK event fired before the scan is
                // counted or rejected.
                qRAStateMachine.resetCodeContent();
                qRAStateMachine.triggerOkEvent();
                // For SERIALIZED codes a good scan count above 1 is treated as a duplicate and not
                // counted.
                if(Integer.valueOf(response.getGoodScanCount()) > 1 &&
                        applicationType == CodeApplicationType.SERIALIZED)
                    view.showDuplicateCodePopup();
                else if(updateProgressAmount(response)){
                    // Once the total is reached, the REF stage first updates tolerances and shows
                    // completion only when that succeeds; other stages complete at once; below the
                    // total the view shows the cropped fingerprint as a success.
                    if(haveEnoughCodesBeenScanned())
                        if(stateMachine.getCurrentState().equals(ProductionState.REF))
                            updateTolerances();
                        else
                            view.triggerCompleteAndShowDialog();
                    else
                        view.showScanSuccessfullyDialog(imageUtils.cropFingerprint(data));
                }

                break;

            case "capture-quality": //Blurry scan - user notified
                view.showCaptureQualityPopup(imageUtils.cropFingerprint(data));
                break;

            case "print-quality": //Faulty scan - user notified
                // In the IDLE reassessment state the faulty code's message is stored and the user
                // is asked to rescan; in any other state the faulty print is confirmed, so the
                // stored content and the local count are cleared, server scans deleted and the
                // work order status updated.
                if (qRAStateMachine.getCurrentState().getStateId() == QualityReassessmentState.IDLE.getStateId()) {
                    if (response.getGoodScanCount() > 1 && applicationType == CodeApplicationType.SERIALIZED) {
                        view.showDuplicateCodePopup();
                        // Returning here also skips the printing-issue trigger at the end of this
                        // case.
                        return;
                    }
                    else {
                        qRAStateMachine.setFaultyScanContent(data.getMessage());
                        view.rescanCodePopup(imageUtils.cropFingerprint(data));
                    }
                }
                else {
                    qRAStateMachine.resetCodeContent();
                    resetProgressAmount();
                    view.badPrintPopup(imageUtils.cropFingerprint(data));
                    deleteServerScans(imageUtils.cropFingerprint(data));
                    repo.updateWoStatus(workOrder, stateMachine, impositions);
                }

                // Reached by both print-quality branches except the duplicate one.
                qRAStateMachine.triggerPrintingIssue();
                break;

            // The status 200 and the response serialised as JSON are shown, since the request
            // itself succeeded.
            default:
                // Unexpected status
                view.showCommonErrorDialog(200,
                        view.getStringForResid(R.string.feedback_type_message_error),
                        new Gson().toJson(response));
        }
    }

    /**
     * Sends the scan to the QA authentication API, with the location when available.
     */
    @Override
    public void callAuthenticationAPI(CodeData2D readingResult) {

        // The work order id and the current stage's server state id go into every authentication
        // request.
        int woID = workOrder.getWorkOrderId().intValue();
        Map<String, RequestBody> map = repo.getEnterpriseRequestHelper().makeMapForQaAuth(readingResult, view.getLocation(), repo.getDeviceInfo(), repo.getMobileAppInfo(), woID, getCurrentStateForServer());
        // When no location is available the map is rebuilt with the overload that omits it.
        if(view.getLocation() == null)
            map = repo.getEnterpriseRequestHelper().makeMapForQaAuth(readingResult, repo.getDeviceInfo(), repo.getMobileAppInfo(), woID, getCurrentStateForServer());

        repo.postQaCapture(map, new QaRepo.PostQaCaptureCallback() {
            @Override
            public void onSuccess(QaAuthResult result) {
                if (view == null) return;
                view.hideResultOverlay();
                manageResponse(result, readingResult);
            }

            @Override
            public void onError(int code, String message, String errorBody) {
                if (view == null) return;
                view.hideResultOverlay();
                // Beyond -2 and 401, an error body containing "No matching code" gets its own
                // dialog and all others go to the common error dialog.
                if (code == -2) view.showNetworkIssuePopup();
                else if(code == 401){
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                }
                else if(errorBody.contains("No matching code"))
                    view.showCodeNotMatchDialog();
                else view.showCommonErrorDialog(code, message, errorBody);
            }
        });
    }

    @Override
    public void onCompletedOk(CodeData2D readingResult) {
            // The scan is authenticated when reassessment is not ACTIVE, or when it is ACTIVE and
            // the message matches the stored faulty code; a different code during an active
            // reassessment fires the new-code event and shows the wrong-code popup.
            if (qRAStateMachine.checkCodeContent(readingResult.getMessage()) || qRAStateMachine.getCurrentState().getStateId() != QualityReassessmentState.ACTIVE.getStateId())
                callAuthenticationAPI(readingResult);
            else {
                qRAStateMachine.triggerNewCodeEvent();
                view.wrongCodeScannedPopup();
            }

    }

    @Override
    public void updateTolerances() {

        // Completion is shown only after the server accepts the tolerance update.
        repo.updateTolerances(String.valueOf(workOrder.getWorkOrderId()), new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                view.triggerCompleteAndShowDialog();
            }

            @Override
            public void onError(int code, String message, String errorBody) {
                if (view == null) return;
                if (code == -2) view.showNetworkIssuePopup();
                else if(code == 401){
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                }
                else view.showBlockDialog(R.string.title_block_issues, R.string.content_block_issues, R.string.btn_back_to_work_orders);
            }
        });
    }

    @Override
    public void setImpositions(int imp) {
        // For STATIC codes this must be set before getMinProcessNumber succeeds to affect the
        // required total.
        impositions = imp;
    }

    // The first time we resume the camera we need to get the number of required scans.
    // We can do that by either...
    // making a dialog appear and get it from the user (see showImpositionInputDialog())
    // making a request to the server (see getMinProcessNumber())
    // Once we have the number of scans, we are ready to start scanning and we attach the camera
    // to the view (reInitialiseCamera). Until then, we just pretend the camera is turned off.
    @Override
    public void resume() {
        // Only STATIC codes in the MR state ask the user for impositions; any other case asks the
        // server; while a dialog is showing nothing is requested and the camera stays off until a
        // later resume.
        if(requiredScans == -1){
            if (!view.isDialogShowing()) {
                if (applicationType == CodeApplicationType.STATIC && stateMachine.getCurrentState() == ProductionState.MR)
                    view.showImpositionInputDialog();
                else
                    getMinProcessNumber();
            }
        }
        else
            view.reInitialiseCamera();
    }

    @Override
    public void resetQRACodeContent() {
        qRAStateMachine.resetCodeContent();
    }

    @Override
    public void triggerQRAPrintingIssue() {qRAStateMachine.triggerPrintingIssue();}

    /**
     * Callbacks check the view on each response, so a response that arrives after dropView and
     * before takeView is ignored.
     */
    @Override
    public void takeView(ProductionMrAndRContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * Every request of this presenter identifies the stage by this id of the current production
     * state.
     */
    private int getCurrentStateForServer() {
        return stateMachine.getCurrentState().getServerStateId();
    }

}
