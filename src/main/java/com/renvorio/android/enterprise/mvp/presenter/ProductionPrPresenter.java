/*
 * Drives the production scan screen by sorting each SDK scan result by processing status and code
 * state. Good regular codes are posted for authentication with device, app, work order and state
 * data. The server's status word then decides whether progress is counted, a duplicate is flagged,
 * a rescan is asked for, or a printing issue is recorded. Besides the banner counters, the
 * presenter moves two state machines: the quality reassessment one for rescans and the main one
 * for printing issues. initSessionInfo must run before any scan or network method, because they
 * read the work order, application type and state machines it stores.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.defs.QualityReassessmentState;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.ProductionPrModel;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.MelletraImageUtils;
import com.google.gson.Gson;
import com.melletra.mobile.android_api.model.QA.CodesStatus;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeOrigin;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ProductionPrPresenter implements ProductionPrContract.Presenter {

    ProductionPrContract.View view;
    ProductionPrModel repo;

    /**
     * Set by the view and read only by resume, which picks between moving to the next fragment and
     * restarting the camera.
     */
    boolean serverResultAvailable = false;

    /**
     * Counts printing issues recorded after a failed rescan and is shown in the banner.
     */
    int issuesCount = 0;
    /**
     * Stays -1 until a code status fetch succeeds and then becomes 1; while it is -1,
     * haveEnoughCodesBeenScanned returns true even at zero scans, since 0 >= -1.
     */
    private int requiredScans = -1;
    /**
     * Used for serialized work orders only: distinct codes with a good scan, seeded from the
     * server and then raised locally.
     */
    private int distinctGoodCodesCount = 0;
    /**
     * Used for static and hybrid work orders only: every good scan counts, including repeats of
     * the same code.
     */
    private int goodScansCount = 0;
    StateMachine stateMachine;
    QualityReassessmentStateMachine qRAStateMachine;

    WorkOrder workOrder;
    CodeApplicationType applicationType;
    int impositions = 0;

    MelletraImageUtils imageUtils = new MelletraImageUtils();

    public ProductionPrPresenter(ProductionPrModel repo, ProductionPrContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void onSdkResult(ScanResult sdkResult) {

        // Only COMPLETED and BLOCKED results act here; any other status goes straight to
        // passOnResult.
        switch (sdkResult.getProcessingStatus()) {

            case COMPLETED:

                switch (sdkResult.getQrCodeData().getState()) {
                    case OK:
                        // A good read whose origin is not regular is not authenticated and is
                        // reported as not belonging to the work order.
                        if( sdkResult.getQrCodeData().getOrigin() == CodeOrigin.REGULAR)
                            onCompletedOk(sdkResult.getQrCodeData());
                        else{
                            view.hideResultOverlay();
                            view.showCodeNotInWODialog();
                        }
                        break;
                    case NO_AUTH:
                    case NOT_PROPRIETARY:
                        view.reInitialiseCamera();
                        break;
                    case BLURRY:
                        view.showScanningTimeOutDialog();
                        break;
                }
                break;

            case BLOCKED:
                view.showScanningTimeOutDialog();
                break;
            default:
                break;
        }
        view.passOnResult();
    }

    @Override
    public void getMinProcessNumber() {
        view.showProgress();

        Map<String, String> params = new HashMap<>();
        // The server gets the server id of the main state machine's current state, not the
        // reassessment state.
        String qa_state = Integer.toString(getCurrentStateForServer());
        params.put("qa_state", qa_state);

        String woId = "" + workOrder.getWorkOrderId();
        repo.updateCodeStatus(woId, params, new QaRepo.GetCodeStatusCallback() {
            @Override
            public void onSuccess(CodesStatus model) {
                // The response can arrive after dropView, so a detached presenter drops it without
                // touching the UI.
                if(view == null)
                    return;

                // The server totals replace the local counters, so progress is resynchronised on
                // each fetch; an application type outside the three cases throws inside the
                // callback.
                switch (applicationType) {
                    case SERIALIZED:
                        distinctGoodCodesCount = model.getTotalCodesScannedOk();
                        break;
                    case HYBRID:
                    case STATIC:
                        goodScansCount = model.getTotalScansPerformedOk();
                        break;
                    default:
                        throw new RuntimeException("Un-managed code application type");
                }

                // The required count is set to one on every success, whatever the response holds.
                requiredScans = 1;

                view.hideProgress();

                // set value and ui on screen
                view.reInitialiseCamera();

                setBottomMessage();
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorBody) {
                if (view == null)
                    return;
                view.hideProgress();

                // A 401 logs the user out and wipes the stored token and database; any code other
                // than 401 or -2 shows the server's title and body.
                switch (errorCode) {
                    case 401:
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    case -2: // no network
                        view.showNetworkIssuePopup();
                        break;
                    default:
                        view.loadMinProcessNumberErrorDialog(errorTitle, errorBody);
                        break;
                }
            }
        });
    }

    @Override
    public boolean updateProgressAmount(QaAuthResult qaAuthResult) {

        // For serialized codes the counter rises only when the server reports exactly one good
        // scan, that is, the first good read of that code, so a report of 2 leaves it unchanged.
        // Static and hybrid orders count every call. The method always returns true, so
        // manageResponse always shows the success dialog after it.
        switch (applicationType) {
            case SERIALIZED:
                if (Integer.valueOf(qaAuthResult.getGoodScanCount()) == 1) {
                    distinctGoodCodesCount = distinctGoodCodesCount + 1;
                }
                break;
            case HYBRID:
            case STATIC:
                goodScansCount = goodScansCount + 1;
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }

        setBottomMessage();
        return true;
    }

    public void setBottomMessage() {
        switch (applicationType) {
            case SERIALIZED:
                view.customiseBanner(distinctGoodCodesCount, issuesCount);
                break;
            case STATIC:
            case HYBRID:
                view.customiseBanner(goodScansCount, issuesCount);
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }

    }

    @Override
    public boolean haveEnoughCodesBeenScanned() {
        switch (applicationType) {
            case SERIALIZED:
                return distinctGoodCodesCount >= requiredScans;
            case HYBRID:
            case STATIC:
                return goodScansCount >= requiredScans;
            default:
                throw new RuntimeException("Un-managed code application type");
        }
    }

    @Override
    public void manageResponse(QaAuthResult result, CodeData2D readingResult) {

        String status = result.getStatus();
        switch (status) {
            case "ok":

                // Clears any content stored by an earlier print-quality result and fires the ok
                // event before progress is counted.
                qRAStateMachine.resetCodeContent();
                qRAStateMachine.triggerOkEvent();

                // A serialized code whose good scan count is above 1 has already been counted, so
                // only the duplicate popup is shown and progress is left alone.
                if (Integer.valueOf(result.getGoodScanCount()) > 1 && applicationType == CodeApplicationType.SERIALIZED) {
                    view.showDuplicateCodePopup();
                } else {

                    if (updateProgressAmount(result))
                        view.showSuccessfulScanDialog(imageUtils.cropFingerprint(readingResult));
                }
                break;

            case "print-quality": //print quality action

                // IDLE means this is the first print-quality result for the code, so its content
                // is stored for onCompletedOk to compare against the rescan.
                if (qRAStateMachine.getCurrentState().getStateId() == QualityReassessmentState.IDLE.getStateId()) {

                    //the state is idle (before rescan)

                    // check for duplicate code
                    if (result.getGoodScanCount() > 1 && applicationType == CodeApplicationType.SERIALIZED) {
                        view.showDuplicateCodePopup();
                        // Returning here also skips the reassessment printing issue event below,
                        // so a duplicate leaves that state machine where it was.
                        return;
                    } else {
                        // set faulty code content
                        qRAStateMachine.setFaultyScanContent(readingResult.getMessage());
                        view.showPrintQualityPopup(imageUtils.cropFingerprint(readingResult));

                    }
                } else {
                    //the state is NOT idle (after one rescan), trigger printing issue
                    qRAStateMachine.resetCodeContent();
                    // A second print-quality failure is final: the issue count rises, the view and
                    // the main state machine both record a printing issue, and the work order
                    // status is saved locally with the imposition count.
                    issuesCount++;
                    view.triggerPrintingIssueAndPassOn();
                    stateMachine.triggerPrintingIssue();

                    //update in Local DB
                    repo.updateWoStatus(workOrder, stateMachine, impositions);

                    //set ui content
                    view.showFailedRescanPopup(imageUtils.cropFingerprint(readingResult));
                }
                // This line is reached from both the first-failure and the after-rescan branches,
                // so the reassessment machine gets a printing issue event in every print-quality
                // case except a duplicate.
                qRAStateMachine.triggerPrintingIssue();

                break;

            case "capture-quality": //capture quality action
                // A capture quality result only asks for a better capture and changes no counter
                // or state machine.
                view.showCaptureQualityPopup(imageUtils.cropFingerprint(readingResult));
                break;

            default:
                // An unknown status is shown with code 200 and the whole result serialised to JSON
                // as the body.
                view.showCommonErrorDialog(200, view.getStringForResid(R.string.feedback_type_message_error), new Gson().toJson(result));
                break;
        }
    }

    private int getCurrentStateForServer() {
        return stateMachine.getCurrentState().getServerStateId();
    }

    @Override
    public void callAuthenticationAPI(CodeData2D readingResult) {

        int woId = workOrder.getWorkOrderId().intValue();
        Map<String, RequestBody> placeHolder = repo.getEnterpriseRequestHelper().makeMapForQaAuth(readingResult, view.getLocation(), repo.getDeviceInfo(), repo.getMobileAppInfo(), woId, getCurrentStateForServer());
        // The map with location is always built first; when the view has no location, a second map
        // is built with the overload that takes none, and that one is sent.
        final Map<String, RequestBody> params = view.getLocation() == null ? repo.getEnterpriseRequestHelper().makeMapForQaAuth(readingResult, repo.getDeviceInfo(), repo.getMobileAppInfo(), woId, getCurrentStateForServer()) : placeHolder;

        repo.postQaCapture(params, new QaRepo.PostQaCaptureCallback() {
            @Override
            public void onSuccess(QaAuthResult result) {

                if(view == null)
                    return;
                view.hideResultOverlay();
                manageResponse(result, readingResult);

            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorBody) {
                if(view == null)
                    return;
                // A 401 logs out and wipes stored data; 400 and 404 both mean the code did not
                // match; 409 means the code is not in this work order.
                switch (errorCode) {
                    case 401:
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    case 400:
                    //nobreak;
                    case 404: // if mismatch
                        view.showCodeNotMatchDialog();
                        break;
                    case 409: //web:code not in WO manage as popup
                        view.showCodeNotInWODialog();
                        break;
                    default:
                        view.showCommonErrorDialog(errorCode, errorTitle, errorBody);
                        break;
                }
            }
        });
    }

    @Override
    public void onCompletedOk(CodeData2D qrCodeData) {
        // data:read normal state: TRY to trigger code
        if (!qRAStateMachine.checkCodeContent(qrCodeData.getMessage()) && qRAStateMachine.getCurrentState().getStateId() == QualityReassessmentState.ACTIVE.getStateId()) {
            //if qrcode content is new
            qRAStateMachine.triggerNewCodeEvent();
            view.wrongCodeScannedPopup();
        } else {
            // successfully triggered new code event,
            // OR code content are the same (for data:read in active state), proceed with reading

            callAuthenticationAPI(qrCodeData);
        }
    }

    @Override
    public void resume() {
        // getMinProcessNumber only starts the request, so the branch below runs at once; a later
        // successful response calls reInitialiseCamera and setBottomMessage as well.
        getMinProcessNumber();
        if (serverResultAvailable) {
            view.goToNextFragment();
        } else {
            view.reInitialiseCamera();
        }
    }

    @Override
    public void initSessionInfo(WorkOrder workOrder, CodeApplicationType applicationType, QualityReassessmentStateMachine qRAStateMachine, StateMachine stateMachine, int imp) {
        this.workOrder = workOrder;
        this.qRAStateMachine = qRAStateMachine;
        this.applicationType = applicationType;
        this.stateMachine = stateMachine;
        this.impositions = imp;
    }

    @Override
    public void resetQRACodeContent() {
        qRAStateMachine.resetCodeContent();
    }

    /**
     * Records a printing issue on both state machines and the view, like the after-rescan branch
     * of manageResponse, but without raising issuesCount or saving the work order status.
     */
    @Override
    public void goBackToMr() {
        resetQRACodeContent();
        triggerQRAPrintingIssue();
        stateMachine.triggerPrintingIssue();
        view.triggerPrintingIssueAndPassOn();
    }

    @Override
    public void triggerQRAPrintingIssue() {
        qRAStateMachine.triggerPrintingIssue();
    }

    @Override
    public void setServerResultAvailable(Boolean isAvailable) {
        // A null Boolean would throw NullPointerException when unboxed here.
        serverResultAvailable = isAvailable;
    }


    @Override
    public void takeView(ProductionPrContract.View view) {
        this.view = view;
    }

    /**
     * Callbacks still in flight check for a null view and stop, so nothing reaches a detached
     * screen.
     */
    @Override
    public void dropView() {
        this.view = null;
    }
}
