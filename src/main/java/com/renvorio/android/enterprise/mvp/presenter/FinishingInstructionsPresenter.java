/*
 * Loads the work order's code-scan status for the finishing state and fills the finishing screen
 * from it. fetchFinishingStatus requests the status, initUi writes the counts to the view and into
 * the shared FinishingPhase, and defineFinishingPhase marks the phase complete once the relevant
 * count reaches FinishingScanningPresenter.MIN_NB_SCANS. initSessionInfo must run first, because
 * workOrder and applicationType are only set there.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.FinishingInstructionsModel;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.CodesStatus;

import java.util.HashMap;
import java.util.Map;

public class FinishingInstructionsPresenter implements FinishingInstructionsContract.Presenter {

    StateMachine stateMachine;
    WorkOrder workOrder;
    FinishingInstructionsContract.View view;
    FinishingInstructionsModel repo;
    FinishingPhase finishingPhase = new FinishingPhase();
    /**
     * Set by initSessionInfo; until then it is null, and switching on it throws a
     * NullPointerException.
     */
    CodeApplicationType applicationType;

    public FinishingInstructionsPresenter(FinishingInstructionsModel repo, FinishingInstructionsContract.View view) {
        this.view = view;
        this.repo = repo;

    }

    @Override
    public void takeView(FinishingInstructionsContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void fetchFinishingStatus() {
        view.showProgress();
        Map<String, String> params = new HashMap<>();
        // Asks the server for counts in the FINISHING production state, sent as that state's
        // numeric server id.
        params.put("qa_state", Integer.toString(ProductionState.FINISHING.getServerStateId()));

        // Needs initSessionInfo to have set workOrder; the id is turned into a string by
        // concatenation.
        repo.updateCodeStatus("" + workOrder.getWorkOrderId(), params, new QaRepo.GetCodeStatusCallback() {
            @Override
            public void onSuccess(CodesStatus codesStatus) {
                // The reply can arrive after dropView, so the callback does nothing once the view
                // is gone.
                if (view == null) return;
                view.hideProgress();
                initUi(codesStatus);
            }

            @Override
            public void onError(int code, String message, String ext) {
                if (view == null) return;
                view.hideProgress();
                switch (code) {
                    // network issue
                    case -2:
                        view.showNetworkIssuePopup();
                        break;
                    // not authorized
                    case 401:
                        // The logout dialog is shown first, then the stored token and database are
                        // wiped.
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
    public void defineFinishingPhase(CodesStatus codesStatus) {
        boolean isFinishingPhase = false;

        // The count that decides completion depends on the type: STATIC counts good scans, HYBRID
        // and SERIALIZED count good distinct codes. For example, 20 good scans of one static code
        // completes STATIC, but 20 scans of 3 serialized codes does not. Any type not listed
        // leaves the phase incomplete.
        switch (applicationType) {
            case STATIC:
                if (codesStatus.getTotalScansPerformedOk() >= FinishingScanningPresenter.MIN_NB_SCANS)
                    isFinishingPhase = true;
                break;
            case HYBRID:
            case SERIALIZED:
                if (codesStatus.getTotalCodesScannedOk() >= FinishingScanningPresenter.MIN_NB_SCANS)
                    isFinishingPhase = true;
                break;
        }

        finishingPhase.setComplete(isFinishingPhase);
        view.updateFinishingPhase(finishingPhase);
        view.updateFinishingResults(finishingPhase);
    }

    @Override
    public void initUi(CodesStatus codesStatus) {

        // The issues label uses the server's failure count. The issuesDetected value below is
        // derived separately.
        view.setIssuesTv(String.valueOf(codesStatus.getTotalScansPerformedFailure()));

        switch (applicationType) {
            case STATIC:
                view.setGoodScansTv(String.valueOf(codesStatus.getTotalScansPerformedOk()));
                break;
            case HYBRID:
            case SERIALIZED:
                view.setGoodScansTv(String.valueOf(codesStatus.getTotalCodesScannedOk()));
                break;
            default:
                throw new RuntimeException("Un-managed code application type");
        }

        if (finishingPhase != null) {
            finishingPhase.setTotalOkScans(codesStatus.getTotalScansPerformedOk());
            finishingPhase.setTotalOkCodes(codesStatus.getTotalCodesScannedOk());
            // Issues are derived as total scans minus good scans, e.g. 25 performed and 20 ok
            // gives 5.
            finishingPhase.setIssuesDetected(codesStatus.getTotalScansPerformed() - codesStatus.getTotalScansPerformedOk());
            view.updateFinishingPhase(finishingPhase);
        }
        // Runs after the counts are stored, so the completion flag and both view updates see the
        // fresh totals.
        defineFinishingPhase(codesStatus);
    }

    @Override
    public void initSessionInfo(WorkOrder workOrder, StateMachine mStateMachine) {
        this.workOrder = workOrder;
        this.stateMachine = mStateMachine;
        applicationType = CodeApplicationType.get(workOrder.getCodeApplication());
    }
}
