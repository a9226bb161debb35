/*
 * Shows the equipment, substrate and user for a calibration session about to start, and collects
 * notes before starting it. The fragment builds a NewSessionPresenter over a NewSessionModel and
 * passes it the code info, substrate, equipment and session id stored in the host activity. It
 * exposes contract methods that fill its labels and move on. Pressing next hands the typed notes
 * to the presenter. resumeSession stores a session id in the host and opens the status screen. The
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

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.NewSessionFragmentBinding;
import com.renvorio.android.enterprise.mvp.model.NewSessionModel;
import com.renvorio.android.enterprise.mvp.presenter.NewSessionContract;
import com.renvorio.android.enterprise.mvp.presenter.NewSessionPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.Substrate;

public class NewSessionFragment extends Fragment
        implements View.OnClickListener, NewSessionContract.View {
    public static final String TAG = NewSessionFragment.class.getSimpleName();
    NewSessionFragmentBinding binding;
    CalibFragmentUpdateListener mCallback;
    NewSessionPresenter presenter;
    /**
     * Label prefixes are loaded once in initResourcesAndUi. The setters below join each one with
     * its value as prefix, space, value.
     */
    String equipName;
    String prefixBy;
    String substrateName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.new_session_fragment, container, false);
        // Runs before the presenter is created, so the prefixes exist before any setter can use
        // them.
        initResourcesAndUi();
        presenter = new NewSessionPresenter
                (
                        new NewSessionModel(getActivity()), this
                );
        // Needs mCallback from onAttach, which the fragment lifecycle runs before onCreateView.
        presenter.initialiseSessionInfo
                (
                        mCallback.getCodeInfoPS(),
                        mCallback.getSelectedSubstrate(),
                        mCallback.getSelectedCalibEquipment(),
                        mCallback.getCurrentSessionId()
                );
        AnalyticsHelper.reportScreenView(getActivity(), "calibration_new_session");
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

    private void initResourcesAndUi() {
        equipName = getActivity().getString(R.string.prefix_equipment_name);
        prefixBy = getActivity().getString(R.string.prefix_by);
        substrateName = getActivity().getString(R.string.prefix_substrate_name);
        binding.nextBt.setOnClickListener(this);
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
    public void enableNotesEditing(Boolean editable) {
        binding.etNotes.setEnabled(editable);
    }

    @Override
    public void setEquipmentName(String equipmentName) {
        // The text is the localised prefix, one space, then the name passed in.
        binding.tvEquipmentName.setText(equipName + " " + equipmentName);
    }

    @Override
    public void setSubstrateName(String name) {
        binding.tvSubstrateName.setText(substrateName + " " + name);
    }

    @Override
    public void setUserEmail(String email) {
        binding.tvEmail.setText(prefixBy + " " + email);
    }

    @Override
    public void setSelectedSubstrate(Substrate substrate) {
        mCallback.setSelectedSubstrate(substrate);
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
    public void showErrorMessage(String title, String message) {
        PopDialog.showDialog(getActivity(), title, message);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void setCurrentSessionId(int sessionId) {
        mCallback.setCurrentSessionId(sessionId);
    }

    @Override
    public void resumeSession(int sessionId) {
        // The id is stored before the status screen is created, because that screen reads it from
        // the host in its own onCreateView.
        mCallback.setCurrentSessionId(sessionId);
        CalibrationStatusFragment calibrationStatusFragment = new CalibrationStatusFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The back-stack entry is named after the status fragment's TAG, so Back returns here.
        transaction.replace(R.id.content, calibrationStatusFragment).
                addToBackStack(CalibrationStatusFragment.TAG);
        transaction.commit();
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(), null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_bt: {
                // Notes are read as plain text at click time; an empty field is passed as an empty
                // string.
                presenter.initNewSession(binding.etNotes.getText().toString());
                break;
            }
        }
    }
}
