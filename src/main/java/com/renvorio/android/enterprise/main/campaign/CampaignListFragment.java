package com.renvorio.android.enterprise.main.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.adapter.CampaignAdapter;
import com.renvorio.android.enterprise.databinding.FragmentCampaignListBinding;
import com.renvorio.android.enterprise.mvp.model.CampaignsListModel;
import com.renvorio.android.enterprise.mvp.presenter.CampaignsListContract;
import com.renvorio.android.enterprise.mvp.presenter.CampaignsListPresenter;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;

import java.util.ArrayList;
import java.util.List;

/** My tasks: the user's campaigns, refreshed from the server by pulling down; one campaign opens by itself. */
public class CampaignListFragment extends Fragment implements CampaignsListContract.View {
    private FragmentCampaignListBinding binding;
    private CampaignsListContract.Presenter presenter;
    private CampaignsListModel model;
    private final List<Campaign> campaigns = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_list, container, false);
        model = new CampaignsListModel(requireContext());
        presenter = new CampaignsListPresenter(model, this);
        binding.orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.orderList.setAdapter(new CampaignAdapter(requireContext(), campaigns, (view, position, item) -> goToDetailView(item)));
        binding.swipe.setOnRefreshListener(this::refresh);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dropView();
    }

    /** Fetches the campaigns from the server into the database, then lists what the database holds. */
    private void refresh() {
        binding.swipe.setRefreshing(true);
        model.fetchCampaigns(new CampaignsListModel.CampaignsSyncCallback() {
            @Override
            public void onSynced() {
                presenter.refreshCampaignsList();
            }

            @Override
            public void onError(int errorCode, String errorTitle, String errorMessage) {
                if (isAdded()) showCommonError(errorCode, errorTitle, errorMessage);
                presenter.refreshCampaignsList();
            }
        });
    }

    @Override
    public void setEmptyView() {
        binding.infoContainer.infoTxt.setText(R.string.empty_list_campaigns);
        binding.infoContainer.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void goToDetailView(Campaign campaign) {
        startActivity(new Intent(requireContext(), CampaignActivity.class).putExtra("CampaignListFragment", campaign));
    }

    @Override
    public void toggleRefreshing() {
        binding.swipe.setRefreshing(false);
    }

    @Override
    public void updateCampaignsList(List<Campaign> list) {
        binding.infoContainer.getRoot().setVisibility(View.GONE);
        campaigns.clear();
        campaigns.addAll(list);
        binding.orderList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        if (errorCode == 401) {
            showLogoutDialog();
        } else if (errorCode == -2) {
            showNetworkIssuePopup();
        } else {
            PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
        }
    }

    @Override
    public void showProgress() {
        binding.swipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.swipe.setRefreshing(false);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(requireActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(requireContext(), null);
    }

    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(requireContext(), cb);
    }
}
