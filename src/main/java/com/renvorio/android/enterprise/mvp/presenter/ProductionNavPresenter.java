/*
 * Drives a production navigation screen for a work order. It keeps the current StateMachine, turns
 * that state into a row of buttons and dividers through buttonStatesTable, and hands them to the
 * view. Clicks come back through handleNavigationClick, which opens the scanning, investigation or
 * finishing flows or starts a reset back to make-ready. State changes are posted with
 * updateOnServer, and finishing progress is fetched by refreshFinishingStatus into the shared
 * FinishingPhase; its complete flag, together with the CPR state, decides whether submit is
 * enabled. The view, work order and state machine are shared by all the async callbacks, so
 * initSessionData must run before initSessionUi or any click handling.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.defs.OrderStatus;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.mvp.model.ProductionNavModelImpl;
import com.renvorio.android.enterprise.mvp.model.QaRepo;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.CodesStatus;
import com.melletra.mobile.android_api.model.QA.WorkOrderResetSubmitResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionNavPresenter implements ProductionNavContract.Presenter {
    public static final String TAG = "ProductionNavPresenter";
    public static final String NUMBER_OF_IMPOSITION_TAG = "nbOfImpositions";

    /**
     * Cell values of buttonStatesTable. In handleUiLogic, NotApplicable has no case and adds
     * nothing to the item list, so rows with NotApplicable in columns 5 and 6 yield five items and
     * the other rows yield seven; Completed has no case either and does not appear in the table.
     */
    public enum ButtonStates {Available, Completed, CompletedAndUnavailable, Unavailable, Investigate, NotApplicable, SingleDivider, DualDivider, CompletedAndAvailable}

    // Rows are indexed by ProductionState.getStateId(), columns by navigation position
    private final ButtonStates[][] buttonStatesTable = {
        {ButtonStates.Available, ButtonStates.SingleDivider,   ButtonStates.Unavailable, ButtonStates.SingleDivider, ButtonStates.Unavailable, ButtonStates.NotApplicable, ButtonStates.NotApplicable},
        {ButtonStates.CompletedAndAvailable, ButtonStates.SingleDivider,   ButtonStates.Available, ButtonStates.SingleDivider, ButtonStates.Unavailable, ButtonStates.NotApplicable, ButtonStates.NotApplicable},
        {ButtonStates.CompletedAndAvailable,    ButtonStates.SingleDivider,   ButtonStates.CompletedAndUnavailable, ButtonStates.SingleDivider, ButtonStates.Available, ButtonStates.DualDivider, ButtonStates.Available},
        {ButtonStates.CompletedAndAvailable,    ButtonStates.SingleDivider,   ButtonStates.CompletedAndUnavailable, ButtonStates.SingleDivider, ButtonStates.Investigate, ButtonStates.NotApplicable, ButtonStates.NotApplicable},
        {ButtonStates.CompletedAndAvailable, ButtonStates.SingleDivider,   ButtonStates.CompletedAndUnavailable, ButtonStates.SingleDivider, ButtonStates.Unavailable, ButtonStates.NotApplicable, ButtonStates.NotApplicable},
        {ButtonStates.CompletedAndAvailable, ButtonStates.SingleDivider,   ButtonStates.CompletedAndUnavailable, ButtonStates.SingleDivider, ButtonStates.CompletedAndAvailable, ButtonStates.DualDivider, ButtonStates.Available},
    };


    /**
     * Impositions count handed to the scanning activity and sent with the QA state in
     * updateOnServer, but only when the work order's code application is static; it stays 0 unless
     * set from outside.
     */
    public int nbOfImpositions = 0;

    ProductionNavContract.View view;

    ProductionNavModelImpl repo;

    /**
     * Read by every server call for its id; null until initSessionData or setWorkOrder runs.
     */
    WorkOrder workOrder;

    /**
     * Current production state shared by rendering, click handling and the async callbacks; null
     * until initSessionData or setStateMachine runs.
     */
    StateMachine stateMachine;

    /**
     * Finishing progress filled by refreshFinishingStatus; the setter may replace it with null,
     * which every reader checks and then treats as not complete.
     */
    FinishingPhase finishingPhase = new FinishingPhase();

    /**
     * Set by resetToMr and consumed in updateOnServer's success callback, where it is cleared and
     * the scanning activity is launched once the new state has been saved.
     */
    boolean resetToMr = false;

    /**
     * The view can be swapped later with takeView and cleared with dropView; every callback
     * returns early once it is null.
     */
    public ProductionNavPresenter(ProductionNavContract.View view, ProductionNavModelImpl repo) {
        this.view = view;
        this.repo = repo;
    }

    public boolean isResetToMr() {
        return resetToMr;
    }

    public void setResetToMr(boolean resetToMr) {
        this.resetToMr = resetToMr;
    }

    public FinishingPhase getFinishingPhase() {
        return finishingPhase;
    }

    public void setFinishingPhase(FinishingPhase finishingPhase) {
        this.finishingPhase = finishingPhase;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void takeView(ProductionNavContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * Order matters: the work order is stored before the view shows it, and the normalised state
     * machine must be in place before initSessionUi reads it.
     */
    @Override
    public void initSessionData(WorkOrder workOrder, StateMachine stateMachine) {
        this.workOrder = workOrder;
        view.setWorkOrderInfo(workOrder);
        this.stateMachine = transformStateMachine(stateMachine);
    }

    /**
     * NONE becomes a new machine starting at MR, and SMR and LPR are replaced by new machines at
     * the same state. Any other state is returned as the same instance.
     */
    @Override
    public StateMachine transformStateMachine(StateMachine stateMachine) {
        if (stateMachine.getCurrentState() == ProductionState.NONE) {
            stateMachine = new StateMachine(ProductionState.MR);
        } else if (stateMachine.getCurrentState() == ProductionState.SMR) {
            stateMachine = new StateMachine(ProductionState.SMR);
        } else if (stateMachine.getCurrentState() == ProductionState.LPR) {
            stateMachine = new StateMachine(ProductionState.LPR);
        }
        return stateMachine;
    }

    /**
     * Renders the buttons for the current state without posting it to the server. In CPR it also
     * fetches finishing progress, whose callback renders again.
     */
    @Override
    public void initSessionUi() {
        implementStateChange(stateMachine, false);
        if (stateMachine.getCurrentState() == ProductionState.CPR) {
            refreshFinishingStatus();
        }
    }

    /*
     * Finishing Logic
     * */
    @Override
    public void refreshFinishingStatus() {
        //See if more codes needed -True Complete-
        Map<String, String> params = new HashMap<>();
        // Asks the server for code status at the finishing QA state and stores the totals in
        // finishingPhase. Completion needs 20: static and hybrid applications count scans
        // performed ok, and other types count codes scanned ok. For example, a static order with
        // 25 ok scans is complete, while a non-static one with 19 ok codes is not.
        params.put("qa_state", Integer.toString(ProductionState.FINISHING.getServerStateId()));
        //Get Code Status
        view.showProgress();
        repo.updateCodeStatus("" + workOrder.getWorkOrderId(), params, new QaRepo.GetCodeStatusCallback() {
            @Override
            public void onSuccess(CodesStatus codeStatus) {
                // The request can finish after dropView, so a null view means the screen is gone
                // and the result is dropped.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                boolean isStatic = (codeStatus.getCodeApplication() == CodeApplicationType.STATIC.getTypeId()) || (codeStatus.getCodeApplication() == CodeApplicationType.HYBRID.getTypeId());

                //Update Local
                finishingPhase.setTotalOkScans(codeStatus.getTotalCodesScannedOk());
                finishingPhase.setTotalOkCodes(codeStatus.getTotalScansPerformedOk());
                // Issues are all scans minus ok scans, so 30 scans with 27 ok give 3. A non-zero
                // count changes the finishing subheading in handleUiLogic.
                finishingPhase.setIssuesDetected(codeStatus.getTotalScansPerformed() - codeStatus.getTotalScansPerformedOk());
                if (isStatic && (codeStatus.getTotalScansPerformedOk() >= 20)) {
                    finishingPhase.setComplete(true);
                } else if (!isStatic && (codeStatus.getTotalCodesScannedOk() >= 20)) {
                    finishingPhase.setComplete(true);
                } else {
                    finishingPhase.setComplete(false);
                }
                // Re-renders with changeStatus false, so the new complete flag updates the submit
                // button without posting the state again.
                implementStateChange(stateMachine, false);
            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // A 401 ends the session: after the logout dialog the stored token and database
                // are wiped, and no retry prompt is shown.
                if (code == 401) {
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                    return;
                }
                view.showTryAgain();
            }
        });
    }

    /**
     * Starts the reset chain; the flag makes updateOnServer open the scanning activity at its end.
     * From REF the scans are deleted for REF first and the move back happens in the callback. From
     * any other state the machine moves back first, so the deletion targets the state it moves to.
     */
    @Override
    public void resetToMr() {
        resetToMr = true;
        if (stateMachine.getCurrentState() == ProductionState.REF) {
            deleteExistingScans(true);
        } else {
            //MR screen will follow
            stateMachine.triggerBackToMR();
            deleteExistingScans(false);
        }
    }

    /**
     * Moves back and posts the new state, then opens scanning at once without waiting for the post
     * to finish.
     */
    @Override
    public void goBackToMr() {
        stateMachine.triggerBackToMR();
        implementStateChange(stateMachine, true);
        view.startScanningActivityForResult(workOrder, stateMachine, nbOfImpositions);
    }

    /**
     * Deletes the server scans for the current state and then moves the machine back again in the
     * callback. With onStart true, resetScans issues a second deletion for the state reached after
     * that move. Otherwise the new state is rendered and posted straight away.
     */
    @Override
    public void deleteExistingScans(Boolean onStart) {
        view.showProgress();
        repo.resetScans("" + workOrder.getWorkOrderId(), "" + stateMachine.getCurrentState().getServerStateId(), new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                //Go To MR
                stateMachine.triggerBackToMR();
                if (onStart) {
                    resetScans();
                } else {
                    implementStateChange(stateMachine, true);
                }
            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (code == 401) {
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                    return;
                }
                view.showTryAgain();
            }
        });
    }

    /**
     * Same request as deleteExistingScans, but it always ends by moving back, rendering and
     * posting the state. The post's success callback then opens scanning if resetToMr is still
     * set.
     */
    public void resetScans() {
        view.showProgress();
        repo.resetScans("" + workOrder.getWorkOrderId(), "" + stateMachine.getCurrentState().getServerStateId(), new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                //Go To MR
                stateMachine.triggerBackToMR();
                implementStateChange(stateMachine, true);
            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (code == 401) {
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                    return;
                }
                view.showTryAgain();
            }
        });
    }

    /**
     * Stores the new machine and renders it. With changeStatus true, the submit button is settled
     * later in updateOnServer's callback; otherwise it is enabled only when finishing is complete
     * and the state is CPR.
     */
    @Override
    public void implementStateChange(StateMachine newState, Boolean changeStatus) {
        this.stateMachine = newState;
        handleUiLogic(newState.getCurrentState());
        if (changeStatus) {
            updateOnServer();
        } else {
            if (finishingPhase != null) {
                if (finishingPhase.getComplete() && (newState.getCurrentState() == ProductionState.CPR)) {
                    view.enableSubmit();
                } else {
                    view.disableSubmit();
                }
            } else {
                view.disableSubmit();
            }
        }
    }

    /**
     * Builds one entry per table column 0 to 6 from the row at the state's id, so an id outside 0
     * to 5 throws. Even columns are buttons titled make ready, referencing, press run or
     * investigate, and finishing; odd columns are dividers. A button column with no matching inner
     * case adds the default PrUiModel.
     */
    @Override
    public void handleUiLogic(ProductionState productionState) {
        List<PrUiModel> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            PrUiModel item = new PrUiModel(new PrUiModel.Builder());
            switch (buttonStatesTable[productionState.getStateId()][i]) {
                case Available:
                    switch (i) {
                        case 0:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_state_make_ready);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                        case 2:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_referencing);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                        case 4:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_state_press_run);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                        case 6:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_finishing);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                    }
                    items.add(item);
                    break;
                case CompletedAndAvailable:
                    switch (i) {
                        case 0:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_state_make_ready);
                            item.setSubHeading(R.string.production_state_is_ready);
                            item.setIcon(R.drawable.ic_redo);
                            break;
                        case 4:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_state_press_run);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                        case 6:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_finishing);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.triangle);
                            break;
                    }
                    items.add(item);
                    break;

                case SingleDivider:
                    items.add(repo.getSimpleDivider());
                    break;
                case DualDivider:
                    items.add(repo.getDualDivider());
                    break;
                case Investigate:
                    switch (i) {
                        case 4:
                            // Drawing the investigate button also clears the finishing complete
                            // flag, so submit stays disabled after this row is rendered.
                            if (finishingPhase != null) {
                                finishingPhase.setComplete(false);
                            }
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.title_investigate);
                            item.setSubHeading(R.string.production_state_make_ready_scan);
                            item.setIcon(R.drawable.camera_white);
                            items.add(item);
                            break;
                    }
                    break;
                case CompletedAndUnavailable:
                    switch (i) {
                        case 0:
                            item = repo.getGeneralButton();
                            item.setTitle(R.string.production_state_make_ready);
                            item.setSubHeading(R.string.production_state_is_ready);
                            item.setIcon(R.drawable.ic_redo);
                            break;
                        case 2:
                            item = repo.getDisabledButton();
                            item.setTitle(R.string.production_referencing);
                            item.setBgResource(R.drawable.grey_circle_selector);
                            item.setIcon(R.drawable.ic_done_white_48dp);
                            break;
                    }
                    items.add(item);
                    break;
                case Unavailable:
                    switch (i) {
                        case 2:
                            item = repo.getDisabledButton();
                            item.setTitle(R.string.production_referencing);
                            item.setBgResource(R.drawable.grey_circle_selector);
                            item.setIcon(-1);
                            break;
                        case 4:
                            item = repo.getDisabledButton();
                            item.setTitle(R.string.production_state_press_run);
                            item.setBgResource(R.drawable.grey_circle_selector);
                            item.setIcon(-1);
                            break;
                    }
                    items.add(item);
                    break;
            }
        }
        //Intercept for setting up subheading on submit button
        if (stateMachine.getCurrentState() == ProductionState.CPR) {
            // Checks the stored machine rather than the parameter; implementStateChange sets both
            // to the same state first. Indexes 4 and 6 need one of the seven-item rows, those
            // whose columns 5 and 6 are DualDivider and Available.
            items.get(4).setSubHeading(R.string.submit_ready);
            if (finishingPhase != null) {
                // Submit is enabled only when finishing is complete, and the finishing subheading
                // then shows whether any scan issues were found.
                if (finishingPhase.getComplete()) {
                    view.enableSubmit();
                    //Modify Confirmation Section
                    if (finishingPhase.getIssuesDetected()!=0) {
                        items.get(6).setSubHeading(R.string.submit_ready_issues);
                    }else{
                        items.get(6).setSubHeading(R.string.submit_ready);
                    }
                } else {
                    view.disableSubmit();
                }
            } else {
                view.disableSubmit();
            }
        }
        view.setupUI(items, productionState, stateMachine);
    }

    /**
     * An empty or null code application on the work order counts as static. The imposition count
     * is sent only in the static case, and null is passed otherwise. On success the server state
     * id is saved to the work order, submit is settled, the order is persisted locally, and a
     * pending resetToMr opens scanning.
     */
    @Override
    public void updateOnServer() {
        view.showProgress();
        String defaultId = CodeApplicationType.STATIC.getTypeString();
        String codeApp = !TextUtils.isEmpty(workOrder.getCodeApplication()) ? workOrder.getCodeApplication() : defaultId;
        Integer nbOfImpositionsInApi = null;
        if (TextUtils.equals(codeApp, CodeApplicationType.STATIC.getTypeString())) {
            //display static
            nbOfImpositionsInApi = nbOfImpositions;
        }
        repo.postQaState("" + workOrder.getWorkOrderId(), stateMachine.getCurrentState().getServerStateId(), nbOfImpositionsInApi, new QaRepo.ApiUpdateCallback() {
            @Override
            public void onSuccess() {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                //Save state
                workOrder.setQaState(stateMachine.getCurrentState().getServerStateId());
                if (finishingPhase != null) {
                    if (finishingPhase.getComplete() && (stateMachine.getCurrentState() == ProductionState.CPR)) {
                        view.enableSubmit();
                    } else {
                        view.disableSubmit();
                    }
                } else {
                    view.disableSubmit();
                }
                updateWo(workOrder);
                // The flag is cleared before launching, so a later state post does not open
                // scanning again.
                if (resetToMr) {
                    resetToMr = false;
                    view.startScanningActivityForResult(workOrder, stateMachine, nbOfImpositions);
                }
            }

            @Override
            public void onError(int code, String message, String errorDetail) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (code == 401) {
                    view.showLogoutDialog();
                    repo.wipeTokenAndDb();
                    return;
                }
                view.showTryAgain();
            }
        });
    }

    @Override
    public void updateWo(WorkOrder workOrder) {
        repo.updateWorkOrder(workOrder);
    }

    /**
     * Submits the order as completed with the given completed count; both that count and the
     * requested quantity are sent as strings.
     */
    @Override
    public void submitWorkOrder(int completed) {
        view.showProgress();
        repo.submitWoQa("" + workOrder.getWorkOrderId(),
            // type = production_workorder
            "production_workorder",
            //status = completed
            "completed",
            workOrder.getReferenceNumber(),
            workOrder.getExpectedDueDate(),
            workOrder.getCodeApplication(),
            "" + workOrder.getRequestedQuantity(),
            "" + completed,
            new QaRepo.SubmitWoCallback() {
                @Override
                public void onSuccess(WorkOrderResetSubmitResponse woRsp) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    // Success is a case-insensitive substring match on the detail, so a detail of
                    // "Ok" counts. Only then is the order marked completed, saved locally and the
                    // completion screen shown.
                    if (woRsp.getDetail().toUpperCase().contains("OK")) {
                        workOrder.setOrderState(OrderStatus.Completed.getState());
                        updateWo(workOrder);
                        view.showProductionComplete();
                    } else {
                        view.showTryAgain();
                    }
                }

                @Override
                public void onError(int code, String message, String errorDetail) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    if (code == 401) {
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        return;
                    }
                    // Unlike the other calls, a failed submit shows the server's code and messages
                    // instead of a retry prompt.
                    view.showCommonError(code, message, errorDetail);
                }
            });
    }

    /**
     * Only CPR and LPR react: CPR asks for confirmation, LPR shows the issue dialog, and any other
     * state does nothing.
     */
    @Override
    public void completeQa() {
        ProductionState currentState = stateMachine.getCurrentState();
        if (currentState.equals(ProductionState.CPR)) {
            view.confirmComplete();
        } else if (currentState.equals(ProductionState.LPR)) {
            view.showLPRIssueDialog(R.string.lpr_proceed_title, R.string.lpr_proceed_message);
        }
    }

    /**
     * Called with the state returned from scanning. The state is rendered and posted, and in CPR
     * finishing progress is fetched as well, so the submit button may be updated by both
     * callbacks.
     */
    @Override
    public void reflectScanResults(StateMachine newState) {
        implementStateChange(newState, true);
        if (newState.getCurrentState() == ProductionState.CPR) {
            refreshFinishingStatus();
        }
    }

    /*
     * Click Handling
     * */
    @Override
    public void handleMRLogic(ProductionState productionState) {
        // From MR or SMR the reset starts at once; any other state first asks the user through the
        // redo popup.
        if (ProductionState.MR.equals(productionState) || ProductionState.SMR.equals(productionState)) {
            resetToMr();
        } else {
            view.redoMRConfirmationPopup();
        }
    }

    /**
     * Compares ids only, so a state whose id is above REF's counts as started, while REF and any
     * lower id do not.
     */
    public boolean hasPrintingStarted() {
        if (stateMachine.getCurrentState().getStateId() <= ProductionState.REF.getStateId()) {
            return false;
        }
        return true;
    }

    /**
     * The source is the table column of the clicked item. Only 0, 2, 4 and 6 act, and any other
     * value falls through the switch and is ignored.
     */
    @Override
    public void handleNavigationClick(ProductionState productionState, int source) {
        switch (source) {
            //MR
            case 0:
                handleMRLogic(productionState);
                break;
            //Referencing
            case 2:
                // Referencing responds only in REF, and scanning opens only after the popup's
                // button is pressed.
                if (!productionState.equals(ProductionState.REF)) {
                    return;
                }
                view.showRefPopup((dialog, which) -> {
                    dialog.dismiss();
                    view.startScanningActivityForResult(workOrder, stateMachine, nbOfImpositions);
                });
                break;
            //Press Run OR Investigate
            case 4:
                //Disabled- just make sure not to launch all guns
                //Despite the UI saying otherwise
                if (!productionState.equals(ProductionState.CPR) && !productionState.equals(ProductionState.LPR)) {
                    return;
                }
                // LPR starts the investigation flow with a bundle for the current state's server
                // id; CPR reopens scanning.
                if (productionState.equals(ProductionState.LPR)) {
                    view.startInvestigationFlow(repo.createScanningBundle(workOrder, stateMachine, stateMachine.getCurrentState().getServerStateId()));
                } else {
                    view.startScanningActivityForResult(workOrder, stateMachine, nbOfImpositions);
                }
                break;
            //FINISHING
            case 6:
                // Finishing opens only after printing has started, and its bundle always uses the
                // FINISHING server state id, whatever the current state is.
                if (hasPrintingStarted()) {
                    view.startFinishingFlow(repo.createScanningBundle(workOrder, stateMachine, ProductionState.FINISHING.getServerStateId()));
                }
                break;
        }
    }
}
