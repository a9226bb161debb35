/*
 * A code-scanning screen built on ReadOnlyScanner. It hands each SDK result to a
 * QuickScanPresenter and forwards the presenter's outputs to the host activity through
 * AuthFragmentUpdateListener: auth result, scanned data, request map, result code, title and back
 * navigation. Nearly every view method calls mCallback, so they only work after onAttach has
 * stored the host. onResume resets the host's previous result and then attaches the presenter, and
 * onDestroy detaches it. Each error or quick-tag dialog goes back to scanning through
 * cameraRescanning once the user answers it.
 */
package com.renvorio.android.enterprise.main.quickscan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.ReadOnlyScanner;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.main.auth.AuthFragmentUpdateListener;
import com.renvorio.android.enterprise.main.auth.AuthenticateResultFragment;
import com.renvorio.android.enterprise.mvp.model.QuickScanModel;
import com.renvorio.android.enterprise.mvp.presenter.QuickScanContract;
import com.renvorio.android.enterprise.mvp.presenter.QuickScanPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Scanner fragment for quick scanning of codes.
 */
public class QuickScanFragment extends ReadOnlyScanner implements QuickScanContract.View {

    /**
     * This is set in onAttach and is the only path to the host. It stays null if the fragment is
     * attached with a non-Activity context.
     */
    AuthFragmentUpdateListener mCallback;
    QuickScanPresenter presenter;
    private MelletraAlertDialog commonErrorDialog;

    /**
     * Sets up the presenter and reports the screen view before creating the scanner view.
     *
     * @param inflater           inflater for the fragment's views
     * @param container          parent view of the fragment's UI
     * @param savedInstanceState previously saved state
     * @return the fragment's root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created again on each view creation, before the base scanner view
        // exists, so onSdkResult always has a target. Scanner sounds are turned off for this
        // screen.
        presenter = new QuickScanPresenter(new QuickScanModel(getActivity()), this);
        setSoundsEnabled(false);
        AnalyticsHelper.reportScreenView(getActivity(), "quick_scan");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isNeedAutoScan() {
        return false;
    }

    @Override
    public Boolean getZoomedOut() {
        return false;
    }

    @Override
    protected void onSdkResult(ProcessingStatus processingStatus, BarcodeData barcodeData) {
        // No scan logic lives here. Status and data go to the presenter unchanged.
        presenter.onSdkResult(processingStatus, barcodeData);
    }

    @Override
    public ArrayList<BarcodeFormatST> getSupportedFormats() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener fails here with a message naming
        // the activity, rather than later on the first callback.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mCallback = (AuthFragmentUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement AuthFragmentUpdateListener");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The screen stays on while this fragment is resumed. onDestroy clears the flag.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        changeTitle(getString(R.string.string_quickscan));
        // The back navigation in the host closes the whole activity, not just this fragment.
        setNavigationListener(view -> getActivity().finish());
        // The host's auth result and code data are cleared on every resume, so values from the
        // previous scan are not reused. The presenter is attached only after this.
        setAuthAPIResult(null);
        setScanningResult(null);
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, so later presenter output no longer
        // reaches this view.
        presenter.dropView();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setAuthAPIResult(AuthResult authAPIResult) {
        mCallback.setAuthAPIResult(authAPIResult);
    }

    @Override
    public void setSgEnabled(Boolean sgEnabled) {
        mCallback.setSgEnabled(sgEnabled);
    }

    @Override
    public void switchToResultFragment() {
        Bundle args = new Bundle();
        // The result fragment is told to use QUICK_SCAN mode through the enum's ordinal. The same
        // bundle is also passed to switchFragment.
        args.putInt(AuthenticateResultFragment.RESULT_MODE, AuthenticateResultFragment.ResultMode.QUICK_SCAN.ordinal());
        AuthenticateResultFragment authenticateResultFragment = new AuthenticateResultFragment();
        authenticateResultFragment.setArguments(args);
        switchFragment(QuickScanFragment.this, authenticateResultFragment, R.id.workorder_activity_layout_rootview, args);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    public void changeTitle(String newTitle) {
        mCallback.changeTitle(newTitle);
    }

    public void setNavigationListener(View.OnClickListener listener) {
        mCallback.setNavigationListener(listener);
    }

    @Override
    public void setRequestResultCode(int requestResultCode) {
        mCallback.setResultCode(requestResultCode);
    }

    public void setSupportedRequest(Boolean isSupportedRequest) {
        mCallback.setSupportedRequest(isSupportedRequest);
    }

    @Override
    public void setScanningResult(BarcodeData qrCodeData) {
        mCallback.setQrCodeData(qrCodeData);
    }

    @Override
    public void updateRequestMap(Map<String, RequestBody> requestMap) {
        mCallback.setRequestMap(requestMap);
    }


    @Override
    public void reinitCamera() {
        cameraRescanning();
    }

    @Override
    public void showCommonErrorDialog(int code, String subMessage, String errorBody) {
        // Any open error dialog is closed and dropped first. That means each call builds a new
        // dialog holding the current title and the refined error body.
        if (commonErrorDialog != null) {
            commonErrorDialog.dismiss();
            commonErrorDialog = null;
        }

        if (commonErrorDialog == null) {
            errorBody = ErrorConverterUtil.refineErrorMessage(errorBody);
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(getActivity());
            builder.setTitle(subMessage)
                    .setSubMessage(errorBody)
                    .setRightButtonTxt(getString(R.string.continue_msg))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener((View.OnClickListener) view -> {
                        // Continue closes the dialog and starts the camera scanning again.
                        commonErrorDialog.dismiss();
                        cameraRescanning();
                    });
            commonErrorDialog = builder.show();
        } else {
            commonErrorDialog.show();
        }
    }

    /** A quick tag code was read: it is managed from Quick tag, so the user is told so and scanning goes on. */
    @Override
    public void confirmScmAction(HashMap<String, String> params, String code) {
        // The user is told the code belongs to Quick tag. The dialog button goes straight back to
        // scanning.
        PopDialog.showDialog(getActivity(), getString(R.string.tit_attention), getString(R.string.quick_tag_code_found),
                (dialog, which) -> cameraRescanning());
    }

    /** A quick tag code was read by a user whose role may not manage supply chain data. */
    @Override
    public void permissionError() {
        // This is the same attention dialog as for a quick tag code, but with the not-allowed
        // text. Its button also resumes scanning.
        PopDialog.showDialog(getActivity(), getString(R.string.tit_attention), getString(R.string.quick_tag_not_allowed),
                (dialog, which) -> cameraRescanning());
    }

    @Override
    public boolean isQA() {
        return false;
    }
}
