/*
 * Keeps the local campaign table in step with the server and reads it back for the UI.
 * getAllCampaigns loads the available campaigns from the database on the disk IO executor and
 * posts the list to the main thread. fetchCampaigns makes one API request with the arguments "100"
 * and "0" and converts each API campaign into a stored Campaign tagged with the signed-in user's
 * email. It then clears the table, inserts the new rows, and reports onSynced on the main thread,
 * while API errors go to onError instead. Both methods skip the callback when it is null.
 */
package com.renvorio.android.enterprise.mvp.model;

import android.content.Context;

import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.room.Campaign;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CampaignsListModel extends ScmRepo {

    public CampaignsListModel(Context context) {
        super(context);
    }

    public void getAllCampaigns(final CampaignsListCallback campaignsListCallback) {
        stTaskExecutor.executeOnDiskIO(() -> {
            // The raw List is passed to onCampaignsFetched unchanged; the DAO query decides which
            // rows count as available.
            List campaignsList = appDatabase.campaignDao().getAllAvailableCampaigns();
            stTaskExecutor.postToMainThread(() -> {
                if (campaignsListCallback != null) {
                    campaignsListCallback.onCampaignsFetched(campaignsList);
                }
            });
        });
    }

    /** Fetches the user's campaigns from the API, replaces the stored ones with them, then calls back on the main thread. */
    public void fetchCampaigns(final CampaignsSyncCallback callback) {
        // A single request is made and no further pages are requested.
        getApi().getCampaigns("100", "0", new STECallback<PaginatedList<com.melletra.mobile.android_api.model.QA.Campaign>>() {
            @Override
            public void onSuccess(Call<PaginatedList<com.melletra.mobile.android_api.model.QA.Campaign>> call,
                                  Response<PaginatedList<com.melletra.mobile.android_api.model.QA.Campaign>> response) {
                List<Campaign> campaigns = new ArrayList<>();
                // A null body or a null result list leaves campaigns empty, so the code below
                // still clears the table and reports onSynced.
                if (response.body() != null && response.body().getResults() != null) {
                    for (com.melletra.mobile.android_api.model.QA.Campaign item : response.body().getResults()) {
                        Campaign campaign = new Campaign();
                        // The API id fills both the row id and the campaign id fields.
                        campaign.set_id(item.getId());
                        campaign.setCampaignId(item.getId());
                        campaign.setName(item.getName());
                        campaign.setCreationDate(item.getCreationDate());
                        campaign.setScmOptions(item.getScmOptions());
                        // Tasks are stored as their toString text, or as null when the API sends
                        // none.
                        campaign.setSteTasks(item.getSteTasks() == null ? null : item.getSteTasks().toString());
                        // The user's email is read when each row is built, so with no signed-in
                        // user the row's appUser is null.
                        campaign.setAppUser(MainApplication.user == null ? null : MainApplication.user.getEmail());
                        campaigns.add(campaign);
                    }
                }
                stTaskExecutor.executeOnDiskIO(() -> {
                    // The order matters: inserting first and emptying afterwards would leave the
                    // table blank.
                    appDatabase.campaignDao().emptyTable();
                    appDatabase.campaignDao().insertAll(campaigns);
                    stTaskExecutor.postToMainThread(() -> {
                        if (callback != null) {
                            callback.onSynced();
                        }
                    });
                });
            }

            @Override
            public void onErrorResponse(int errorCode, String errorTitle, String errorMessage) {
                // Errors are also posted to the main thread, so the callback receives both
                // outcomes on the same thread.
                stTaskExecutor.postToMainThread(() -> {
                    if (callback != null) {
                        callback.onError(errorCode, errorTitle, errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Sync outcome contract: onSynced fires once the local table has been rewritten, and onError
     * carries the API's status code, title and message.
     */
    public interface CampaignsSyncCallback {
        void onSynced();

        void onError(int errorCode, String errorTitle, String errorMessage);
    }
}
