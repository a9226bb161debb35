/*
 * Drives the screen that reviews scanned associations for one campaign and key pair before they
 * are sent. initSessionData stores the session values, and retrieveAndDisplayData loads the
 * matching associations from the model into assoAndUpdateScmList and the view. tryScmDataUpload
 * requires every association to hold currentQty associate-from items before
 * sendAssociationsToServer runs. A true result saves the list to a file and then wipes it and
 * returns to the fill screen. A false result or an error reloads the list instead. Callbacks
 * return early once dropView has cleared the view.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.ScmAssociateAndUpdateSCMResultModel;
import com.renvorio.android.enterprise.room.ScmAssociation;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ScmAssociateAndUpdateSCMResultPresenter implements ScmAssociateAndUpdateSCMResultContract.Presenter {

    ScmAssociateAndUpdateSCMResultContract.View view;
    ScmAssociateAndUpdateSCMResultModel repo;


    /**
     * Starts empty and is replaced as a whole by each retrieveAndDisplayData result; uploads,
     * counts and list clicks all index into it.
     */
    List<ScmAssociation> assoAndUpdateScmList = new ArrayList<>();


    /**
     * Exact number of associate-from scans each association must hold before tryScmDataUpload
     * allows sending.
     */
    int currentQty;
    String campaignId;
    String associateToName;
    String associateFromLuKey;
    String associateToLuKey;
    Boolean parentAssociation;

    public ScmAssociateAndUpdateSCMResultPresenter(ScmAssociateAndUpdateSCMResultModel associationAndUpdateSCMResultModel, ScmAssociateAndUpdateSCMResultContract.View view){
        this.view = view;
        this.repo = associationAndUpdateSCMResultModel;
    }

    @Override
    public void takeView(ScmAssociateAndUpdateSCMResultContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initSessionData(int currentScanningQty,
                                 String campaignId,
                                 String associableName,
                                 String fromLukey,
                                 String toLukey,
                                 Boolean associable) {
        this.currentQty = currentScanningQty;
        this.campaignId = campaignId;
        this.associateToName = associableName;
        this.associateFromLuKey = fromLukey;
        this.associateToLuKey = toLukey;
        this.parentAssociation = associable;

    }

    @Override
    public void sendAssociationsToServer() {

        view.showProgress();
        // The model's Boolean decides the path: true saves the list to a file and then closes the
        // screen, false reports an error and reloads the list.
        repo.sendAssociationsToServer(assoAndUpdateScmList).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view == null) return;
                if (aBoolean) {
                    startToSaveToFile(assoAndUpdateScmList);
                } else {
                    view.toastMessage("Error while associating");
                    view.hideProgress();
                    retrieveAndDisplayData();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.hideProgress();

                // Each handled exception kind offers a retry with the same request-failed text,
                // and the list is reloaded for any error.
                if (e instanceof HttpException) {
                    HttpException error = (HttpException) e;
                    error.response();
                    view.retryRequest(view.getString(R.string.request_failed));
                } else if (e instanceof IOException) {
                    view.retryRequest(view.getString(R.string.request_failed));
                } else if (e instanceof SocketTimeoutException) {
                    view.retryRequest(view.getString(R.string.request_failed));
                }
                retrieveAndDisplayData();
                e.printStackTrace();
            }
        });
    }

    @Override
    public void cleanDatabase() {
        // The header is then built from the in-memory list, which this call does not reload.
        repo.emptyScmAssociationsTable();
        view.updateHeader(associateToName, assoAndUpdateScmList.size(), getTotalScans(assoAndUpdateScmList));
    }

    @Override
    public void retrieveAndDisplayData() {
        repo.prepareAssociateAndUpdateList(campaignId, associateFromLuKey, associateToLuKey, list -> {
            if (view == null) return;

            // Replaces the cached list so later clicks and uploads use the same rows the view now
            // shows.
            assoAndUpdateScmList = list;
            view.updateAssociationsList(list);
            view.updateHeader(associateToName, list.size(), getTotalScans(list));
        });
    }

    @Override
    public void startToSaveToFile(List<ScmAssociation> assoAndUpdateScmList) {

        repo.saveToFile(assoAndUpdateScmList).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                // The wipe and navigation run for each emitted value and also on failure, so the
                // associations are cleared whether or not the file was written. A completion
                // without any value triggers nothing.
                publicMethod();
            }

            @Override
            public void onError(Throwable e) {
                publicMethod();
            }

            @Override
            public void onComplete() {
            }

            // Wipes the associations for the stored campaign and keys, then hides progress and
            // returns to the fill screen.
            void publicMethod() {
                repo.wipeAndUncheckScmAssociations(campaignId, associateFromLuKey, associateToLuKey, () -> {
                    if (view == null) return;

                    view.hideProgress();
                    view.backToFillFragment();
                });
            }
        });
    }

    @Override
    public int getTotalScans(List<ScmAssociation> scmAssociationList){
        int result = 0;

        for (ScmAssociation association : scmAssociationList) {
            result += association.getAssociateFromItems().size();
        }
        return scmAssociationList != null ? result+scmAssociationList.size() : result;
    }

    @Override
    public void tryScmDataUpload() {
        // An empty list ends progress and reports no data without calling the server.
        if(assoAndUpdateScmList.size() < 1){
            view.hideProgress();
            view.toastMessage("No data");
        }else{
            for (ScmAssociation association : assoAndUpdateScmList) {
                // Each association must hold exactly currentQty items. With currentQty 3, one
                // holding 2 or 4 stops the upload with the unfinished-scan message.
                if(association.getAssociateFromItems().size() != currentQty) {
                    view.toastResId(R.string.has_unfinished_scan);
                    return;
                }
            }
            sendAssociationsToServer();
        }
    }

    @Override
    public void onListItemClick(final int position) {
        view.onClickPopup((dialog, which) ->{
                    // The position is read from the cached list when the popup callback runs, and
                    // the list is reloaded after the delete.
                    repo.deleteAssociateItemsByCidAndToLuNumber(assoAndUpdateScmList.get(position).getCampaignId(), assoAndUpdateScmList.get(position).getAssociateToLuNumber());
                    retrieveAndDisplayData();
                });
    }

    @Override
    public void onListItemLongClick(final int position) {
        view.onLongClickPopup((dialog, which) -> {
            // Unlike the click handler, this one dismisses the dialog itself and deletes by
            // campaign, associate-from key and associate-to number.
            dialog.dismiss();
            repo.deleteAssociationsFromLuKeyToLuNumber(assoAndUpdateScmList.get(position).getCampaignId(), assoAndUpdateScmList.get(position).getAssociateFromLuKey(), assoAndUpdateScmList.get(position).getAssociateToLuNumber());
            retrieveAndDisplayData();
        });
    }

    @Override
    public Boolean associationsEmpty() {
        // A null list counts as empty as well.
        return assoAndUpdateScmList == null || assoAndUpdateScmList.size() == 0;
    }

}
