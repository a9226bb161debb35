/*
 * Handles each camera SDK result during the finishing phase. It filters results by processing
 * status and code state, checks the code against the quality-reassessment state machine, and posts
 * a QA capture. It then turns the server's status into popups and a progress count. STATIC work
 * orders count every good scan, while SERIALIZED and HYBRID count distinct good codes; completion
 * fires when the count reaches MIN_NB_SCANS. initSessionInfo must run before scanning, since it
 * sets the work order, the type, the state machine and the starting count.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.defs.QualityReassessmentState;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.FinishingScanningModel;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.MelletraImageUtils;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.Map;

import okhttp3.RequestBody;

public class FinishingScanningPresenter implements FinishingScanningContract.Presenter {

    FinishingScanningContract.View view;
    WorkOrder workOrder;
    FinishingScanningModel repo;
    /**
     * Replaced by the instance passed to initSessionInfo, so the caller and this presenter share
     * reassessment state.
     */
    QualityReassessmentStateMachine stateMachine = new QualityReassessmentStateMachine();
    /**
     * Only one of these two counters is used, depending on applicationType: this one for
     * SERIALIZED and HYBRID, goodScansCount for STATIC.
     */
    private int distinctGoodCodesCount = 0;
    private int goodScansCount = 0;
    /**
     * Also read by FinishingInstructionsPresenter to decide whether the phase is complete.
     */
    public static final int MIN_NB_SCANS = 20;
    FinishingPhase finishingPhase = new FinishingPhase();
    StateMachine mStateMachine;
    CodeApplicationType applicationType;

    MelletraImageUtils imageUtils = new MelletraImageUtils();

    public FinishingScanningPresenter(FinishingScanningModel repo, FinishingScanningContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    //====================================================================================
    //===== Scan Controller
    //====================================================================================

    @Override
    public void takeView(FinishingScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void onSdkResult(ScanResult scanResult) {

        // IN_PROGRESS gives no feedback, and statuses not listed are ignored. Only COMPLETED
        // results can reach the server.
        switch (scanResult.getProcessingStatus()) {
            case IN_PROGRESS:
                //Do not display any scan status or effects
                break;
            case BLOCKED:
                view.onBlurryCodeWoBack();
                break;
            case COMPLETED:
                switch (scanResult.getQrCodeData().getState()) {
                    case OK:
                        // A good code that is not of REGULAR origin is rejected locally and never
                        // authenticated.
                        if (scanResult.getQrCodeData().getOrigin() != CodeOrigin.REGULAR) {
                            view.hideResultOverlay();
                            view.showCodeNotInWODialog();
                            break;
                        }
                        onCompletedOk(scanResult.getQrCodeData());
                        break;
                    case NOT_PROPRIETARY:
                    // These states only restart the camera, with no popup.
                    case NO_AUTH:
                        view.reInitialiseCamera();
                        break;
                    case BLURRY:
                        view.onBlurryCodeWoBack();
                        break;
                }
                break;
        }
    }

    @Override
    public void initSessionInfo(WorkOrder workOrder, FinishingPhase _finishingPhase, StateMachine mStateMachine, QualityReassessmentStateMachine stateMachine) {
        this.workOrder = workOrder;
        this.mStateMachine = mStateMachine;
        this.stateMachine = stateMachine;
        this.finishingPhase = _finishingPhase;
        applicationType = CodeApplicationType.get(workOrder.getCodeApplication());

        // Seeds the progress count from the phase, so scanning resumes where it left off. For
        // example, a STATIC phase with 7 ok scans starts the banner at 7 of 20. Types not listed
        // throw.
        switch (applicationType) {
            case STATIC:
                goodScansCount = _finishingPhase.getTotalOkScans();
                break;
            case SERIALIZED:
            case HYBRID:
                distinctGoodCodesCount = _finishingPhase.getTotalOkCodes();
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    /**
     * Build the QA authentication request (without location when none is available)
     * and post the capture; the response is handled by #manageResponse
     *
     * @param qrCodeData SDK object which contains the scan result data
     */
    @Override
    public void callAuthenticationAPI(final CodeData2D qrCodeData) {
        ProductionState currentState = ProductionState.FINISHING;
        Map<String, RequestBody> requestMapForQaAuth = repo.getEnterpriseRequestHelper()
                .makeMapForQaAuth(qrCodeData,
                        view.getLocation(),
                        repo.getDeviceInfo(),
                        repo.getMobileAppInfo(),
                        workOrder.getWorkOrderId().intValue(),
                        currentState.getServerStateId());
        // getLocation is asked again; when there is no fix, the request map is rebuilt with the
        // overload that takes no location.
        if (view.getLocation() == null) {
            requestMapForQaAuth = repo.getEnterpriseRequestHelper()
                    .makeMapForQaAuth(qrCodeData,
                            repo.getDeviceInfo(),
                            repo.getMobileAppInfo(),
                            workOrder.getWorkOrderId().intValue(),
                            currentState.getServerStateId());
        }
        // Both callbacks return early if the view was dropped while the request was in flight.
        // Error codes follow the same mapping as the finishing status fetch.
        repo.postQaCapture(requestMapForQaAuth, new QaRepo.PostQaCaptureCallback() {
            @Override
            public void onSuccess(QaAuthResult qaAuthResult) {
                if (view == null) return;
                manageResponse(qaAuthResult, qrCodeData);
            }

            @Override
            public void onError(int code, String message, String ext) {
                if (view == null) return;
                switch (code) {
                    // network issue
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    // not authorized
                    case 401:
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    default:
                        view.showCommonError(code, message, ext);
                }
            }
        });
    }

    @Override
    public void updateProgressAmount(QaAuthResult qaAuthResult) {
        switch (applicationType) {
            case STATIC:
                goodScansCount++;
                checkAndUpdateFinishedStatus(goodScansCount);
                break;
            case SERIALIZED:
            case HYBRID:
                // prior to adding 1 to the count, check if its a duplicate
                if (Integer.valueOf(qaAuthResult.getGoodScanCount()) == 1) {
                    distinctGoodCodesCount++;
                }
                checkAndUpdateFinishedStatus(distinctGoodCodesCount);
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    public void checkAndUpdateFinishedStatus(int count) {
        view.setBottomMessage(count);
        // Uses equality, so the completion dialog fires only on the scan that moves the count to
        // exactly 20. Going from 19 to 20 triggers it; a count seeded at 20 that moves to 21 does
        // not.
        if (count == MIN_NB_SCANS) {
            view.triggerCompleteAndShowDialog();
        }
    }

    @Override
    public void manageResponse(QaAuthResult qaAuthResult, CodeData2D qrCodeData) {

        switch (qaAuthResult.getStatus()) {
            case "ok":
                // The state machine is reset and advanced before the duplicate check, so a
                // duplicate still counts as an ok event even though progress is not updated.
                stateMachine.resetCodeContent();
                stateMachine.triggerOkEvent();
                if (Integer.valueOf(qaAuthResult.getGoodScanCount()) > 1 && applicationType != CodeApplicationType.STATIC) {
                    view.showDuplicateCodePopup();
                    return;
                }
                updateProgressAmount(qaAuthResult);
                view.showScanSuccessfullyDialog(imageUtils.cropFingerprint(qrCodeData));
                break;
            case "print-quality":
                // In IDLE, the first bad print stores the code's message and asks for a rescan. In
                // any other state the stored content is cleared and a bad-print popup is shown.
                // Both paths then raise the printing-issue event, except for the early duplicate
                // return.
                if (stateMachine.getCurrentState().getStateId() == QualityReassessmentState.IDLE.getStateId()) {
                    // This duplicate check applies only to SERIALIZED, not HYBRID.
                    if (qaAuthResult.getGoodScanCount() > 1 && applicationType == CodeApplicationType.SERIALIZED) {
                        view.showDuplicateCodePopup();
                        return;
                    }
                    stateMachine.setFaultyScanContent(qrCodeData.getMessage());
                    view.rescanCodePopup(imageUtils.cropFingerprint(qrCodeData));
                } else {
                    stateMachine.resetCodeContent();
                    view.badPrintPopup(imageUtils.cropFingerprint(qrCodeData));
                }
                stateMachine.triggerPrintingIssue();
                break;
            case "capture-quality":
                view.showCaptureQualityPopup(imageUtils.cropFingerprint(qrCodeData));
                break;
            default:
                // Any unknown status is shown as an error with code 200, and the camera restarts.
                view.showCommonError(200, "Error", "The response status was 'error'!");
                view.reInitialiseCamera();
                break;
        }
    }

    @Override
    public void onCompletedOk(CodeData2D qrCodeData) {
        // During an ACTIVE reassessment, only a code accepted by checkCodeContent is
        // authenticated. Any other code raises the new-code event and a wrong-code popup. Outside
        // ACTIVE, every code goes to the server.
        boolean checkResult = stateMachine.checkCodeContent(qrCodeData.getMessage());
        if (checkResult || stateMachine.getCurrentState().getStateId() != QualityReassessmentState.ACTIVE.getStateId()) {
            callAuthenticationAPI(qrCodeData);
        } else {
            stateMachine.triggerNewCodeEvent();
            view.wrongCodeScannedPopup();
        }
    }

    @Override
    public void setupFinished() {
        // Shows the banner with the counter that matches the type against the target of 20.
        switch (applicationType) {
            case STATIC:
                view.customiseBanner(goodScansCount, MIN_NB_SCANS);
                break;
            case SERIALIZED:
            case HYBRID:
                view.customiseBanner(distinctGoodCodesCount, MIN_NB_SCANS);
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }


    //====================================================================================
    //===== Core Logic
    //====================================================================================
    @Override
    public void resetQRACodeContent() {
        // Delegates to the shared reassessment state machine, so the fragment and this presenter
        // act on the same state.
        stateMachine.resetCodeContent();
    }

    @Override
    public void triggerQRAPrintingIssue() {
        stateMachine.triggerPrintingIssue();
    }
}
