/*
 * Reads, inserts and updates update-only scan items on the disk I/O executor inherited from
 * ScmRepo. Only the read reports back, on the main thread; the writes give no completion signal.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;

import java.util.List;

public class ScmOnlyUpdateScmScanningModel extends ScmRepo {

    public ScmOnlyUpdateScmScanningModel(Context context) {
        super(context);
    }

    /**
     * The callback is checked before the hop to the main thread, so a null callback still runs the
     * query and drops the list.
     */
    @Override
    public void getScmFieldsByCidAndFromLuKey(final String campaignId, final String associationFromLuKey,
                                              final ScmOnlyUpdateItemCallback callback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmOnlyUpdateItem> list =
                    appDatabase.scmOnlyUpdateDao().getAllBySessionIdAndFromLuKey(campaignId, associationFromLuKey);
            if(callback != null) {
                stTaskExecutor.executeOnMainThread(() -> callback.onFetched(list));
            }
        });
    }

    /**
     * Returns before the insert runs; the same holds for the update below.
     */
    @Override
    public void insertScmOnlyUpdateItem(final ScmOnlyUpdateItem scmOnlyUpdateItem) {
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.scmOnlyUpdateDao().insertField(scmOnlyUpdateItem);
        });
    }

    @Override
    public void updateScmOnlyUpdateItem(final ScmOnlyUpdateItem scmOnlyUpdateItem) {
        stTaskExecutor.executeOnDiskIO(() -> {
            appDatabase.scmOnlyUpdateDao().updateField(scmOnlyUpdateItem);
        });
    }
}
