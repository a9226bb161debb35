/*
 * Declares the view and presenter for a refreshable campaigns list. The presenter has one action,
 * refreshCampaignsList. The view can show the list, an empty state or one campaign's details, and
 * toggle its refresh indicator. It also inherits loading and error display.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.Campaign;

import java.util.List;

public interface CampaignsListContract {
    interface View extends BaseFragmentView<CampaignsListContract.Presenter>, LoadingView, ErrorView {
        void setEmptyView();
        void goToDetailView(Campaign campaign);
        void toggleRefreshing();
        void updateCampaignsList(List<Campaign> campaigns);
    }

    interface Presenter extends BaseFragmentPresenter<CampaignsListContract.View> {
        void refreshCampaignsList();
    }
}
