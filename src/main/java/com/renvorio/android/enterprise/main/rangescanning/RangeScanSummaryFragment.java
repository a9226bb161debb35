package com.renvorio.android.enterprise.main.rangescanning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.SummaryRangeScanBinding;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.RangeScanSummaryModel;
import com.renvorio.android.enterprise.mvp.presenter.RangeScanSummaryContract;
import com.renvorio.android.enterprise.mvp.presenter.RangeScanSummaryPresenter;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;

/**
 * A range scanned (RangeScanSummaryPresenter): how many codes from the first to the last, in which bundle, into which
 * unit; submitting uploads the range with the session's data (over codes already activated, when they are).
 */
public class RangeScanSummaryFragment extends Fragment implements RangeScanSummaryContract.View {
    private static final String SESSION_KEY = "SCM_SESSION";

    private SummaryRangeScanBinding binding;
    private RangeScanSummaryPresenter presenter;
    private ScmUpdateListener mCallback;
    private ScmSession scmSession;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SummaryRangeScanBinding.inflate(inflater, container, false);
        mCallback = (ScmUpdateListener) requireActivity();
        scmSession = (ScmSession) requireArguments().getSerializable(SESSION_KEY);
        mCallback.setToolbarTitle(getString(R.string.title_summary));
        mCallback.setBackPresslistener(() -> restartRangeScan(scmSession));

        presenter = new RangeScanSummaryPresenter(new RangeScanSummaryModel(requireContext()), this);
        presenter.initSummary(scmSession);
        presenter.initDisplayData();
        boolean overwrite = presenter.codesAlreadyActivated();
        binding.overwriteTitle.setVisibility(overwrite ? View.VISIBLE : View.GONE);
        binding.overwriteMsg.setVisibility(overwrite ? View.VISIBLE : View.GONE);
        binding.overwriteTitle.setText(R.string.overwrite_codes);
        binding.overwriteMsg.setText(R.string.overwrite_msg);
        binding.progressView.setVisibility(View.GONE);
        binding.submit.setText(R.string.string_submit);
        binding.submit.setOnClickListener(v -> presenter.uploadScanData(overwrite));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void showLuCode(String luCodeString) {
        binding.imgAssociation.setVisibility(View.VISIBLE);
        binding.luName.setVisibility(View.VISIBLE);
        binding.luName.setText(getString(R.string.prefix_associating_to) + " " + scmSession.getAssociateToName() + " " + luCodeString);
    }

    @Override
    public void hideLuCode() {
        binding.imgAssociation.setVisibility(View.GONE);
        binding.luName.setVisibility(View.GONE);
    }

    @Override
    public void showCodesCount(int codesCount, String bundleId) {
        binding.qtyCodes.setText(getResources().getQuantityString(R.plurals.range_codes, codesCount, codesCount));
        binding.bundleKey.setText(getString(R.string.range_bundle, bundleId));
    }

    @Override
    public void updateCodeDetails(int firstCodeSequence, String firstCodeSerial, int lastCodeSequence, String lastCodeSerial) {
        binding.seqOne.setText(String.valueOf(firstCodeSequence));
        binding.serialOne.setText(" " + firstCodeSerial);
        binding.blockSecondCode.setVisibility(lastCodeSerial.isEmpty() ? View.GONE : View.VISIBLE);
        binding.seqTwo.setText(String.valueOf(lastCodeSequence));
        binding.serialTwo.setText(" " + lastCodeSerial);
    }

    @Override
    public void backToFillFragment(ScmSession scmSession) {
        Fragment fill = FillInDataFragment.newInstance(scmSession);
        fill.getArguments().putString("snackbar_message", getString(R.string.string_submitted));
        FragmentUtils.switchFragment(getParentFragmentManager(), this, fill, R.id.content, fill.getArguments());
    }

    @Override
    public void restartRangeScan(ScmSession session) {
        Fragment scan = RangeScanningFragment.newInstance(session);
        FragmentUtils.switchFragment(getParentFragmentManager(), this, scan, R.id.content, scan.getArguments());
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
    }

    @Override
    public void alreadyActivatedCodesPopup() {
        PopDialog.showDialog(requireContext(), getString(R.string.overwrite_codes), getString(R.string.overwrite_msg),
                getString(R.string.overwrite_txt), getString(R.string.string_cancel),
                (dialog, which) -> presenter.uploadDefaultRange(true), (dialog, which) -> presenter.resetRangeScan());
    }

    @Override
    public void showQtyError(int expected, int total, Boolean override) {
        PopDialog.showDialog(requireContext(), getString(R.string.qty_error, total, expected),
                getString(R.string.overwrite_txt), getString(R.string.string_cancel),
                (dialog, which) -> presenter.uploadDefaultRange(override), (dialog, which) -> presenter.resetRangeScan());
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.submit.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
        binding.submit.setEnabled(true);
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
