/*
 * Defines the contract between the association result screen and its presenter. The presenter
 * holds the session values and the association list, while the view renders the list, shows
 * messages and offers confirmation popups. ScmAssociateAndUpdateSCMResultPresenter in this package
 * implements the presenter side.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.ScmAssociation;

import java.util.List;

public interface ScmAssociateAndUpdateSCMResultContract {

    interface Presenter extends BaseFragmentPresenter<View> {

        /**
         * Stores the session values that later calls read; the last argument is kept as the
         * parent-association flag.
         */
        void initSessionData(int currentScanningQty,
                             String campaignId,
                             String associableName,
                             String fromLukey,
                             String toLukey,
                             Boolean associable);

        void sendAssociationsToServer();

        void cleanDatabase();

        void retrieveAndDisplayData();

        void startToSaveToFile(List<ScmAssociation> assoAndUpdateScmList);

        int getTotalScans(List<ScmAssociation> assoAndUpdateScmList);

        /**
         * Checks the loaded list against the session scan quantity before anything is sent.
         */
        void tryScmDataUpload();

        void onListItemClick(int position);
        void onListItemLongClick(int position);

        Boolean associationsEmpty();
    }

    interface View extends BaseFragmentView<Presenter>, LoadingView {

        void toastMessage(String message);

        void toastResId(int resId);

        void updateHeader(String fromLukey, int numberOfAssociations, int totalScans);

        void updateAssociationsList(List<ScmAssociation> list);

        void backToFillFragment();

        void retryRequest(String string);

        /**
         * The view shows a popup and calls back the given handler, in which the presenter deletes
         * the clicked row and reloads.
         */
        void onClickPopup(MaterialDialog.SingleButtonCallback singleButtonCallback);

        void onLongClickPopup(MaterialDialog.SingleButtonCallback singleButtonCallback);

        /**
         * Resolves a string resource id for messages the presenter builds, such as the retry text.
         */
        String getString(int string);
    }
}
