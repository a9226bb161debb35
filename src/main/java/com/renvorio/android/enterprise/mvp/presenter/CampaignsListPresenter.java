/*
 * Loads all campaigns from the model and tells the attached view how to show them. The view is set
 * by the constructor, replaced by takeView and cleared by dropView.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.CampaignsListModel;
import com.renvorio.android.enterprise.room.Campaign;

import java.util.List;

public class CampaignsListPresenter implements CampaignsListContract.Presenter {
    CampaignsListContract.View view;
    CampaignsListModel repo;

    public CampaignsListPresenter(CampaignsListModel repo, CampaignsListContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void refreshCampaignsList() {
        repo.getAllCampaigns((List<Campaign> mCampaigns) -> {
            // The callback may arrive after dropView, so a result with no view attached is
            // discarded.
            if(view == null) return;
            view.toggleRefreshing();
            // The list is always passed to the view. Zero campaigns also shows the empty view,
            // exactly one opens that campaign's detail view at once, and two or more just stay
            // listed.
            if(mCampaigns.size() == 0) {
                view.updateCampaignsList(mCampaigns);
                view.setEmptyView();
            } else {
                if(mCampaigns.size()==1) {
                    view.updateCampaignsList(mCampaigns);
                    view.goToDetailView(mCampaigns.get(0));
                } else {
                    view.updateCampaignsList(mCampaigns);
                }
            };
        });
    }

    @Override
    public void takeView(CampaignsListContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
