package com.renvorio.android.enterprise.main.rangescanning;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.databinding.CampaignOverviewBinding;
import com.renvorio.android.enterprise.main.campaign.CampaignActivity;
import com.renvorio.android.enterprise.main.auth.CampaignAuthenticateScanningFragment;
import com.renvorio.android.enterprise.main.campaign.CampaignsUpdateListener;
import com.renvorio.android.enterprise.main.scmmanagement.SCMManagementActivity;
import com.renvorio.android.enterprise.main.quickscan.QuickScanFragment;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.mvp.model.CampaignInfoModel;
import com.renvorio.android.enterprise.mvp.presenter.CampaignInfoContract;
import com.renvorio.android.enterprise.mvp.presenter.CampaignInfoPresenter;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.ArrayList;
import java.util.List;

/** A campaign without a tasks list: its scan buttons, its SCM units (CampaignInfoPresenter) and its products; scanning asks for the camera first. */
public class CampaignOverviewFragment extends Fragment implements CampaignInfoContract.View {
    private CampaignOverviewBinding binding;
    private CampaignsUpdateListener listener;
    private CampaignInfoContract.Presenter presenter;
    /** The scan page that the auth or quick-scan button opens once the camera may be used. */
    private Fragment scanPage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.campaign_overview, container, false);
        listener = (CampaignsUpdateListener) requireActivity();
        Campaign campaign = (Campaign) requireArguments().getSerializable(CampaignActivity.TAG);
        listener.setBackPressListener(() -> requireActivity().finish());

        binding.auth.setText(R.string.campaign_authenticate);
        binding.quickScan.setText(R.string.campaign_quick_scan);
        binding.auth.setOnClickListener(v -> startScanning(new CampaignAuthenticateScanningFragment()));
        binding.quickScan.setOnClickListener(v -> startScanning(new QuickScanFragment()));
        // the code counts: CampaignInfoPresenter gives this page none
        binding.codesInfoLl.setVisibility(View.GONE);
        binding.manageUnit.setVisibility(View.GONE);
        presenter = new CampaignInfoPresenter(new CampaignInfoModel(requireContext()), this);
        presenter.initSessionData(false, campaign, new ArrayList<>(), listener.getAllProducts());
        presenter.initCampaign();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void initUi(Campaign campaign) {
        listener.setToolbarTitle(campaign == null ? "" : campaign.getName());
    }

    @Override
    public void setProductList(List<CampaignProduct> products) {
        binding.productsCount.setText(getResources().getQuantityString(R.plurals.campaign_products_count, products.size(), products.size()));
        binding.productList.removeAllViews();
        for (CampaignProduct product : products) {
            TextView row = new TextView(requireContext());
            row.setText(product.getSku() == null || product.getSku().isEmpty()
                    ? product.getName() : getString(R.string.campaign_product_with_sku, product.getName(), product.getSku()));
            binding.productList.addView(row);
        }
    }

    /** One button per logistic unit (SCM field) of the campaign, in their order. */
    @Override
    public void initManageButtons(List<ScmField> scmFields) {
        binding.scmManagementLuButtons.removeAllViews();
        for (ScmField field : scmFields) {
            android.widget.Button button = new android.widget.Button(requireContext());
            button.setText(field.getName());
            button.setOnClickListener(v -> {
                listener.setCurrentSCMName(field.getName());
                listener.setCurrentSCMKey(field.getKey());
                presenter.refreshSessionAndProceed(field.getName(), field.getKey(), field.getLuPosition(), scmFields, false);
            });
            binding.scmManagementLuButtons.addView(button);
        }
        setLuButtonsVisibility(scmFields.isEmpty() ? View.GONE : View.VISIBLE);
        enableManageItem();
    }

    /** An item (a code, below every logistic unit) is managed like a unit: its SCM session opens. */
    @Override
    public void enableManageItem() {
        binding.manageUnit.setVisibility(View.VISIBLE);
        binding.manageUnit.setText(R.string.campaign_manage_item);
        binding.manageUnit.setOnClickListener(v -> {
            listener.setCurrentSCMName(getString(R.string.manage_item_name));
            listener.setCurrentSCMKey("extended_id");
            presenter.refreshSessionAndProceed(getString(R.string.manage_item_name), "extended_id", -1, null, false);
        });
    }

    @Override
    public void disableManagement(int messageToShow) {
        setLuButtonsVisibility(View.GONE);
        binding.manageUnit.setVisibility(View.VISIBLE);
        binding.manageUnit.setText(messageToShow);
    }

    @Override
    public void setLuButtonsVisibility(int visibility) {
        binding.scmManagementLuButtons.setVisibility(visibility);
    }

    /** The SCM session (kept in the database) opens on its management screen, which asks for the camera. */
    @Override
    public void switchToManageSCMFragment(String sessionId) {
        startActivity(new Intent(requireContext(), SCMManagementActivity.class)
                .putExtra(SCMManagementActivity.INTENT_SESSION_ID, sessionId));
    }

    @Override
    public void switchToManageSCMFragmentWithMessage(String sessionId, String luName, String luKey, int luPosition) {
        switchToManageSCMFragment(sessionId);
    }

    @Override
    public void scmTagsFailurePopup(String title, String message) {
        PopDialog.showDialog(requireContext(), title, message);
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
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

    private void startScanning() {
        if (PermissionCheckUtils.hasCameraPermission()) {
            navigateToCaptureFragment();
        } else {
            CameraPermissionsDialogFragment.newInstance()
                    .show(getParentFragmentManager(), CameraPermissionsDialogFragment.class.getName());
        }
    }

    private void startScanning(Fragment page) {
        scanPage = page;
        startScanning();
    }

    /** The camera may be used: the auth or quick-scan button's scan page shows. */
    public void navigateToCaptureFragment() {
        ((CampaignActivity) requireActivity()).switchFragment(null, this, scanPage);
    }

    /** The camera was refused: the activity closes after this. */
    public void permissionsDeclined() {
        Toast.makeText(requireContext(), R.string.camera_permissions_declined, Toast.LENGTH_LONG).show();
    }
}
