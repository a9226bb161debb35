package com.renvorio.android.enterprise.main.rangescanning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.adapter.AssociateAndSCMListAdapter;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScanSummaryModel;
import com.renvorio.android.enterprise.mvp.presenter.ScanSummaryContract;
import com.renvorio.android.enterprise.mvp.presenter.ScanSummaryPresenter;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The session's scans that wait for their upload (ScanSummaryPresenter): the codes scanned for an update of their
 * data, or the units scanned into each parent; a code or a parent can be taken out; upload sends them.
 */
public class NonRangeScanSummaryFragment extends Fragment implements ScanSummaryContract.View {
    private static final String SESSION_KEY = "SCM_SESSION";

    private ScanSummaryPresenter presenter;
    private ScmUpdateListener mCallback;
    private ScmSession scmSession;
    private TextView header;
    private ExpandableListView list;
    private Button upload;
    private View progress;
    /** Whether the pending scans are associations (else updates of the codes' data). */
    private boolean associations;

    public static NonRangeScanSummaryFragment newInstance(ScmSession scmSession) {
        NonRangeScanSummaryFragment fragment = new NonRangeScanSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.non_range_scan_summary, container, false);
        header = root.findViewById(R.id.summary_header);
        list = root.findViewById(R.id.summary_list);
        upload = root.findViewById(R.id.summary_upload);
        progress = root.findViewById(R.id.progressView);
        mCallback = (ScmUpdateListener) requireActivity();
        scmSession = (ScmSession) requireArguments().getSerializable(SESSION_KEY);
        mCallback.setToolbarTitle(getString(R.string.title_summary));
        mCallback.setBackPresslistener(() -> showFillFragment(null));

        upload.setText(R.string.string_upload);
        upload.setOnClickListener(v -> {
            if (associations) {
                presenter.uploadAssociations();
            } else {
                presenter.uploadScmCodes();
            }
        });
        presenter = new ScanSummaryPresenter(new ScanSummaryModel(requireContext()), this);
        presenter.initSummary(scmSession);
        return root;
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void updateHeader(String logo, int totalAssociations, int totalUpdates) {
        header.setText(getResources().getQuantityString(R.plurals.summary_associations, totalAssociations, totalAssociations, logo, totalUpdates));
    }

    @Override
    public void updateCodesQty(int assSize) {
        header.setText(getResources().getQuantityString(R.plurals.codes_scanned, assSize, assSize));
    }

    @Override
    public void associationsView(String luKey, List<ScmUploadAsyncData> uploads) {
        associations = true;
        list.setAdapter(new AssociateAndSCMListAdapter(requireContext(), uploads, luKey, new AssociateAndSCMListAdapter.DeleteCallback() {
            @Override
            public void onDeleteAssociation(String key) {
                presenter.deleteScmAssociation(key);
            }

            @Override
            public void onDeleteRecord(String key, String value) {
                presenter.deleteScmAssociationRecord(key, value);
            }
        }));
        expandAll();
    }

    /** The codes scanned for an update of their data, under the data they get. */
    @Override
    public void updatesView(ScmUploadAsyncData updateData) {
        associations = false;
        ScmUploadAsyncData shown = new ScmUploadAsyncData();
        shown.setConstraints(updateData.getConstraints());
        shown.setScmData(Collections.singletonMap("reference", updateData.getReference()));
        list.setAdapter(new AssociateAndSCMListAdapter(requireContext(), new ArrayList<>(Collections.singletonList(shown)),
                "reference", new AssociateAndSCMListAdapter.DeleteCallback() {
            @Override
            public void onDeleteAssociation(String key) {
                presenter.resetData();
            }

            @Override
            public void onDeleteRecord(String key, String value) {
                presenter.deleteScmOnlyUpdate(value);
            }
        }));
        expandAll();
    }

    private void expandAll() {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
    }

    @Override
    public void uploadsView(String message, List<ScmUploadAsyncData> failedUploads) {
        toastMessage(message);
    }

    @Override
    public void backToFillFragment() {
        showFillFragment(getString(R.string.string_submitted));
    }

    /** The fill-in page again, with the snackbar's message when there is one (after an upload). */
    private void showFillFragment(String snackbarMessage) {
        Fragment fill = FillInDataFragment.newInstance(scmSession);
        fill.getArguments().putString("snackbar_message", snackbarMessage);
        FragmentUtils.switchFragment(getParentFragmentManager(), this, fill, R.id.content, fill.getArguments());
    }

    @Override
    public void backToManageItemFragment() {
        Fragment manage = ManageItemFragment.newInstance(scmSession);
        FragmentUtils.switchFragment(getParentFragmentManager(), this, manage, R.id.content, manage.getArguments());
    }

    /** Nothing waits for its upload (any more): back to the unit's data. */
    @Override
    public void nothingFound() {
        backToManageItemFragment();
    }

    @Override
    public void retryRequest(String message) {
        toastMessage(message);
    }

    @Override
    public void toastMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastResId(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        upload.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        upload.setEnabled(true);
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
