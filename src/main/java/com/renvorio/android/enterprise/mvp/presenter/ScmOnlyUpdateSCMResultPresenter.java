/*
 * Drives the screen that lists SCM-only update items for one campaign and uploads them.
 * initSessionData must run first, because every other method reads the campaign, association key
 * and item list it stores. tryScmDataUpload checks that the list has items and then calls
 * sendSCMTagsToServer. That method asks the repo to prepare associations and, on success, chains
 * into startToSaveToFile, whose save step always ends by wiping the campaign's items and returning
 * to the manage-item screen. retrieveAndDisplayData reloads items from the repo, replacing the
 * shared list field and refreshing the view. Async callbacks check for a dropped view before using
 * it.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.ScmOnlyUpdateSCMResultModel;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class ScmOnlyUpdateSCMResultPresenter implements ScmOnlyUpdateSCMResultContract.Presenter {

    /**
     * Set only by initSessionData; campaignId and associateFromLuKey are the repo query keys, and
     * associateFromLuName is shown in the header.
     */
    String campaignId;
    String associateFromLuKey, associateFromLuName;
    /**
     * Shared by upload, save and the empty check; replaced whenever retrieveAndDisplayData gets a
     * non-null result.
     */
    private List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults;
    /**
     * Nulled by dropView, so callbacks that arrive later must check it.
     */
    ScmOnlyUpdateSCMResultContract.View view;
    ScmOnlyUpdateSCMResultModel repo;

    public ScmOnlyUpdateSCMResultPresenter(ScmOnlyUpdateSCMResultModel repo, ScmOnlyUpdateSCMResultContract.View view) {
        this.repo = repo;
        this.view = view;
    }

    @Override
    public void sendSCMTagsToServer() {
        // The dialog stays up until one of the result paths calls hideProgress.
        view.showLoadingDialog(R.string.uploading_scm_fields);
        // Emits a Boolean telling whether the server accepted the current list for this key and
        // campaign.
        Observable<Boolean> scmFieldsCall = repo.prepareAssociations(listScmOnlyUpdateScmScanningResults, associateFromLuKey, campaignId);
        scmFieldsCall.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean isRequestOK) {
                // Local data is refreshed whatever the upload result
                retrieveAndDisplayData();
                // On success the progress stays visible; it is hidden only after the save-and-wipe
                // in startToSaveToFile.
                if(isRequestOK){
                    startToSaveToFile(listScmOnlyUpdateScmScanningResults);
                }else{

                    // The failure toast formats update_scm_fail_for with the association key.
                    String associationField =associateFromLuKey;
                    if(associateFromLuKey.equals("extended_id")){
                        associationField ="extended_id";
                    }

                    if (view == null) return;
                    view.hideProgress();
                    view.toastMessage(String.format(view.getString(R.string.update_scm_fail_for),associationField));
                }

            }

            @Override
            public void onError(Throwable error) {
                // HTTP errors only toast, while I/O errors offer a retry through
                // view.retryRequest.
                if (error instanceof HttpException) {
                    ((HttpException) error).response();
                    if (view != null) view.toastMessage(view.getString(R.string.request_failed));
                } else if (error instanceof IOException) {
                    if (view != null) view.retryRequest(view.getString(R.string.request_failed));
                } else if (error instanceof SocketTimeoutException) {
                    view.retryRequest(view.getString(R.string.request_failed));
                }
                // Whatever the error type, data is reloaded and the progress hidden.
                publicMethod();
                error.printStackTrace();
            }

            // Used by onError: it reloads the data, then hides the progress if a view is still
            // attached.
            private void publicMethod() {
                // Local data is refreshed whatever the upload result
                retrieveAndDisplayData();
                if (view == null)
                    return;
                view.hideProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initSessionData(List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults, String campaignId, String associateFromLuKey, String associateFromLuName) {
        this.campaignId = campaignId;
        this.associateFromLuKey = associateFromLuKey;
        this.associateFromLuName = associateFromLuName;
        this.listScmOnlyUpdateScmScanningResults = listScmOnlyUpdateScmScanningResults;
    }

    @Override
    public void retrieveAndDisplayData() {
        // The lambda parameter shadows the field, so "this." is needed to store the result; a null
        // result leaves both the field and the view unchanged.
        repo.getScmFieldsByCidAndFromLuKey(campaignId, associateFromLuKey, listScmOnlyUpdateScmScanningResults -> {
            if (view == null) return;
            if (listScmOnlyUpdateScmScanningResults != null) {
                this.listScmOnlyUpdateScmScanningResults = listScmOnlyUpdateScmScanningResults;
                view.updateItemsList(this.listScmOnlyUpdateScmScanningResults);
                view.updateHeader(associateFromLuName, this.listScmOnlyUpdateScmScanningResults.size());
            }
        });
    }

    @Override
    public void startToSaveToFile(List<ScmOnlyUpdateItem> listScmOnlyUpdateScmScanningResults) {
        Observable<String> saveFileCall = repo.saveTagsToFile(listScmOnlyUpdateScmScanningResults);
        saveFileCall.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String saveResult) {
                // A save failure takes the same path as success, so the flow ends on the
                // manage-item screen either way.
                publicMethod();
            }

            @Override
            public void onError(Throwable e) {
                publicMethod();
            }

            void publicMethod() {
                // Navigation waits for the wipe's completion callback, so the previous screen
                // never sees the items mid-deletion.
                repo.wipeAndUncheckScmOnlyUpdate(campaignId, () -> {
                    if (view == null) return;
                    view.hideProgress();
                    view.backToManageItemFragment();
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void tryScmDataUpload() {
        // Needs initSessionData first; with 0 items, for example, the user is asked to scan at
        // least one code and nothing is uploaded.
        if (listScmOnlyUpdateScmScanningResults.size() < 1) {
            view.toastResId(R.string.scan_at_least_1_code);
        } else {
            sendSCMTagsToServer();
        }
    }

    @Override
    public void onListItemClick(int position) {
        // The clicked position is not passed on; any popup action just reloads the list.
        view.onClickPopup((dialog, action) ->{
            retrieveAndDisplayData();
        });
    }

    @Override
    public Boolean updateItemsEmpty() {
        // A null list counts as empty, as it is before initSessionData runs.
        return listScmOnlyUpdateScmScanningResults == null || listScmOnlyUpdateScmScanningResults.size() == 0;
    }
    @Override
    public void takeView(ScmOnlyUpdateSCMResultContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
