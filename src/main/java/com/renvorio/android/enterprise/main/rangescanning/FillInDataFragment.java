package com.renvorio.android.enterprise.main.rangescanning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.FillInDataBinding;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScmManagementFillModel;
import com.renvorio.android.enterprise.mvp.presenter.ScmManagementFillItemContract;
import com.renvorio.android.enterprise.mvp.presenter.ScmManagementFillPresenter;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.view.ScmFieldView;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of the data chosen on ManageItemFragment, for every code scanned next; then the scan, of codes one by
 * one or (for items, where the campaign allows it) of a range. Scans not uploaded yet are shown first.
 */
public class FillInDataFragment extends Fragment implements ScmManagementFillItemContract.View {
    private static final String SESSION_KEY = "SCM_SESSION";

    private FillInDataBinding binding;
    private ScmManagementFillPresenter presenter;
    private ScmUpdateListener mCallback;
    private ScmSession scmSession;
    private final List<ScmFieldView> fieldViews = new ArrayList<>();

    public static FillInDataFragment newInstance(ScmSession scmSession) {
        FillInDataFragment fragment = new FillInDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FillInDataBinding.inflate(inflater, container, false);
        mCallback = (ScmUpdateListener) requireActivity();
        scmSession = (ScmSession) requireArguments().getSerializable(SESSION_KEY);
        mCallback.setToolbarTitle(scmSession.getAssociateFromLuName());
        mCallback.setBackPresslistener(() -> switchTo(ManageItemFragment.newInstance(scmSession)));

        binding.switchRangeScan.setText(R.string.range_scan);
        binding.scmManagementFillButton.setText(R.string.string_scan);
        binding.scmManagementFillButton.setOnClickListener(v -> startScanning());

        presenter = new ScmManagementFillPresenter(new ScmManagementFillModel(requireContext()), this);
        presenter.initialiseSessionData(scmSession);
        presenter.updateAssociationInfo();
        presenter.getScmValues();

        String message = requireArguments().getString("snackbar_message");
        if (message != null) {
            Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG).show();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    /** The values typed or chosen go with every code scanned: kept in the session and for the next time. */
    private void startScanning() {
        scmSession.getScmFields().clear();
        mCallback.getScmFields().clear();
        for (ScmFieldView fieldView : fieldViews) {
            ScmField field = fieldView.getScmField();
            String value = fieldView.getScmValue();
            if (TextUtils.isEmpty(value)) {
                if (field.isRequired()) {
                    showMinimumFieldsReqd();
                    return;
                }
                continue;
            }
            field.setValue(value);
            scmSession.getScmFields().put(field.getKey(), value);
            mCallback.getScmFields().put(field.getKey(), value);
            presenter.updateScmField(field, value, false);
        }
        if (fieldViews.isEmpty() && !scmSession.isAssociationMode()) {
            showMinimumFieldsReqd();
            return;
        }
        presenter.checkPendingUploads();
    }

    /** A code of a barcode field, read by the one-code scanner. */
    public void updateTextField(ScmFieldView fieldView, ScmField field, String result) {
        fieldView.setTextValue(field, result);
    }

    @Override
    public void fetchedScmFieldsList(List<ScmField> fieldsResult) {
        binding.scmManagementItemFillList.removeAllViews();
        fieldViews.clear();
        for (ScmField field : fieldsResult) {
            ScmFieldView fieldView = new ScmFieldView(requireContext(), field, (ScmFieldView.ScannerCb) requireActivity(), false);
            fieldViews.add(fieldView);
            binding.scmManagementItemFillList.addView(fieldView);
        }
    }

    @Override
    public void updateAssociationString(String totalFilled) {
        binding.associationView.setVisibility(View.VISIBLE);
        binding.associatingToTv.setText(getString(R.string.prefix_associating_to) + " " + totalFilled);
    }

    @Override
    public void hideAssociationInfo() {
        binding.associationView.setVisibility(View.GONE);
    }

    @Override
    public void noExistingAssociations() {
    }

    @Override
    public void existingAssociations() {
    }

    @Override
    public void showMinimumFieldsReqd() {
        Toast.makeText(requireContext(), R.string.fill_required_fields, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toggleRangeScanVisibility(int visibility) {
        binding.switchRangeScan.setVisibility(visibility);
        binding.rangeScanStatus.setVisibility(View.GONE);
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show();
    }

    /** Scans of this session wait for their upload: the user is told, and sees them. */
    @Override
    public void switchToScanSummaryWithPopup(ScmSession scmSession) {
        PopDialog.showDialog(requireContext(), getString(R.string.pending_scans_title), getString(R.string.pending_scans_message),
                (dialog, which) -> switchTo(NonRangeScanSummaryFragment.newInstance(scmSession)));
    }

    @Override
    public void switchToRangeScan(ScmSession scmSession) {
        switchTo(binding.switchRangeScan.getVisibility() == View.VISIBLE && binding.switchRangeScan.isChecked()
                ? RangeScanningFragment.newInstance(scmSession) : NonRangeScanningFragment.newInstance(scmSession));
    }

    private void switchTo(Fragment next) {
        FragmentUtils.switchFragment(getParentFragmentManager(), this, next, R.id.content, next.getArguments());
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
    }

    @Override
    public void showProgress() {
        mCallback.showLoadingDialog(getString(R.string.loading_data));
    }

    @Override
    public void hideProgress() {
        mCallback.dismissLoadingDialog();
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
