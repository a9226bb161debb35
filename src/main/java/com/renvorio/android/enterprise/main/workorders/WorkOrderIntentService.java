/*
 * A background service that downloads every work order from the server page by page and stores
 * them in the local Room database, then reports by local broadcast. onHandleIntent requests the
 * first page. While a page carries a non-empty next link, its results are added to fetchedResults
 * and updateMechanism requests the page that link describes, calling itself again until a page has
 * no next link. The collected list is converted to the Room entity type and inserted on the disk
 * IO executor, then the refresh broadcast goes out. A 401 sends the token-expired broadcast, and
 * any other error sends a stop-loading broadcast carrying the message.
 */
package com.renvorio.android.enterprise.main.workorders;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.model.NextUrl;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.NetworkUtils;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.TempUtils;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.WorkOrder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkOrderIntentService extends IntentService {
    /**
     * These action strings are the ones WorkOrderListFragment registers its receiver for. Changing
     * one here breaks that link.
     */
    public static final String WORKORDER_SERVER_REFRESH_ACTION = "workorder.server.refresh";
    public static final String WORKORDER_SERVER_TOKEN_EXPIRED = "workorder.server.token.expired";
    public static final String STOP_LOADING_PROGRESSBAR = "progressbar.stop";
    public static final String STOP_LOADING_PROGRESSBAR_REASON = "WorkOrderIntentService.stop.reason";
    private static final String TAG = "WorkOrderIntentService";
    HttpHelper httpHelper = new HttpHelper();
    ArrayList<ContentProviderOperation> ops;
    List<WorkOrder> fetchedResults;

    public WorkOrderIntentService() {
        super("WorkOrderIntentService");
    }

    /**
     * Fetches the first page of work orders from the server and
     * follows further pages if present.
     *
     * @param intent the intent passed to startService
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d("update List");
        // A fresh list is started for each intent, so results from an earlier run are not carried
        // over.
        fetchedResults = new ArrayList<WorkOrder>();

        // The first request asks for 100 orders starting at offset 0. Both values are passed as
        // strings.
        httpHelper.getWorkOrders("100", "0", new STECallback<PaginatedList<WorkOrder>>() {
            @Override
            public void onSuccess(Call<PaginatedList<WorkOrder>> call, Response<PaginatedList<WorkOrder>> response) {
                if (response.body().getNext() != null && !response.body().getNext().equals("")) {
                    fetchedResults.addAll(response.body().getResults());
                    updateMechanism(response.body().getNext());
                } else {
                    // With only one page, the list is replaced by that page's results rather than
                    // appended to. Since nothing was collected before, the content is the same.
                    fetchedResults = response.body().getResults();
                    updateWorkOrderTable(response.body().getResults());
                }
            }

            @Override
            public void onErrorResponse(int code, String json, String message) {
                // On any error, including a 401, nothing from pages already fetched is written to
                // the database.
                if (code == 401) {
                    sendTokenExpirySignal();
                } else {
                    sendStopLoadingSignal(message);
                }
            }
        });
    }

    /**
     * This method for checking if the
     * next url is present continually
     * if yes it loads it and load the corresponding data
     *
     * @param next url of the next page
     */
    public void updateMechanism(String next) {
        // Later requests use the limit and offset taken from the server's next link. For example,
        // with 250 orders and next links at offsets 100 and 200, three requests are made, and the
        // third has no next link, so 250 orders are saved.
        NextUrl encodedUrl = NetworkUtils.parseUrl(next);
        httpHelper.getWorkOrders(encodedUrl.getLimit(), encodedUrl.getOffset(), new STECallback<PaginatedList<WorkOrder>>() {
            @Override
            public void onSuccess(Call<PaginatedList<WorkOrder>> call, Response<PaginatedList<WorkOrder>> response) {
                if (response.body().getNext() != null && !response.body().getNext().equals("")) {
                    fetchedResults.addAll(response.body().getResults());
                    updateMechanism(response.body().getNext());
                } else {
                    // The last page is appended before the whole collected list is saved.
                    fetchedResults.addAll(response.body().getResults());
                    updateWorkOrderTable(fetchedResults);
                }
            }

            @Override
            public void onErrorResponse(int code, String json, String message) {
                if (code == 401) {
                    sendTokenExpirySignal();
                } else {
                    sendStopLoadingSignal(message);
                }
            }
        });
    }

    /**
     * for updating the work order list to the local database
     *
     * @param workOrders fetched work orders
     */
    private void updateWorkOrderTable(List<WorkOrder> workOrders) {
        // Conversion and the insert run as one task on the disk IO executor. The refresh broadcast
        // is sent only after insertAll returns, so receivers reload rows that are already written.
        new STTaskExecutor().executeOnDiskIO(() -> {
            List<com.renvorio.android.enterprise.room.WorkOrder> workOrders1 = new ArrayList<>();
            for (WorkOrder workOrder : workOrders) {
                workOrders1.add(TempUtils.converttoNew(workOrder));
            }
            trySavingUsingRoom(workOrders1);
            sendUpdateSignal();
        });
    }

    public void trySavingUsingRoom(List<com.renvorio.android.enterprise.room.WorkOrder> workOrders) {
        AppDatabase.getAppDatabase(this).workOrderDao().insertAll(workOrders);
    }

    /**
     * for sending signal when the update is finished
     */
    public void sendUpdateSignal() {
        Intent local = new Intent();
        local.setAction(WORKORDER_SERVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(local);
    }

    /**
     * for sending signal for token expiry
     */
    public void sendTokenExpirySignal() {
        Intent local = new Intent();
        local.setAction(WORKORDER_SERVER_TOKEN_EXPIRED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(local);
    }

    /**
     * SendStopSignal for stop loading after update failed
     */
    public void sendStopLoadingSignal(String reason) {
        Intent local = new Intent();
        local.setAction(STOP_LOADING_PROGRESSBAR);
        // The reason can be null or empty. The list fragment only toasts a reason that is
        // non-empty.
        local.putExtra(STOP_LOADING_PROGRESSBAR_REASON, reason);
        LocalBroadcastManager.getInstance(this).sendBroadcast(local);
    }

}
