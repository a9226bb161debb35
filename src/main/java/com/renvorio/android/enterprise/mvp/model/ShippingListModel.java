/*
 * Fetches the shipping work orders for the logged-in user's email from the database on the disk
 * I/O executor and hands them to a callback on the main thread.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.room.WorkOrder;

import java.util.List;

public class ShippingListModel extends CommonDataRepo {

    public interface ShippingWosCallback {
        void onRetrieved(List<WorkOrder> wos);
    }

    public ShippingListModel(Context context) {
        super(context);
    }

    public void getAllShippingWos(ShippingWosCallback callback) {
        stTaskExecutor.executeOnDiskIO(()-> {
            // MainApplication.user must be set before this runs, since its email selects the rows;
            // the callback is not null-checked.
            List<WorkOrder> list = appDatabase.workOrderDao().getAllShippingWOs(MainApplication.user.getEmail());
            stTaskExecutor.postToMainThread(() -> {
                callback.onRetrieved(list);
            });
        });
    }
}
