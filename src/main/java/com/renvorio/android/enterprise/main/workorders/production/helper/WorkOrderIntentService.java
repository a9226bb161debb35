/*
 * Downloads every page of work orders in a background job and stores them in the Room database
 * under the logged-in user's email. It then announces the result with local broadcasts.
 * onHandleWork requests the first page. While a response has a non-empty next URL, its results are
 * added to fetchedResults and updateMechanism requests the page that URL points to. The last page
 * triggers updateWorkOrderTable, which converts and inserts the rows on the disk executor and then
 * sends the refresh broadcast. A 401 sends the token-expired broadcast, and any other error sends
 * the stop-loading broadcast with the message.
 */
package com.renvorio.android.enterprise.main.workorders.production.helper;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.model.NextUrl;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.NetworkUtils;
import com.renvorio.android.enterprise.util.TempUtils;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.WorkOrder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkOrderIntentService extends JobIntentService {

    private static final String TAG = "WorkOrderIntentService";

    ArrayList<ContentProviderOperation> ops;
    HttpHelper httpHelper = new HttpHelper();
    /**
     * Collects results across the chained page requests until the last page is reached.
     */
    List<WorkOrder> fetchedResults;

    /**
     * Unique job ID for this service.
     */
    public static final int JOB_ID = 1;

    public static void enqueueWork(Context context, Intent work) {
        // All work for this service is queued under the same JOB_ID.
        enqueueWork(context, WorkOrderIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        fetchedResults = new ArrayList<>();

        httpHelper.getWorkOrders(HttpHelper.Companion.getDEFAULT_LIMIT(), HttpHelper.Companion.getDEFAULT_OFFSET(), new STECallback<PaginatedList<WorkOrder>>() {
            @Override
            public void onSuccess(Call<PaginatedList<WorkOrder>> call, Response<PaginatedList<WorkOrder>> response) {
                // A null or empty next URL means this first page is also the last one, so its
                // results are saved directly.
                if (response.body().getNext() != null && !response.body().getNext().equals("")) {
                    // keep this page and fetch the next one
                    fetchedResults.addAll(response.body().getResults());
                    Logger.d("fetchedResults size::" + fetchedResults.size());
                    // For example, with three pages, page one is added here, page two is added in
                    // updateMechanism, and page three is added there just before the save.
                    updateMechanism(response.body().getNext());
                } else {
                    // save the data into table
                    fetchedResults = response.body().getResults();
                    updateWorkOrderTable(response.body().getResults());
                }
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {

                if (statusCode == 401) {
                    sendTokenExpirySignal();
                } else {
                    sendStopLoadingSignal(errorMessage);
                }
            }
        });
    }

    public void updateMechanism(String next) {


        // The limit and offset for the next request are taken from the server's next URL, not
        // recomputed locally.
        NextUrl nextUrl = NetworkUtils.parseUrl(next);
        // get the next page
        httpHelper.getWorkOrders(nextUrl.getLimit(), nextUrl.getOffset(), new STECallback<PaginatedList<WorkOrder>>() {
            @Override
            public void onSuccess(Call<PaginatedList<WorkOrder>> call, Response<PaginatedList<WorkOrder>> response) {
                if (response.body().getNext() != null && !response.body().getNext().equals("")) {
                    // append this page and fetch the next one
                    fetchedResults.addAll(response.body().getResults());
                    updateMechanism(response.body().getNext());
                } else {
                    fetchedResults.addAll(response.body().getResults());
                    // Saves the full accumulated list, not only this last page.
                    updateWorkOrderTable(fetchedResults);
                }
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                if (statusCode == 401) {
                    sendTokenExpirySignal();
                } else {
                    sendStopLoadingSignal(errorMessage);
                }
            }
        });
    }

    private void updateWorkOrderTable(List<WorkOrder> results) {


        // Conversion and the database insert run through executeOnDiskIO.
        new STTaskExecutor().executeOnDiskIO(() -> {

            List<com.renvorio.android.enterprise.room.WorkOrder> newList = new ArrayList<>();

            for (WorkOrder currentOne : results) {
                newList.add(
                     TempUtils.converttoNew(currentOne)
                );
            }
            Logger.d("convert workorder list done, and size:" + newList.size());
            // The update broadcast is sent only after the insert returns, so receivers that query
            // the table see the new rows.
            trySavingUsingRoom(newList);

            // after insert to db, notify that the work orders were refreshed
            sendUpdateSignal();

        });
    }

    public void trySavingUsingRoom(List<com.renvorio.android.enterprise.room.WorkOrder> newList) {
        for (com.renvorio.android.enterprise.room.WorkOrder workOrder : newList) {
            // Each row is stamped with the current user's email, and getAllWOsNewestFirst filters
            // rows by that email.
            workOrder.setAppUser(MainApplication.user.getEmail());
        }
        AppDatabase.Companion.getAppDatabase(this).workOrderDao().insertAll(newList);
        Logger.d(" saved to db ::" + newList.size());

        // This query only logs the row count after the insert.
        Logger.d(" checking from db total:: " + AppDatabase.Companion.getAppDatabase(this).workOrderDao().getAllWOsNewestFirst(MainApplication.user.getEmail()).size());
    }

    public void sendUpdateSignal() {
        Intent intent = new Intent(WORKORDER_SERVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void sendTokenExpirySignal() {
        Intent intent = new Intent(WORKORDER_SERVER_TOKEN_EXPIRED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void sendStopLoadingSignal(String reason) {
        Intent intent = new Intent(STOP_LOADING_PROGRESSBAR);
        // Receivers read the error message under the STOP_LOADING_PROGRESSBAR_REASON key.
        intent.putExtra(STOP_LOADING_PROGRESSBAR_REASON, reason);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Action strings for the local broadcasts that receivers register for.
     */
    public static final String WORKORDER_SERVER_REFRESH_ACTION = "workorder.server.refresh";
    public static final String WORKORDER_SERVER_TOKEN_EXPIRED = "workorder.server.token.expired";
    public static final String STOP_LOADING_PROGRESSBAR = "progressbar.stop";
    public static final String STOP_LOADING_PROGRESSBAR_REASON = "WorkOrderIntentService.stop.reason";


}
