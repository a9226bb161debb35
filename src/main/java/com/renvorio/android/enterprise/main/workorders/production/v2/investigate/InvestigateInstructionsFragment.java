package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvorio.android.enterprise.R;

/**
 * The first page of InvestigateActivity (InvestigateController.FRAGMENT_INTRO): its scan button opens the investigate
 * scanner. Written from what its ButterKnife binding (InvestigateInstructionsFragment_ViewBinding: scanBt, onScanClicked)
 * and its controller (newInstance) call.
 */
public class InvestigateInstructionsFragment extends Fragment {

    public static final String TAG = InvestigateController.FRAGMENT_INTRO;

    private InvestigateFragmentsUpdateListener mCallback;
    private Unbinder unbinder;

    public static InvestigateInstructionsFragment newInstance() {
        return new InvestigateInstructionsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (InvestigateFragmentsUpdateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement InvestigateFragmentsUpdateListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.investigate_instructions, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.scanBt)
    void onScanClicked() {
        mCallback.switchFragment(InvestigateController.FRAGMENT_SCANQR, true, true);
    }
}
