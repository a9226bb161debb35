/*
 * Lists the substrates available for the current proof sheet and routes the user to the right
 * session screen when one is picked. The fragment builds a SelectSubstratePresenter over a
 * SelectSubstrateModel and starts it with the host's code info, and setSubstratesUI fills the
 * vertical list. A picked substrate is stored in the host. If it carries a non-zero session value,
 * the restore screen opens at once; otherwise the presenter is asked for that substrate's
 * calibration sessions. Each navigation method replaces the content container and adds the step to
 * the back stack.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.adapter.SubstratesListAdapter;
import com.renvorio.android.enterprise.databinding.SelectSubstrateFragmentBinding;
import com.renvorio.android.enterprise.mvp.model.SelectSubstrateModel;
import com.renvorio.android.enterprise.mvp.presenter.SelectSubstrateContract;
import com.renvorio.android.enterprise.mvp.presenter.SelectSubstratePresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.ArrayList;
import java.util.List;

public class SelectSubstrateFragment extends Fragment implements SubstratesListAdapter.OnItemClickListener,
        SelectSubstrateContract.View {
    List<Substrate> substratesList = new ArrayList<>();
    CalibFragmentUpdateListener mCallback;
    SubstratesListAdapter substratesAdapter;
    SelectSubstrateFragmentBinding binding;
    public static final String TAG = SelectSubstrateFragment.class.getSimpleName();
    SelectSubstratePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.select_substrate_fragment, container, false);

        // Fixed size lets the RecyclerView skip re-measuring itself when its adapter contents
        // change.
        binding.substrates.setHasFixedSize(true);
        binding.substrates.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter = new SelectSubstratePresenter(
                new SelectSubstrateModel(getActivity()),
                this
        );
        // Only code info is passed here, and mCallback must already be set by onAttach.
        presenter.initSessionInfo(mCallback.getCodeInfoPS());
        AnalyticsHelper.reportScreenView(getActivity(), "calibration_select_substrate");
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
    public void setSubstratesUI(List<Substrate> substrateList) {
        this.substratesList = substrateList;
        // A new adapter is built for each list, and this fragment receives its item clicks through
        // onItemClick.
        substratesAdapter = new SubstratesListAdapter(getActivity(), substrateList, this);
        binding.substrates.setAdapter(substratesAdapter);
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
    public void setSelectedSubstrate(Substrate substrate) {
        mCallback.setSelectedSubstrate(substrate);
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(),null);
    }

    @Override
    public void setPsId(int psId) {
        // The title becomes the prefix, a space and the id, so psId 7 shows the prefix followed by
        // " 7".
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
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void goToNewSessionScreen() {
        NewSessionFragment newSessionFragment = new NewSessionFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, newSessionFragment).
                addToBackStack(NewSessionFragment.TAG);
        transaction.commit();
    }

    @Override
    public void showCustomErrorDialog() {
        // Pressing the dialog button runs the activity's back handling, which leaves this screen.
        PopDialog.showDialog(getActivity(),getString(R.string.substrates_not_found),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void goToRestoreSessionScreen() {
        RestoreSessionFragment restoreSessionFragment = new RestoreSessionFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, restoreSessionFragment).
                addToBackStack(RestoreSessionFragment.TAG);
        transaction.commit();
    }

    @Override
    public void showErrorMessage(String title, String errorBody) {
        PopDialog.showDialog(getActivity(),title, errorBody);
    }

    @Override
    public void onItemClick(View view, int i, Substrate substrate) {
        // The loading indicator is shown before the branch, and only the restore branch hides it
        // here.
        showLoading();
        mCallback.setSelectedSubstrate(substrate);
        // A session value of 0 sends the substrate id to the presenter. Any other value is stored
        // as the current session id, and the restore screen opens without a request.
        if (substrate.getSession() == 0) {
            presenter.getCalibrationSessions(substrate.getId());
        } else {
            // Stored before navigating, because the restore screen reads the session id from the
            // host when it builds its view.
            mCallback.setCurrentSessionId(substrate.getSession());
            hideLoading();
            goToRestoreSessionScreen();
        }
    }
}
