package com.renvorio.android.enterprise.main.rangescanning;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.databinding.CampaignOverviewBinding;
import com.renvorio.android.enterprise.main.campaign.CampaignActivity;
import com.renvorio.android.enterprise.main.campaign.CampaignsUpdateListener;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PopDialog;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;

/** A campaign without a tasks list: its scan buttons and its products; scanning asks for the camera first. */
public class CampaignOverviewFragment extends Fragment {
    private CampaignOverviewBinding binding;
    private CampaignsUpdateListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.campaign_overview, container, false);
        listener = (CampaignsUpdateListener) requireActivity();
        Campaign campaign = (Campaign) requireArguments().getSerializable(CampaignActivity.TAG);
        listener.setToolbarTitle(campaign == null ? "" : campaign.getName());
        listener.setBackPressListener(() -> requireActivity().finish());

        binding.auth.setText(R.string.campaign_authenticate);
        binding.quickScan.setText(R.string.campaign_quick_scan);
        binding.auth.setOnClickListener(v -> startScanning());
        binding.quickScan.setOnClickListener(v -> startScanning());
        // SCM units and code counts come from scanning sessions, which this page does not open yet
        binding.manageUnit.setVisibility(View.GONE);
        binding.scmManagementLuButtons.setVisibility(View.GONE);
        binding.codesInfoLl.setVisibility(View.GONE);
        showProducts(listener.getAllProducts());
        return binding.getRoot();
    }

    private void showProducts(List<CampaignProduct> products) {
        binding.productsCount.setText(getResources().getQuantityString(R.plurals.campaign_products_count, products.size(), products.size()));
        binding.productList.removeAllViews();
        for (CampaignProduct product : products) {
            TextView row = new TextView(requireContext());
            row.setText(product.getSku() == null || product.getSku().isEmpty()
                    ? product.getName() : getString(R.string.campaign_product_with_sku, product.getName(), product.getSku()));
            binding.productList.addView(row);
        }
    }

    private void startScanning() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            navigateToCaptureFragment();
        } else {
            CameraPermissionsDialogFragment.newInstance()
                    .show(getParentFragmentManager(), CameraPermissionsDialogFragment.class.getName());
        }
    }

    /** The camera may be used: the capture page is not part of the app yet, so the user is told so. */
    public void navigateToCaptureFragment() {
        Logger.d("capture requested");
        PopDialog.showDialog(requireContext(), getString(R.string.campaign_scanning), getString(R.string.campaign_scanning_unavailable));
    }

    /** The camera was refused: the activity closes after this. */
    public void permissionsDeclined() {
        Toast.makeText(requireContext(), R.string.camera_permissions_declined, Toast.LENGTH_LONG).show();
    }
}
