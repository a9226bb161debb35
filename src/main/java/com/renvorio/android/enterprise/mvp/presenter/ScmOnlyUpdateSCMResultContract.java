/*
 * Declares the view and presenter pair for the results screen of the SCM-only update flow.
 * initSessionData gives the presenter the items to update, together with campaign, LU key and id.
 * Later calls load, save, upload and retry those items. The view shows the list, header and
 * messages, and goes back to the fill or manage screen.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.ScmOnlyUpdateItem;

import java.util.List;

public interface ScmOnlyUpdateSCMResultContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView {


        void updateItemsList(List<ScmOnlyUpdateItem> items);

        void backToFillFragment();

        void toastResId(int rid);

        void showLoadingDialog(int loading_data);

        /**
         * Lets the presenter turn string resource ids into text through the view.
         */
        String getString(int done);

        void toastMessage(String message);

        void updateHeader(String resId, int itemList);

        void backToManageItemFragment();

        /**
         * The view shows a popup and runs the given dialog callback when it is clicked.
         */
        void onClickPopup(MaterialDialog.SingleButtonCallback singleButtonCallback);

        void retryRequest(String reqid);
    }

    interface Presenter extends BaseFragmentPresenter<View>{

        /**
         * Must run before the other presenter methods, which work on the items and ids given here.
         */
        void initSessionData(List<ScmOnlyUpdateItem> allItemsToBeUpdated, String campaignId, String associateToLuKey,
                             String _id);

        void retrieveAndDisplayData();

        void startToSaveToFile(List<ScmOnlyUpdateItem> items);

        /**
         * Returns a boxed Boolean, so callers that unbox it need a non-null result.
         */
        Boolean updateItemsEmpty();

        void tryScmDataUpload();

        void sendSCMTagsToServer();

        void onListItemClick(int pos);
    }
}
