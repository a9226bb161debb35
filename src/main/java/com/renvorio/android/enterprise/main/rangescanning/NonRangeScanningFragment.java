package com.renvorio.android.enterprise.main.rangescanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.ScmScanningBaseFragment;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.NonRangeScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.NonRangeScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.NonRangeScanningPresenter;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.KeyBoardUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.melletra.mobile.android_sdk.core.BarcodeData;

/**
 * Scanning codes one by one (NonRangeScanningPresenter): each code scanned gets the session's data, or, when the unit
 * goes into a parent unit, the parent is scanned (or typed) first and then the codes that go into it. Done: the summary.
 */
public class NonRangeScanningFragment extends ScmScanningBaseFragment implements NonRangeScanningContract.View {
    private static final String SESSION_KEY = "SCM_SESSION";

    private NonRangeScanningPresenter presenter;
    private ScmUpdateListener mCallback;

    public static NonRangeScanningFragment newInstance(ScmSession scmSession) {
        NonRangeScanningFragment fragment = new NonRangeScanningFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (ScmUpdateListener) context;
    }

    @Override
    public void initSpecificUi() {
        binding.rangeRl.overlayLayout.setVisibility(View.GONE);
        binding.luScanRl.overlayLayout.setVisibility(View.GONE);
        binding.nonRangeRl.btnScanAgain.setText(R.string.string_done);
        binding.nonRangeRl.btnScanAgain.setOnClickListener(v -> switchToSummary());
        binding.nonRangeRl.tapToScan.setOnClickListener(v -> {
            binding.nonRangeRl.tapToScanContainer.setVisibility(View.INVISIBLE);
            restartProcessing();
        });
        binding.luScanRl.tapToScan.setOnClickListener(v -> {
            binding.luScanRl.tapToScanContainer.setVisibility(View.INVISIBLE);
            restartProcessing();
        });
        binding.luScanRl.enterManuallyBt.setText(R.string.enter_manually);
        binding.luScanRl.enterManuallyBt.setOnClickListener(v -> enterParentManually());
        mCallback.setBackPresslistener(this::backToFillFragment);

        presenter = new NonRangeScanningPresenter(new NonRangeScanningModel(getActivity()), this);
        presenter.initSession((ScmSession) requireArguments().getSerializable(SESSION_KEY));
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    protected boolean isAutoScanNeeded() {
        return false;
    }

    @Override
    protected void processScanResult(BarcodeData data) {
        presenter.processScanResult(data);
    }

    @Override
    protected void process3rdPartyCode(BarcodeData data) {
        presenter.process3rdPartyCode(data);
    }

    @Override
    protected void resumeScreen() {
        if (binding.nonRangeRl.tapToScanContainer.getVisibility() == View.VISIBLE
                || binding.luScanRl.overlayLayout.getVisibility() == View.VISIBLE
                && binding.luScanRl.tapToScanContainer.getVisibility() == View.VISIBLE) {
            pauseProcessing();
        }
    }

    /** The parent unit first: tap to scan it, or type its code. */
    @Override
    public void initAssociationMode(String associateToName, int numberOfAssociations) {
        mCallback.setToolbarTitle(getString(R.string.prefix_scan_lu) + " " + associateToName);
        binding.nonRangeRl.overlayLayout.setVisibility(View.GONE);
        binding.luScanRl.overlayLayout.setVisibility(View.VISIBLE);
        binding.luScanRl.tapToScanContainer.setVisibility(View.VISIBLE);
        binding.luScanRl.tapToScan.setText(getString(R.string.prefix_tap_to_scan) + " " + getString(R.string.txt_alphabet_a) + " " + associateToName);
        binding.luScanRl.manualLabel.setText(getString(R.string.string_enter) + " " + associateToName);
    }

    @Override
    public void updateAssociationInfo(String associateToName, String associateToNumber, String associateFromName, Boolean isManualAssociation) {
        binding.luScanRl.overlayLayout.setVisibility(View.GONE);
        binding.nonRangeRl.associationInfo.setText(getString(R.string.prefix_associating_to) + " " + associateToName);
        binding.nonRangeRl.associateToTv.setText(associateToNumber);
        binding.nonRangeRl.associationInfo.setVisibility(View.VISIBLE);
        binding.nonRangeRl.associateToTv.setVisibility(View.VISIBLE);
        showItemScan(associateFromName);
    }

    @Override
    public void startItemScanMode(String associateFromName, Boolean isManualAssociation) {
        binding.nonRangeRl.associationInfo.setVisibility(View.GONE);
        binding.nonRangeRl.associateToTv.setVisibility(View.GONE);
        showItemScan(associateFromName);
    }

    private void showItemScan(String associateFromName) {
        mCallback.setToolbarTitle(getString(R.string.string_scan) + " " + associateFromName);
        binding.nonRangeRl.overlayLayout.setVisibility(View.VISIBLE);
        binding.nonRangeRl.tapToScanContainer.setVisibility(View.VISIBLE);
        binding.nonRangeRl.tapToScan.setText(getString(R.string.prefix_tap_to_scan) + " " + getString(R.string.txt_alphabet_a) + " " + associateFromName);
        pauseProcessing();
    }

    @Override
    public void updateScansCount(int count, Boolean isManualAssociation) {
        binding.nonRangeRl.scansCount.setText(getResources().getQuantityString(R.plurals.codes_scanned, count, count));
    }

    /** The camera reads the next code a moment after the last one, or waits. */
    @Override
    public void toggleCameraStatus(Boolean isEnabled) {
        if (isEnabled) {
            delayScmRestart();
        } else {
            pauseProcessing();
        }
    }

    @Override
    public void playSound() {
        playSuccessSound();
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlreadyScannedPopup() {
        PopDialog.showNonCancellableDialog(getActivity(), getString(R.string.msg_code_already_scanned),
                getString(R.string.duplicate_code), (dialog, which) -> delayScmRestart());
    }

    @Override
    public void showIncorrectCode() {
        pauseProcessing();
        PopDialog.showDialog(getActivity(), getString(R.string.invalid_code), (dialog, which) -> restartProcessing());
    }

    @Override
    public void showAlreadyAssociatedMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGenericError(String message) {
        pauseProcessing();
        PopDialog.showDialog(getActivity(), message, (dialog, which) -> restartProcessing());
    }

    @Override
    public void showSelfAssociationError() {
        PopDialog.showDialog(getActivity(), getString(R.string.txt_association_error), getString(R.string.txt_association_msg),
                (dialog, which) -> restartProcessing());
    }

    private void enterParentManually() {
        pauseProcessing();
        Activity activity = requireActivity();
        EditText edittextView = new EditText(activity);
        edittextView.setHint(R.string.input_here);
        edittextView.setMaxLines(1);
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(binding.luScanRl.manualLabel.getText())
                .setView(edittextView)
                .setPositiveButton(getString(R.string.continue_msg), (dialog, i) -> {
                    KeyBoardUtils.hideKeyBoard(activity, edittextView);
                    if (!edittextView.getText().toString().trim().isEmpty()) {
                        presenter.associateManually(edittextView.getText().toString().trim().toUpperCase());
                    }
                })
                .setNegativeButton(getString(R.string.string_cancel), (dialog, i) -> KeyBoardUtils.hideKeyBoard(activity, edittextView))
                .show();
    }

    private void switchToSummary() {
        pauseProcessing();
        FragmentUtils.switchFragment(getParentFragmentManager(), this, new NonRangeScanSummaryFragment(), R.id.content,
                NonRangeScanSummaryFragment.newInstance(presenter.getScmSession()).getArguments());
    }

    private void backToFillFragment() {
        FragmentUtils.switchFragment(getParentFragmentManager(), this, new FillInDataFragment(), R.id.content,
                FillInDataFragment.newInstance(presenter.getScmSession()).getArguments());
    }
}
