/*
 * Removes association records matching a campaign, extended id and data key on the disk I/O
 * executor, returning at once without any completion callback.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

public class ScmAssociateToScanningModel extends ScmRepo {

    public ScmAssociateToScanningModel(Context context) {
        super(context);
    }

    public void deleteAssociateRecords(final String campaignId, final String extendedId, final String dataKey) {
        stTaskExecutor.executeOnDiskIO(() -> appDatabase.scmAssociationDao().deleteAssociateRecords(campaignId,
                extendedId, dataKey));
    }
}
