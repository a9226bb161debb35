/*
 * Loads the current user's work orders from the local Room database on the disk I/O executor, then
 * delivers them on the main thread. The DAO query depends on sortOrder, and delivery is skipped
 * when no callback is given.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.room.WorkOrder;

import java.util.List;

public class WoListModel extends CommonDataRepo {

    public WoListModel(Context context) {
        super(context);
    }

    public void getCompleteWosList(int sortOrder, final WoListModel.WoListCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<WorkOrder> workordersList;
            // Only 0 selects newest first; any other value, such as 1 or -1, falls through to
            // oldest first.
            if (sortOrder == 0) {
                workordersList = appDatabase.workOrderDao().getAllWOsNewestFirst(MainApplication.user.getEmail());
            } else {
                workordersList = appDatabase.workOrderDao().getAllWOsOldestFirst(MainApplication.user.getEmail());
            }

            // The result is posted back to the main thread so the callback can update UI objects
            // directly.
            stTaskExecutor.postToMainThread(() -> {
                if (callback != null) {
                    callback.onWosFetched(workordersList);
                }
            });
        });
    }

    public interface WoListCallback {
        void onWosFetched(List<WorkOrder> workordersList);
    }
}
