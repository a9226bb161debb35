package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import java.util.List;

public class CampaignsListModel extends ScmRepo {

    public CampaignsListModel(Context context) {
        super(context);
    }

    public void getAllCampaigns(final CampaignsListCallback campaignsListCallback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            List campaignsList = appDatabase.campaignDao().getAllAvailableCampaigns();
            stTaskExecutor.postToMainThread(() -> {
                if (campaignsListCallback != null) {
                    campaignsListCallback.onCampaignsFetched(campaignsList);
                }
            });
        });
    }
}
