/*
 * Declares the view and presenter for a fragment that loads campaign data. The view is tied to the
 * presenter type through BaseFragmentView and also takes the loading and error roles. It receives
 * products, bundles and messages, a not-found signal with a campaign id, and requests to switch
 * fragment or move to the Taskv2 flow. The presenter declares the steps that fetch and process
 * products, set up session data and choose the navigation.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.os.Bundle;

import com.renvorio.android.enterprise.model.Taskv2;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.Campaign;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;

public interface CampaignInfoLoadingContract {
    interface View extends BaseFragmentView<CampaignInfoLoadingContract.Presenter>, LoadingView, ErrorView {
        void updateProducts(List<CampaignProduct> products);
        /**
         * The fully qualified name is needed because Bundle in this file already means the
         * imported android.os.Bundle, which switchFragment takes.
         */
        void updateBundles(List<com.melletra.mobile.android_api.model.QA.Bundle> bundles);
        void switchToV2Flow(Taskv2 campaign);
        void switchFragment(Bundle args);
        void toastMessage(String message);
        void campaignNotFound(int mCampaignId);
    }

    interface Presenter extends BaseFragmentPresenter<CampaignInfoLoadingContract.View> {
        void initCampaign();
        void getProducts();
        void processProducts(List<CampaignProduct> products);
        void processNavigation();
        void initSessionData(Campaign mCampaign, List<com.melletra.mobile.android_api.model.QA.Bundle> mBundles, List<CampaignProduct> mProducts);
    }
}
