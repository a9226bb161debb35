/*
 * Declares the contract between the production navigation screen and its presenter. The View side
 * renders a list of stage UI models for a production state, toggles the submit button, shows
 * completion, retry and stage popups, and starts the investigation, finishing or scanning flows.
 * The Presenter side takes the work order and state machine, reacts to navigation clicks, scan
 * results and state changes, and pushes updates to the server. Each side is tied to the other
 * through the base fragment view and presenter interfaces.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.WorkOrder;

import java.util.List;

public interface ProductionNavContract {
    interface View extends BaseFragmentView<Presenter>, ErrorView, LoadingView {

        void showLPRIssueDialog(@NonNull int title, @NonNull int content);

        /**
         * The state machine is passed along with the UI models and the current state.
         */
        void setupUI(List<PrUiModel> listUiModel, ProductionState productionState, StateMachine sm);

        void showProductionComplete();

        void startInvestigationFlow(Bundle extras);

        void startFinishingFlow(Bundle extras);

        void startScanningActivityForResult(WorkOrder wo, StateMachine stateMachine, int requestCode);

        void disableSubmit();
        void enableSubmit();

        void setWorkOrderInfo(WorkOrder workOrder);
        void confirmComplete();

        /**
         * The presenter supplies the button callback, so it decides what the popup's button does.
         */
        void showRefPopup(MaterialDialog.SingleButtonCallback callback);

        void showTryAgain();

        void redoMRConfirmationPopup();
    }

    interface Presenter extends BaseFragmentPresenter<View> {

        void initSessionData(WorkOrder wo, StateMachine stateMachine);

        StateMachine transformStateMachine(StateMachine stateMachine);

         void initSessionUi();

        void handleUiLogic(ProductionState productionState);

        void updateOnServer();

        /**
         * Takes the production state that was clicked and a request code, the same int type that
         * startScanningActivityForResult and submitWorkOrder receive.
         */
        void handleNavigationClick(ProductionState productionState, int requestCode);

        void refreshFinishingStatus();

        void completeQa();

        void deleteExistingScans(Boolean mrStillTainted);

        void updateWo(WorkOrder wo);

        void handleMRLogic(ProductionState productionState);

        void implementStateChange(StateMachine stateMachine, Boolean resolvePIP);

        void reflectScanResults(StateMachine stateMachine);

        void submitWorkOrder(int requestCode);

        void resetToMr();

        void goBackToMr();
    }
}
