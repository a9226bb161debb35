/*
 * Shared base for the QA and production models. It writes work orders to the local Room database
 * on the inherited disk-IO executor and wraps the QA endpoints (code status, scan reset, capture
 * upload, state change, tolerances) in small listener interfaces. updateWoStatus ties the two
 * sides together: it saves the new QA state locally and then reports it to the server. Several
 * subclasses add nothing and rely entirely on these methods.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.CodesStatus;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_api.model.QA.WorkOrderResetSubmitResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class QaRepo extends CommonDataRepo {

    public QaRepo(Context context) {
        super(context);
    }

    /**
     * Callback for work-order submission, used by ProductionNavModelImpl.submitWoQa.
     */
    public interface SubmitWoCallback {
        void onSuccess(WorkOrderResetSubmitResponse workOrderResetSubmitResponse);
        void onError(int errorCode, String message, String details);
    }

    public void updateWorkOrder(WorkOrder workOrder) {
        // Runs updateWo on the disk-IO executor and returns at once, so a read right after the
        // call may still see the old row.
        stTaskExecutor.executeOnDiskIO(() -> appDatabase.workOrderDao().updateWo(workOrder));
    }

    public void updateWoStatus(WorkOrder workOrder, StateMachine stateMachine, int quantity) {
        // The id comes from the state machine's current state, so the machine must already be in
        // the new state when this is called.
        workOrder.setQaState(stateMachine.getCurrentState().getServerStateId());
        updateWorkOrder(workOrder);
        String type = CodeApplicationType.STATIC.getTypeString();
        // TextUtils.isEmpty is true for null as well as "", so a missing code-application value
        // counts as STATIC.
        if (!TextUtils.isEmpty(workOrder.getCodeApplication())) {
            type = workOrder.getCodeApplication();
        }
        boolean isStaticCodeApp = TextUtils.equals(type, CodeApplicationType.STATIC.getTypeString());
        Integer qty = null;
        // Only static code application sends a quantity. For example, codeApplication null with
        // quantity 25 posts 25, while any other non-empty type posts null.
        if (isStaticCodeApp) {
            qty = Integer.valueOf(quantity);
        }

        // The work order id becomes a String by concatenation. The server call starts without
        // waiting for the local write, and the empty callback discards its outcome.
        postQaState("" + workOrder.getWorkOrderId(), stateMachine.getCurrentState().getServerStateId(), qty, new ApiUpdateCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(int errorCode, String message, String details) {

            }
        });
    }


    public interface GetCodeStatusCallback {
        void onSuccess(CodesStatus response);
        void onError(int errorCode, String message, String details);
    }

    public void updateCodeStatus(String workOrderId, Map<String, String> body, GetCodeStatusCallback checkCodeApiCallback) {
        // The body map is sent as given, and onSuccess runs only when response.isSuccessful() is
        // true.
        getApi().getCodesStatus(workOrderId, body, new STECallback<CodesStatus>() {
            @Override
            public void onSuccess(Call<CodesStatus> call, Response<CodesStatus> response) {
                if (response.isSuccessful()) {
                    CodesStatus codeStatus = response.body();
                    checkCodeApiCallback.onSuccess(codeStatus);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                checkCodeApiCallback.onError(errorCode, message, details);
            }
        });
    }

    /**
     * Distinct from CalibrationRepo.ApiUpdateCallback. It is used for the Void replies below.
     */
    public interface ApiUpdateCallback {
        void onSuccess();
        void onError(int errorCode, String message, String details);
    }

    public void resetScans(String codeFromQrCode, String getQaState, ApiUpdateCallback resetScansCallback) {
        // Both strings go to the API unchanged, and success carries no data.
        getApi().resetScans(codeFromQrCode, getQaState, new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                resetScansCallback.onSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                resetScansCallback.onError(errorCode, message, details);
            }
        });
    }

    public interface PostQaCaptureCallback {
        void onSuccess(QaAuthResult qaAuthResult);
        void onError(int errorCode, String message, String details);
    }

    public void postQaCapture(Map<String, RequestBody> body, PostQaCaptureCallback captureCallback) {
        // The caller assembles the part map. The QaAuthResult body passes to the callback as
        // returned.
        getApi().postQACapture(body, new STECallback<QaAuthResult>() {
            @Override
            public void onSuccess(Call<QaAuthResult> call, Response<QaAuthResult> response) {
                captureCallback.onSuccess(response.body());
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                captureCallback.onError(errorCode, message, details);
            }
        });
    }

    public void postQaState(String workOrderId, int prevStateServerId, Integer quantity, ApiUpdateCallback apiUpdateCallback) {
        // quantity is an Integer, so it may be null, which updateWoStatus sends for non-static
        // code application. In that call, prevStateServerId receives the current state's server
        // id.
        getApi().postQaState(workOrderId, prevStateServerId, quantity, new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                apiUpdateCallback.onSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                apiUpdateCallback.onError(errorCode, message, details);
            }
        });
    }

    public void updateTolerances(String workorder_id, ApiUpdateCallback callback) {
        // Sends the work order id to the tolerances endpoint. Success carries no data.
        getApi().updateTolerances(workorder_id, new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                callback.onSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String message, String details) {
                callback.onError(errorCode, message, details);
            }
        });
    }

}
