/*
 * Screen actions for the production navigation flow: building the step list from PrUiModel items,
 * the production state and a StateMachine, toggling submit, and showing completion, errors,
 * loading or a retry prompt. It also starts scanning for a work order with a request code.
 */
package com.renvorio.android.enterprise.mvp.view;

import android.content.res.Resources;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;
import com.renvorio.android.enterprise.room.WorkOrder;

import java.util.List;

public interface ProductionNavView {
    void setupUI(List<PrUiModel> productionSteps, ProductionState productionState, StateMachine mStateMachine, Resources resources);

    void disableSubmit();

    void enableSubmit();

    void showProductionComplete();

    void startScanningActivityForResult(WorkOrder workOrder, int requestCode);

    void showErrorDialog(int errorCode, String error, String errorMsg);

    void showLoading();

    void hideLoading();

    void setWorkOrderInfo(WorkOrder workOrder);

    void showTryAgain();
}
