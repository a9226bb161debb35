/*
 * Backs the field-filling screen: reads checked field rows and live associations, and writes one
 * edited field value back. Each method queues its database work on the disk I/O executor and then
 * delivers any result to a callback on the main thread, skipping delivery when the callback is
 * null.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmFieldData;

import java.util.List;

public class ScmManagementFillModel extends ScmRepo  {

    public ScmManagementFillModel(Context context) {
        super(context);
    }

    public interface CheckedScmFieldsByCampaignIdCallback {
        void onScmFieldsFetched(List<ScmFieldData> scmFieldDataList);
    }

    /**
     * Loads the stored row for the field's id, sets the new value and the given field object on
     * it, then writes the row back; the callback fires on the main thread only after the update
     * has run.
     */
    public void updateScmField(final ScmField field, final String newValue, final ScmFieldsUpdated cb) {
        stTaskExecutor.executeOnDiskIO(() -> {
            ScmFieldData fieldData = appDatabase.scmDao().getScmFieldByScmId(field.getId());
            fieldData.setScmValue(newValue);
            fieldData.setScmField(field);

            appDatabase.scmDao().updateScmField(fieldData);
            stTaskExecutor.postToMainThread(() -> {
                if (cb != null) {
                    cb.onDone();
                }
            });
        });
    }

    /**
     * Same read-then-post pattern, querying live associations for the session and data key.
     */
    @Override
    public void getExistingAssociationsByFromLuKey(final String sessionId, final String dataKey,
                                                   final AssociationsListCallback associationsListCallback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmAssociation> listExistingAssociationsByFromLuKey = appDatabase.scmAssociationDao().queryAllLiveAssociationsByFromLuKey(sessionId,
                    dataKey);
            stTaskExecutor.executeOnMainThread(() -> {
                if(associationsListCallback != null) {
                    associationsListCallback.onAssociationsFetched(listExistingAssociationsByFromLuKey);
                }
            });
        });
    }

    /**
     * Returns, through the callback on the main thread, the campaign's field rows that the DAO
     * selects by checked status.
     */
    public void getCheckedScmFieldsByCampaignId(final String campaignId,
                                                final CheckedScmFieldsByCampaignIdCallback checkedScmFieldsByCampaignIdCallback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List<ScmFieldData>  checkedFieldDataList = appDatabase.scmDao().getScmFieldsByCampaignIdAndCheckedStatus(campaignId);
            stTaskExecutor.executeOnMainThread(() -> {
                if(checkedScmFieldsByCampaignIdCallback != null) {
                    checkedScmFieldsByCampaignIdCallback.onScmFieldsFetched(checkedFieldDataList);
                }
            });
        });
    }
}
