/*
 * Shows the progress of the current proof-sheet calibration session as a five-column grid and lets
 * the user either continue to scanning or submit. The fragment is the View side of a presenter
 * pair. It builds a CalibrationStatusPresenter over a CalibrationStatusModel, seeds it with
 * session data read from the host activity, and exposes the contract methods below for results.
 * Session state lives in the host activity, reached through mCallback, which onAttach must set
 * before onCreateView runs. The presenter is attached to this view in onResume and detached in
 * onDestroy.
 */
package com.renvorio.android.enterprise.main.calibration;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.ProofsheetGraphFragmentBinding;
import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.mvp.model.CalibrationStatusModel;
import com.renvorio.android.enterprise.mvp.presenter.CalibrationStatusContract;
import com.renvorio.android.enterprise.mvp.presenter.CalibrationStatusPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

import java.util.List;

public class CalibrationStatusFragment extends Fragment implements View.OnClickListener, CalibrationStatusContract.View {

    /**
     * Span count of the grid; with 12 items the grid shows rows of 5, 5 and 2.
     */
    public static final int COLUMN_AMOUNT = 5;
    /**
     * Host activity seen through its listener interface; it holds the session data this fragment
     * reads and writes.
     */
    CalibFragmentUpdateListener mCallback;
    ProofsheetGraphFragmentBinding binding;
    CalibrationStatusPresenter presenter;
    CalibrationStatusAdapter calibrationStatusAdapter;
    /**
     * Localised title for the first options-menu item, read once in initResourcesAndUi before the
     * menu is built.
     */
    String reset;
    public static String TAG = "ProofSheetGraphFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.proofsheet_graph_fragment, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        initResourcesAndUi();
        presenter = new CalibrationStatusPresenter
                (
                        new CalibrationStatusModel(getActivity()),this
                );

        // Reads code info, substrate, notes and session id from the host, so mCallback must
        // already be set by onAttach. The presenter is created just above because this call goes
        // through it.
        presenter.initSessionInfo
                (
                        mCallback.getCodeInfoPS(),
                        mCallback.getSelectedSubstrate(),
                        mCallback.getCurrentNotes(),
                        mCallback.getCurrentSessionId()
                );
        AnalyticsHelper.
                reportScreenView(getActivity(), "calibration_status");
        return binding.getRoot();
    }

    private void initResourcesAndUi() {
        binding.nextBt.setOnClickListener(this);
        reset = getActivity().getString(R.string.reset);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches this view each time the fragment resumes, paired with dropView in onDestroy.
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is cast. The host must implement CalibFragmentUpdateListener;
        // otherwise the ClassCastException is rethrown with the activity's name in its message.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mCallback = (CalibFragmentUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement CalibFragmentUpdateListener");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The action_settings item cancels the running session through the presenter, and the
            // event is still passed on to the superclass.
            presenter.cancelExistingSession();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate
                (
                        R.menu.menu_login,
                        menu
                );
        // Relabels the first inflated item, so the menu resource must contain at least one item.
        menu.getItem(0).setTitle(reset);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void setCurrentPsScanStatus(List<GridItem> currentPsScanStatus) {
        mCallback.setCurrentPsScanStatus(currentPsScanStatus);
    }

    @Override
    public void setPsId(int psId) {
        // The title is the prefix string, one space, then the id, so psId 42 gives the prefix
        // followed by " 42".
        mCallback.setCustomTitle(getString(R.string.ps_id_prefix) +" "+psId);
    }

    @Override
    public void showLoading() {
        binding.componentLoading.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.componentLoading.loading.setVisibility(View.GONE);
    }

    @Override
    public void initRecyclerView(List<GridItem> products) {
        // The list is handed to the host before the grid is built, so the host and the adapter
        // refer to the same list object.
        mCallback.setCurrentPsScanStatus(products);
        GridLayoutManager glm = new GridLayoutManager(getActivity(), COLUMN_AMOUNT);
        binding.psGrid.setLayoutManager(glm);
        calibrationStatusAdapter = new CalibrationStatusAdapter(getActivity(), products);
        binding.psGrid.setAdapter(calibrationStatusAdapter);
        calibrationStatusAdapter.notifyDataSetChanged();
    }

    @Override
    public void startActualProofSheetProcess() {
        CalibrationScanningFragment calibrationScanningFragment = new CalibrationScanningFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever fills the content container and records the step on the back stack, so
        // Back returns to this status screen.
        transaction.replace(R.id.content, calibrationScanningFragment).
                addToBackStack("CalibrationScanningFragment");
        transaction.commit();
    }

    @Override
    public void enableSubmit() {
        // Relabels the same button as submit and adds an upload icon at its end. Its click still
        // goes to startPSProcessing.
        binding.nextBt.setText(getString(R.string.string_submit));
        binding.nextBt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.upload,0);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showErrorMessage(String title, String message) {
        PopDialog.showDialog(getActivity(),title,message);
    }

    @Override
    public void resetCurrentPsScans() {
        mCallback.resetCurrentPsScans();
    }

    @Override
    public void setCurrentSessionId(int currentSessionId) {
        mCallback.setCurrentSessionId(currentSessionId);
    }

    @Override
    public void showUncancellableSuccessDialog() {
        // The dialog can only be closed with its button. Pressing it clears the host's session
        // data first and then finishes the activity.
        PopDialog.showDialogUncancellable
                (
                        getActivity(),
                        getString(R.string.message_thanks),
                        getString(R.string.message_calibration_submitted),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mCallback.resetSessionInfo();
                                getActivity().finish();
                            }
                        }
                );
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(),null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.next_bt:
            {
                // Only the next button is handled; any other id is ignored.
                presenter.startPSProcessing();
                break;
            }
        }

    }

    @Override
    public void resetSessionInfo() {
    }
}
