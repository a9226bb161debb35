/*
 * Presenter for a scan summary screen. It loads one session's pending associations and code-only
 * update items from the model, sends counts and lists to the attached view, and uploads either
 * group to the server. refreshData is the hub: initSummary, the deletions and resetData all end in
 * it, and it caches the fetched lists that the upload and reset methods read later. initSummary
 * must run first because every model call uses scmSession. Most model callbacks check view for
 * null first, since dropView can detach it while work is still pending.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.model.GenericError;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScanSummaryModel;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse;

import java.net.HttpURLConnection;
import java.util.List;

public class ScanSummaryPresenter implements ScanSummaryContract.Presenter{
    ScanSummaryContract.View view;
    ScanSummaryModel repo;
    ScmSession scmSession;

    /**
     * Last lists delivered by refreshData. They stay null until the first fetch answers, and the
     * upload and reset methods read them.
     */
    List<ScmAssociation> currentAssociations;
    List<ScmOnlyUpdateItem> currentUpdateItems;

    ScmUploadAsyncData uploadTag;
    /**
     * Association uploads still waiting for success. The list is built lazily from
     * currentAssociations, shrinks as each upload succeeds, and is reset to null to force a
     * rebuild.
     */
    List<ScmUploadAsyncData> uploadAssociationItems; //list of uploads associations

    public ScanSummaryPresenter(ScanSummaryModel repo, ScanSummaryContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void takeView(ScanSummaryContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initSummary(ScmSession scmSession) {
        this.scmSession = scmSession;
        refreshData(false);
    }

    /**
     * Counts each association plus each of its from-items. For example, two associations holding 3
     * and 1 items give 3 + 1 + 2 = 6.
     */
    public int getTotalScans(List<ScmAssociation> data){
        int result = 0;

        for (ScmAssociation association : data) {
            result += association.getAssociateFromItems().size();
        }
        return data != null ? result+data.size() : result;
    }

    @Override
    public void deleteScmOnlyUpdate(String dataKey) {
        // The session id becomes a string by concatenation. The refresh passes true, so only the
        // header and counts are re-sent and the lists shown are not.
        repo.removeScanItem("" + scmSession.get_id(), dataKey, list -> {
            if(view == null) return;

            refreshData(true);
        });
    }

    /**
     * Update UI data
     * (populate association list and scan codes updates view)
     * @param loadingOnly - true updates only the header and quantities, not the lists
     */
    private void refreshData(Boolean loadingOnly) {

        //populate with custom association records
        repo.fetchPendingUploads("" + scmSession.get_id(), new ScanSummaryModel.PendingUploadsCallback() {

            @Override
            public void onFetchedAssociations(List<ScmAssociation> data) {
                // Data arriving after dropView is discarded.
                if(view == null) return;

                currentAssociations = data;
                // The header gets the association count and the combined scan total from
                // getTotalScans.
                view.updateHeader(scmSession.getAssociateToName(), data.size(), getTotalScans(data));

                if(!loadingOnly) view.associationsView(scmSession.getAssociateToLuKey(), getUploads(data));

            }

            @Override
            public void onFetchedScans(List<ScmOnlyUpdateItem> data) {
                if(view == null) return;

                currentUpdateItems = data;

                view.updateCodesQty(currentUpdateItems.size()); //quantity of scanned codes in UI
                // The update items are turned into one upload payload just for display, using the
                // same preparation as sendSCMTagsToServer.
                if(!loadingOnly ) view.updatesView(repo.prepareListOfScmUploadsAsync(currentUpdateItems, scmSession)); //display uploads
            }

            @Override
            public void onNothingFound() {
                if(view == null) return;
                view.nothingFound();
            }
        });
    }

    /**
     * Remove custom association record so it is not visible
     * in the list of available uploads
     * @param associateFromMasterLu lu code associated to
     * @param associateFromLuKey lu code associated from
     */
    @Override
    public void deleteScmAssociationRecord(String associateFromMasterLu, String associateFromLuKey) {
        // Clearing the pending list makes the next upload rebuild it from fresh data. It also
        // makes any upload still in flight stop at its success check instead of touching the old
        // list.
        uploadAssociationItems = null;
        repo.removeAssociationRecord(scmSession.get_id()+"", associateFromMasterLu, associateFromLuKey,  () -> refreshData(false));
    }

    /**
     * Delete an association record that was created in this offline session.
     * @param associateToMasterLu
     */
    @Override
    public void deleteScmAssociation(String associateToMasterLu) {
        uploadAssociationItems = null;
        repo.removeCustomAssociation(scmSession.get_id()+"", associateToMasterLu, () -> refreshData(false));
    }

    /**
     * Upload all data at once
     * Check if scan is valid
     */
    @Override
    public void uploadAssociations() {
        // Uploading needs at least one association, and each one needs at least one from-item.
        // Otherwise a toast is shown and nothing is sent.
        if(currentAssociations == null || currentAssociations.size() < 1){
            view.hideProgress();
            view.toastMessage("No data");
        }else{
            for (ScmAssociation asso : currentAssociations) {
                if(asso.getAssociateFromItems().size() == 0) {
                    view.toastResId(R.string.has_unfinished_scan);
                    return;
                }
            }
            sendAssociationsToServer(currentAssociations);
        }
    }

    @Override
    public void uploadScmCodes() {
        // Code updates need at least one scanned item before anything is sent.
        if(currentUpdateItems == null || currentUpdateItems.size() < 1){
            view.toastResId(R.string.scan_at_least_1_code);
        }else{
            sendSCMTagsToServer();
        }
    }

    @Override
    public void retryFailingRequest() {

    }

    /**
     * Send - RCI - associations from DB to server
     */
    @Override
    public void sendAssociationsToServer(List<ScmAssociation> associations) {
        // The pending list is built from currentAssociations only when it is null. A retry after a
        // partial failure therefore resends only the items not yet removed.
        if(uploadAssociationItems == null) uploadAssociationItems = getUploads(currentAssociations);

        //send an upload request for each prepared item
        for (final ScmUploadAsyncData bean : uploadAssociationItems) {
            // One request is started for each item without waiting for the others, and progress is
            // shown before each one.
            view.showProgress();
            repo.uploadScmUsingRci(scmSession, bean, new ScanSummaryModel.ScmUploadAsyncCallback() {

                @Override
                public void onSuccess(ScmUploadAsyncData bean, ScmUploadAsyncResponse response) {
                    if(uploadAssociationItems == null) { // a record was deleted while this upload ran
                        if(view != null) view.hideProgress();
                        return;
                    }
                    // A succeeded item is dropped from the pending list, and the view is
                    // re-rendered with the items that remain.
                    uploadAssociationItems.remove(bean);
                    if(view != null) view.associationsView(scmSession.getAssociateToLuKey(), uploadAssociationItems);//remove uploaded from UI
                    //remove from DB only after all the items from list are uploaded
                    if(uploadAssociationItems.size() == 0){
                        // The local association data is wiped only after the last pending item
                        // succeeds. The callback then clears the list, hides progress and leaves
                        // the screen.
                        repo.wipeAndUncheckScmAssociations(scmSession.get_id()+"", scmSession.getCampaignId(),
                                scmSession.getAssociateFromLuKey(), scmSession.getAssociateToLuKey(), () -> {
                            if(view == null) return;

                            uploadAssociationItems = null;
                            view.hideProgress();
                            view.backToFillFragment();
                        });
                    }
                }

                @Override
                public void onError(GenericError t) {
                    if(view == null) return;

                    // Errors are handled per failed item while other requests keep running. A 401
                    // shows the logout dialog and wipes the token and database. A -2 shows the
                    // network popup. Any other code toasts the server message.
                    switch (t.error_code){
                        case HttpURLConnection.HTTP_UNAUTHORIZED: {
                            view.showLogoutDialog();
                            repo.wipeTokenAndDb();
                            break;
                        }

                        case -2: {
                            //no connection
                            view.showNetworkIssuePopup();
                            break;
                        }
                        default:{
                            view.toastMessage(t.error_message);
                        }
                    }
                    // Progress is hidden after every error branch, including the 401 case.
                    view.hideProgress();

                }
            });
        }
    }

    @Override
    public void sendSCMTagsToServer() {
        Logger.d("sendSCMTagsToServer");
        // All update items go into a single upload payload, so the upload succeeds or fails as a
        // whole.
        uploadTag = repo.prepareListOfScmUploadsAsync(currentUpdateItems, scmSession);
        Logger.d(uploadTag);
        view.showProgress();
        repo.uploadScmUsingRci(scmSession, uploadTag, new ScanSummaryModel.ScmUploadAsyncCallback() {
            @Override
            public void onSuccess(ScmUploadAsyncData bean, ScmUploadAsyncResponse response) {
                if(view == null) return;

                //close screen and remove all items from database
                repo.wipeAndUncheckScmOnlyUpdate(scmSession.get_id()+"", scmSession.getCampaignId(), () -> {
                    if(view == null) return;

                    uploadTag = null;
                    view.hideProgress();

                    //no need to display uploaded items in UI
                    view.backToFillFragment();
                });
            }

            @Override
            public void onError(GenericError t) {
                if(view == null) return;

                // Same error mapping as the association upload.
                switch (t.error_code){
                    case HttpURLConnection.HTTP_UNAUTHORIZED: {
                        view.showLogoutDialog();
                        repo.wipeTokenAndDb();
                        break;
                    }

                    case -2: {
                        //no connection
                        view.showNetworkIssuePopup();
                        break;
                    }
                    default:{
                        view.toastMessage(t.error_message);
                    }
                }
                view.hideProgress();
            }
        });
    }

    /**
     * Use this to reset all data (fetched from DB and viewed in UI)
     * for now for both sections (association and update data)
     */
    @Override
    public void resetData() {
        //two sections

        view.showProgress();

        // Each section is wiped only if it was fetched. When both were fetched, both wipes run,
        // and each callback hides progress and calls refreshData on its own.
        if (currentUpdateItems != null){
            repo.wipeAndUncheckScmOnlyUpdate(scmSession.get_id()+"", scmSession.getCampaignId(), () -> {
                if(view == null) return;

                currentUpdateItems = null;
                view.hideProgress();

                refreshData(false);
            });
        }
        if (currentAssociations != null){
            repo.wipeAndUncheckScmAssociations(scmSession.get_id()+"", scmSession.getCampaignId(),
                    scmSession.getAssociateFromLuKey(), scmSession.getAssociateToLuKey(), () -> {
                // This cache is cleared before the view check, so it is reset even when the view
                // has been dropped. The update-items branch above clears its cache only when a
                // view is attached.
                currentAssociations = null;
                if(view == null) return;
                view.hideProgress();

                refreshData(false);
            });
        }
    }

    @Override
    public List<ScmUploadAsyncData> getUploads(List<ScmAssociation> currentAssociations) {
        // Turns the associations into upload payloads through the model, using the current
        // session.
        return repo.prepareUploadDataForAssociations(scmSession, currentAssociations);
    }
}
