/*
 * Declares the view and presenter roles for a campaign info screen. The presenter receives session
 * data (manage permission, campaign, bundles and products), sets up the UI and fetches SCM tags
 * from the server. Before moving to the manage-SCM screen it checks for pending scans or refreshes
 * the session. The view shows the campaign, product list, manage buttons and related popups, or
 * disables management with a message.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.Campaign;
import com.melletra.mobile.android_api.model.QA.Bundle;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;

public interface CampaignInfoContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView {

        void initUi(Campaign campaign);


        void setProductList(List<CampaignProduct> productList);


        void initManageButtons(List<ScmField> scmFields);

        void enableManageItem();

        /**
         * Receives an int identifier for the message instead of the text itself.
         */
        void disableManagement(int messageToShow);

        void switchToManageSCMFragment(String productId);


        /**
         * Opens the manage-SCM screen for a product, carrying a message, a quantity string and a
         * status code from the preceding request.
         */
        void switchToManageSCMFragmentWithMessage(final String productId, String message, String qty, int statusCode);

        void scmTagsFailurePopup(String message, String ok);

        void setLuButtonsVisibility(int visibility);

    }

    interface Presenter extends BaseFragmentPresenter<View> {
        void resumeScreen();


        /**
         * Supplies the data the presenter works from, so it is expected before initCampaign or
         * resumeScreen use it.
         */
        void initSessionData(Boolean canManageScm, Campaign campaign, List<Bundle> bundles, List<CampaignProduct> productList);

        void initCampaign();

        void wipeExistingScans();

        void getSCMTagsFromServer();

        /**
         * Checks for unfinished scans for a campaign, product and quantity before any new SCM
         * management begins.
         */
        void checkPendingScans(String campaignId, String productId, int quantity);

        /**
         * The last flag chooses whether a successful session refresh also refreshes the scanning
         * device.
         */
        void refreshSessionAndProceed(String campaignId, String productId, int quantity, List<ScmField> scm_fields, Boolean refreshScanningDeviceOnSuccessApi);

        /**
         * Same check as checkPendingScans, but also carries the SCM fields needed to continue
         * afterwards.
         */
        void checkAnyPendingScans(String campaignId, String productId, int quantity, List<ScmField> scmFields);
    }
}
