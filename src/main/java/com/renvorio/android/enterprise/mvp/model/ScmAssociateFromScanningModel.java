/*
 * Runs association reads and deletes for the association-source scanning screen on the disk I/O
 * executor inherited from ScmRepo, so database work does not block the caller. Reads hop back to
 * the main thread before reporting, while deletes report nothing.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.room.ScmAssociation;

import java.util.List;

public class ScmAssociateFromScanningModel extends ScmRepo {

    public ScmAssociateFromScanningModel(Context context) {
        super(context);
    }

    /**
     * Fire-and-forget: this method returns before the delete runs and signals nothing when it
     * finishes.
     */
    @Override
    public void deleteCustomAssociations(final String sessionId, final String dataKeyValue,
                                           final String dataKey, final String associationsFromLuKey, final String associationsToUiId) {
        stTaskExecutor.executeOnDiskIO(() -> appDatabase.scmAssociationDao().deleteCustomRecords(sessionId, dataKeyValue, dataKey, associationsFromLuKey, associationsToUiId));
    }

    @Override
    public void getExistingAssociationsByFromLuKeyExtendedIdAssociatedToKey(final String sessionId, final String associationsFromLuKey,
                                                                            final String associationsToUiId, final String associateToKeyfinal,
                                                                            final AssociationsListCallback associationsListCallback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmAssociation> listExistingAssociationsByFromLuKeyExtendedIdAssociatedToKey =
                    appDatabase.scmAssociationDao().queryExistingAssociations(sessionId, associationsFromLuKey, associationsToUiId, associateToKeyfinal);
            // The query result is handed to the main thread so the callback can touch views; a
            // null callback still pays for the query and the list is simply dropped.
            stTaskExecutor.executeOnMainThread(() -> {
                if(associationsListCallback != null) {
                    associationsListCallback.onAssociationsFetched(listExistingAssociationsByFromLuKeyExtendedIdAssociatedToKey);
                }
            });
        });
    }
}
