/*
 * Turns camera scan results into a server quality check for the current work order, and drives a
 * quality reassessment state machine from the server's verdict. initSessionInfo must run first,
 * because the authentication call reads the work order and server state id, and manageResponse
 * uses the state machine that call stores. A completed, readable code of regular origin flows from
 * onSdkResult to callAuthenticationAPI, which posts it through the repository. A successful reply
 * goes to manageResponse, which updates the state machine and picks the dialog to show. dropView
 * can detach the view while a request is pending, so the asynchronous callbacks return early when
 * it is null.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.defs.QualityReassessmentState;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.InvestigationScanningModel;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.MelletraImageUtils;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.Map;

import okhttp3.RequestBody;

public class InvestigationScanningPresenter implements InvestigationScanningContract.Presenter {

    /**
     * Shared reassessment state, set by initSessionInfo. manageResponse, resetQRACodeContent and
     * triggerQRAPrintingIssue dereference it, so they need that call first.
     */
    QualityReassessmentStateMachine qualityReassessmentStateMachine = null;
    /**
     * Stays -1 until initSessionInfo stores the current state, and it is sent with each capture
     * request.
     */
    int serverStateId = -1;
    InvestigationScanningContract.View view;
    InvestigationScanningModel repo;
    MelletraImageUtils imageUtils;
    CodeApplicationType applicationType;
    WorkOrder workOrder;

    public InvestigationScanningPresenter(InvestigationScanningModel repo, InvestigationScanningContract.View view) {
        this.imageUtils = new MelletraImageUtils();
        this.view = view;
        this.repo = repo;
    }


    @Override
    public void takeView(InvestigationScanningContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void onSdkResult(ScanResult scanResult) {
        // Only the BLOCKED and COMPLETED statuses get a response; any other processing status is
        // ignored.
        switch (scanResult.getProcessingStatus()) {
            case BLOCKED:
                view.onBlurryCodeWoBack();
                break ;
            case COMPLETED:
                switch (scanResult.getQrCodeData().getState()) {
                    case OK:
                        // Only codes of REGULAR origin are sent to the server. Any other origin
                        // closes the result overlay and reports the code as not belonging to the
                        // work order.
                        if (scanResult.getQrCodeData().getOrigin() == CodeOrigin.REGULAR) {
                            callAuthenticationAPI(scanResult.getQrCodeData());
                        }
                        else {
                            view.hideResultOverlay();
                            view.showCodeNotInWODialog();
                        }
                        break ;
                    case NO_AUTH:
                    case NOT_PROPRIETARY:
                        view.reInitialiseCamera();
                        break ;
                    case BLURRY:
                        view.onBlurryCodeWoBack();
                        break ;
                    default: break ;
                }
                break ;
            default: break ;
        }
    }

    @Override
    public void initSessionInfo(WorkOrder workOrder, int currentState, QualityReassessmentStateMachine qualityReassessmentStateMachineInstance) {
        this.workOrder = workOrder;
        this.serverStateId = currentState;
        // The application type is derived from the work order's code application value, so
        // workOrder must be non-null here.
        this.applicationType = CodeApplicationType.get(workOrder.getCodeApplication());
        this.qualityReassessmentStateMachine = qualityReassessmentStateMachineInstance;
    }

    @Override
    public void callAuthenticationAPI(final CodeData2D qrCodeData) {


        // The work order id is unboxed with intValue, so the work order and its id must be set
        // before a scan is authenticated.
        Map<String, RequestBody> authMap = repo.getEnterpriseRequestHelper()
                .makeMapForQaAuth(qrCodeData, this.view.getLocation(), repo.getDeviceInfo(), repo.getMobileAppInfo(), workOrder.getWorkOrderId().intValue(), serverStateId);

        // if no location is available, then make the map of parameters without location
        if (this.view.getLocation() == null) {
            // Replaces the first map with one built by the overload that takes no location
            // parameter.
            authMap = repo.getEnterpriseRequestHelper()
                    .makeMapForQaAuth(qrCodeData, repo.getDeviceInfo(), repo.getMobileAppInfo(), workOrder.getWorkOrderId().intValue(), serverStateId);
        }

        repo.postQaCapture(authMap, new QaRepo.PostQaCaptureCallback() {

            @Override
            public void onSuccess(QaAuthResult response) {
                // The view may have been dropped while the request was pending; the result is then
                // discarded.
                if (view == null) return;
                manageResponse(response, qrCodeData);
            }

            @Override
            public void onError(int errorCode, String description, String statusId) {
                if (view == null) return;
                // -2 shows the network popup. 401 shows the logout dialog and wipes the stored
                // token and database. Any other code goes to the generic error dialog with the
                // server's description and status id.
                switch (errorCode) {
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    case 401:
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    default:
                        view.showCommonErrorDialog(errorCode, description, statusId);
                        break;
                }
            }
        });
    }

    @Override
    public void manageResponse(final QaAuthResult response, final CodeData2D qrCodeData) {

        // Runs before the status switch. While the machine is ACTIVE, a code whose message
        // checkCodeContent rejects fires the new-code event and shows the wrong-code popup, and
        // the server status is then ignored.
        if (!qualityReassessmentStateMachine.checkCodeContent(qrCodeData.getMessage()) && qualityReassessmentStateMachine.getCurrentState().getStateId() == QualityReassessmentState.ACTIVE.getStateId()) {
            qualityReassessmentStateMachine.triggerNewCodeEvent();
            view.wrongCodeScannedPopup();
            return;
        }

        switch (response.getStatus()) {
            case "ok":
                // Clears the stored code content before firing the ok event, then shows the
                // cropped fingerprint of the scanned code.
                qualityReassessmentStateMachine.resetCodeContent();
                qualityReassessmentStateMachine.triggerOkEvent();
                view.showScanSuccessfullyDialog(imageUtils.cropFingerprint(qrCodeData));
                break;
            case "capture-quality":
                view.showCaptureQualityPopup(imageUtils.cropFingerprint(qrCodeData));
                break;
            case "print-quality":
                // In IDLE, the scanned message is stored for the later content check and a rescan
                // is requested. In any other state, the stored content is cleared and the printing
                // fix screen is shown. Both paths then fire the printing-issue event.
                if (qualityReassessmentStateMachine.getCurrentState().getStateId() == QualityReassessmentState.IDLE.getStateId()) {
                    qualityReassessmentStateMachine.setFaultyScanContent(qrCodeData.getMessage());
                    view.rescanCodePopup(imageUtils.cropFingerprint(qrCodeData));
                }
                else {
                    qualityReassessmentStateMachine.resetCodeContent();
                    view.showPrintingIssueFix();
                }
                qualityReassessmentStateMachine.triggerPrintingIssue();
                break;
            default: break ;
        }
    }

    @Override
    public void resetQRACodeContent() {
        qualityReassessmentStateMachine.resetCodeContent();
    }

    @Override
    public void triggerQRAPrintingIssue() {
        qualityReassessmentStateMachine.triggerPrintingIssue();
    }
}
