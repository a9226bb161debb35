package com.renvorio.android.enterprise.main.campaign.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.FragmentCampaignInfoLoadingBinding;
import com.renvorio.android.enterprise.main.campaign.CampaignActivity;
import com.renvorio.android.enterprise.main.campaign.CampaignsUpdateListener;
import com.renvorio.android.enterprise.main.rangescanning.CampaignOverviewFragment;
import com.renvorio.android.enterprise.main.tasksv2.TaskV2Fragment;
import com.renvorio.android.enterprise.model.Taskv2;
import com.renvorio.android.enterprise.mvp.model.CampaignInfoLoadingModel;
import com.renvorio.android.enterprise.mvp.presenter.CampaignInfoLoadingContract;
import com.renvorio.android.enterprise.mvp.presenter.CampaignInfoLoadingPresenter;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;

/** The campaign's first page: a spinner while its details and products load, then its tasks list or its overview. */
public class CampaignInfoLoadingFragment extends Fragment implements CampaignInfoLoadingContract.View {
    private FragmentCampaignInfoLoadingBinding binding;
    private CampaignInfoLoadingContract.Presenter presenter;
    private CampaignsUpdateListener listener;
    private Campaign campaign;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_info_loading, container, false);
        listener = (CampaignsUpdateListener) requireActivity();
        campaign = (Campaign) requireArguments().getSerializable(CampaignActivity.TAG);
        presenter = new CampaignInfoLoadingPresenter(new CampaignInfoLoadingModel(requireContext()), this);
        presenter.initSessionData(campaign, listener.getAllBundlesWithoutUnshipped(), listener.getAllProducts());
        showProgress();
        presenter.initCampaign();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dropView();
    }

    @Override
    public void updateProducts(List<CampaignProduct> products) {
        if (listener.getAllProducts() != products) {
            listener.getAllProducts().clear();
            listener.getAllProducts().addAll(products);
        }
    }

    @Override
    public void updateBundles(List<com.melletra.mobile.android_api.model.QA.Bundle> bundles) {
        listener.setAllBundlesWithoutUnshipped(bundles);
    }

    @Override
    public void switchToV2Flow(Taskv2 tasks) {
        Bundle args = new Bundle();
        args.putParcelable("tasks_v2", tasks);
        args.putSerializable(CampaignActivity.TAG, campaign);
        ((CampaignActivity) requireActivity()).switchFragment(args, this, new TaskV2Fragment());
    }

    @Override
    public void switchFragment(Bundle args) {
        ((CampaignActivity) requireActivity()).switchFragment(args, this, new CampaignOverviewFragment());
    }

    @Override
    public void toastMessage(String message) {
        hideProgress();
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void campaignNotFound(int message) {
        hideProgress();
        PopDialog.showDialog(requireContext(), getString(message), (dialog, which) -> requireActivity().finish());
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        hideProgress();
        PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
    }

    @Override
    public void showProgress() {
        binding.loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(requireActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        hideProgress();
        MelletraSystemUtils.networkIssuePopup(requireContext(), null);
    }

    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(requireContext(), cb);
    }
}
