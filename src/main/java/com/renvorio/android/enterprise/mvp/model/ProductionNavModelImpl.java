/*
 * Supplies ready-made PrUiModel items for the production navigation list and two production
 * actions. Each getter builds new objects through PrUiModel.Builder on every call.
 * createScanningBundle packs the arguments a scanning screen reads, and submitWoQa relays a
 * work-order QA submission to the API. API, database and executor access come from QaRepo.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.os.Bundle;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.WorkOrderResetSubmitResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ProductionNavModelImpl extends QaRepo implements ProductionNavModel{
    public ProductionNavModelImpl(Context context) {
        super(context);
    }

    @Override
    public PrUiModel getGeneralButton() {
        // The general button is the default make-ready button, so changing getDefaultButton
        // changes both.
        return getDefaultButton();
    }

    @Override
    public PrUiModel getSimpleDivider() {
        PrUiModel.Divider divider = new PrUiModel.Divider();
        // The mini flag marks the short divider. The dual flag is not set, so it keeps Divider's
        // default.
        divider.setMiniDivider(true);
        return new PrUiModel(new PrUiModel.Builder()
                .setIsDivider(true)
                .setDivider(divider));
    }

    @Override
    public PrUiModel getDualDivider() {
        PrUiModel.Divider divider = new PrUiModel.Divider();
        // Sets mini to false explicitly as well as setting dual to true.
        divider.setMiniDivider(false);
        divider.setDualDivider(true);
        return new PrUiModel(new PrUiModel.Builder()
                .setIsDivider(true)
                .setDivider(divider));
    }

    /**
     * Active, pulsing make-ready button with the regular style and the circle_selector background.
     */
    public PrUiModel getDefaultButton() {
        return  new PrUiModel(new PrUiModel.Builder()
                .setTitle(R.string.production_state_make_ready)
                .setSubHeading(R.string.production_state_make_ready_scan)
                .setIsDivider(false)
                .setIsRegular(true)
                .setIsPulseAnimated(true)
                .setIcon(R.drawable.triangle)
                .setBgRes(R.drawable.circle_selector));
    }

    @Override
    public PrUiModel getDisabledButton() {
        // Greyed counterpart: no pulse, not regular, grey background, and a reference label with
        // no subheading.
        return new PrUiModel(new PrUiModel.Builder()
                .setTitle(R.string.label_reference)
                .setIsDivider(false)
                .setIsRegular(false)
                .setIsPulseAnimated(false)
                .setIcon(R.drawable.triangle)
                .setBgRes(R.drawable.grey_circle_selector));
    }

    public Bundle createScanningBundle(WorkOrder workOrder, StateMachine stateMachine, int productionStateServerId) {
        Bundle bundle = new Bundle();
        // These keys must match the ones the receiving screen reads. The WorkOrder and the
        // StateMachine go in through putSerializable.
        bundle.putSerializable("workorder", workOrder);
        bundle.putSerializable("state_machine", stateMachine);
        bundle.putInt("ProductionStateServerId", productionStateServerId);
        return bundle;
    }


    public void submitWoQa(String workOrderId, String customerMaterialNumber, String operatorName, String startDate, String endDate, String token, String remarks, String reason, SubmitWoCallback callback) {
        // Arguments reach submitQaWorkOrder in the same order and unchecked. The
        // WorkOrderResetSubmitResponse body is passed on as returned.
        getApi().submitQaWorkOrder(workOrderId, customerMaterialNumber, operatorName, startDate, endDate, token, remarks, reason, new STECallback<WorkOrderResetSubmitResponse>() {
            @Override
            public void onSuccess(Call<WorkOrderResetSubmitResponse> call, Response<WorkOrderResetSubmitResponse> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }
}
