/*
 * Offers to restore an existing calibration session or to start a new one in its place. A spinner
 * chooses the action: position 0 restores and position 1 starts anew, and the banner colour and
 * notes field follow that choice. The fragment builds a RestoreSessionPresenter over a
 * RestoreSessionModel and seeds it with six values read from the host activity. displaySessionUi
 * fills in the session details and copies scan count, notes and substrate back into the host. The
 * presenter is attached in onResume and detached in onDestroy.
 */
package com.renvorio.android.enterprise.main.calibration;

import android.app.Activity;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.RestoreSessionFragmentBinding;
import com.renvorio.android.enterprise.mvp.model.RestoreSessionModel;
import com.renvorio.android.enterprise.mvp.presenter.RestoreSessionContract;
import com.renvorio.android.enterprise.mvp.presenter.RestoreSessionPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;

public class RestoreSessionFragment extends Fragment
        implements View.OnClickListener , RestoreSessionContract.View {
    RestoreSessionFragmentBinding binding;
    CalibFragmentUpdateListener mCallback;
    RestoreSessionPresenter presenter;
    public static final String TAG = RestoreSessionFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.restore_session_fragment, container, false);
        // Only positions 0 and 1 change the UI; any other position leaves it unchanged. Position 0
        // locks the notes and shows the restore banner in red, and position 1 unlocks them under
        // the lavender new-session banner.
        binding.substrates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0: {
                        binding.etNotes.setEnabled(false);
                        binding.topBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.christmas_red));
                        binding.topBanner.setText(getString(R.string.restore_session_for));
                        break;
                    }
                    case 1: {
                        binding.topBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.lavender));
                        binding.etNotes.setEnabled(true);
                        binding.topBanner.setText(getString(R.string.new_session_for));
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.nextBt.setOnClickListener(this);
        presenter = new RestoreSessionPresenter
                (
                        new RestoreSessionModel(getActivity()), this
                );
        // Passes scan count and notes as well as the values other screens pass, so mCallback must
        // already be set by onAttach.
        presenter.initSessionInfo(
                mCallback.getCodeInfoPS(),
                mCallback.getSelectedSubstrate(),
                mCallback.getCurrentScansCount(),
                mCallback.getCurrentNotes(),
                mCallback.getSelectedCalibEquipment(),
                mCallback.getCurrentSessionId()
        );
        AnalyticsHelper.reportScreenView(getActivity(), "calibration_restore_session");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // The host must implement CalibFragmentUpdateListener; a failed cast is rethrown with the
        // activity's name.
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
    public void displaySessionUi(CalibrationSession session) {
        // Host state is updated before the labels, so later screens read the restored session's
        // scan count, notes and substrate from the host.
        mCallback.setScan_count(session.getScansCount());
        mCallback.setCurrentNotes(session.getNotes());
        mCallback.setSelectedSubstrate(session.getSubstrate());
        // Equipment, substrate and user must be non-null here, since their getters are called
        // without checks.
        binding.tvEquipmentName.setText(getString(R.string.prefix_equipment_name) + " " + session.getEquipment().getName());
        binding.tvSubstrateName.setText(getString(R.string.prefix_substrate_name) + " " + session.getSubstrate().getName());
        binding.etNotes.setText(session.getNotes());
        // The notes are shown but locked, matching the restore choice that position 0 also sets.
        binding.etNotes.setEnabled(false);
        binding.tvEmail.setText(getString(R.string.prefix_by) + " " + session.getUser().getEmail());
        binding.tvScans.setText(session.getScansCount() + " " + getString(R.string.prefix_scans_made));
        // Zero scans gives the lavender banner and any other count the red one. For example, 3
        // scans shows "3" followed by the scans-made suffix on a red banner.
        if (session.getScansCount() == 0) {
            binding.topBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.lavender));
        } else {
            binding.topBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.christmas_red));
        }
        binding.tvScans.setText(session.getScansCount() + " " + getString(R.string.prefix_scans_made));
    }

    @Override
    public void resetSessionInfo() {
        mCallback.resetSessionInfo();
    }

    @Override
    public void setCurrentSessionId(int currentSessionId) {
        mCallback.setCurrentSessionId(currentSessionId);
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
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showErrorMessage(String title, String errorBody) {
        PopDialog.showDialog(getActivity(), title, errorBody);
    }

    void onProceedClicked() {
        // Acts on the spinner's current position at click time. Position 0 opens the status screen
        // directly, and position 1 asks the presenter to cancel the old session. Any other
        // position does nothing.
        switch (binding.substrates.getSelectedItemPosition()) {
            case 0: {
                restoreSession();
                break;
            }
            case 1: {
                presenter.cancelExistingSession();
                break;
            }
        }
    }

    @Override
    public void restoreSession() {
        CalibrationStatusFragment calibrationStatusFragment = new CalibrationStatusFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The back-stack entry uses the status fragment's TAG, so Back returns to this choice
        // screen.
        transaction.replace(R.id.content, calibrationStatusFragment).
                addToBackStack(CalibrationStatusFragment.TAG);
        transaction.commit();
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(),null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the next button is handled; other ids are ignored.
            case R.id.next_bt: {
                onProceedClicked();
                break;
            }
        }
    }
}
