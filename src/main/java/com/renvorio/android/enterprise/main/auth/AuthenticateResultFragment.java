/*
 * Shows the outcome of a scan in one of two modes chosen by the RESULT_MODE argument:
 * authentication results or quick-scan results. The fragment reads the scan data that a scanning
 * screen left on the host activity through AuthFragmentUpdateListener and hands it to
 * AuthResultPresenter. The presenter then calls back into the view methods here to add a result
 * view to the container, toggle the progress bar, or show error, logout and network dialogs. The
 * scan-again buttons, the navigation icon, the error dialog and the network popup each replace
 * this fragment with the scanning fragment that matches the mode.
 */
package com.renvorio.android.enterprise.main.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.FragmentAuthResultBinding;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.main.quickscan.QuickScanFragment;
import com.renvorio.android.enterprise.mvp.model.AuthResultModel;
import com.renvorio.android.enterprise.mvp.presenter.AuthResultContract;
import com.renvorio.android.enterprise.mvp.presenter.AuthResultPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public class AuthenticateResultFragment extends Fragment implements AuthResultContract.View {
    /**
     * Bundle key under which callers store a ResultMode ordinal as an int;
     * AuthenticateScanningFragment puts AUTHENTICATE here before showing this fragment.
     */
    public static String RESULT_MODE = "result_mode";
    FragmentAuthResultBinding binding;
    /**
     * Host activity, cast in onAttach; it holds the scan data shared between the scanning and
     * result fragments, so onCreate and onCreateView depend on it being set first.
     */
    AuthFragmentUpdateListener mCallback;
    AuthResultPresenter presenter;
    private MelletraAlertDialog commonErrorDialog;
    private AuthResultView authResultView;

    /**
     * Modes travel between fragments as ordinals, so AUTHENTICATE is 0 and QUICK_SCAN is 1;
     * reordering the constants changes what stored arguments mean.
     */
    public enum ResultMode {
        AUTHENTICATE,
        QUICK_SCAN
    }

    /**
     * Starts as AUTHENTICATE and is overwritten from the arguments in onCreateView;
     * switchToScanningFragment reads it to pick the screen to return to.
     */
    int resultMode = ResultMode.AUTHENTICATE.ordinal();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this view before any layout exists, and it is re-attached in
        // onResume.
        presenter = new AuthResultPresenter(new AuthResultModel(getActivity()), this);
        AnalyticsHelper.reportScreenView(getActivity(), "authenticate_result");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_result, container, false);
        // getArguments() must be non-null here; a bundle without RESULT_MODE yields 0, so the
        // authentication branch runs.
        resultMode = getArguments().getInt(RESULT_MODE, ResultMode.AUTHENTICATE.ordinal());
        if (resultMode == ResultMode.AUTHENTICATE.ordinal()) {
            mCallback.changeTitle(getString(R.string.tit_authenticate_result));
            mCallback.setNavigationListener(view -> switchFragment(this, new AuthenticateScanningFragment(), R.id.content, new Bundle()));
            // Passes the API result, scanned code, result code, support flag and Sg flag that the
            // scanning fragment stored on the host.
            presenter.handleAuthResult(mCallback.getAuthAPIResult(),
                    mCallback.getQrCodeData(),
                    mCallback.getResultCode(),
                    mCallback.isSupportedRequest(),
                    mCallback.getSgEnabled(),
                    false
            );
        } else if (resultMode == ResultMode.QUICK_SCAN.ordinal()) {
            mCallback.changeTitle(getString(R.string.title_quickscan_result));
            mCallback.setNavigationListener(view -> switchFragment(this, new QuickScanFragment(), R.id.content, new Bundle()));
            // Quick-scan mode passes the host's request map instead of an API result.
            presenter.initQuickScan(mCallback.getQrCodeData(), mCallback.getRequestMap(), mCallback.getSgEnabled());
        }


        return binding.getRoot();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity;
        // Only an Activity context is cast; the rethrown ClassCastException names the host that
        // does not implement the listener.
        if (context instanceof Activity) {
            activity = (Activity) context;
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
        // Re-attached on every resume and detached in onDestroy, so presenter callbacks reach this
        // view between those two points.
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    /**
     * Removes the current fragment and replaces the content of R.id.content with the target in one
     * committed transaction, with enter, exit and pop animations.
     */
    public void switchFragment(Fragment currentFragment, Fragment targetFragment, int fragmentContainerViewID, Bundle bundle) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(currentFragment);
        transaction.replace(R.id.content, targetFragment);
        transaction.setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit);
        transaction.commit();
    }

    /**
     * Returns to the scanner for resultMode: 0 opens AuthenticateScanningFragment, 1 opens
     * QuickScanFragment, and any other value does nothing.
     */
    private void switchToScanningFragment() {
        if (resultMode == ResultMode.AUTHENTICATE.ordinal()) {
            switchFragment(this, new AuthenticateScanningFragment(), R.id.content, new Bundle());
        } else if (resultMode == ResultMode.QUICK_SCAN.ordinal()) {
            switchFragment(this, new QuickScanFragment(), R.id.content, new Bundle());
        }
    }

    @Override
    public void showCommonErrorDialog(int statusCode, String errorTitle, String errorMsg) {
        Logger.d("showCommonErrorDialog::" + statusCode);

        // Dismisses a dialog that is still showing, so a second error replaces the first instead
        // of stacking on top of it.
        if (commonErrorDialog != null) {
            commonErrorDialog.dismiss();
            commonErrorDialog = null;
        }
        if (commonErrorDialog == null) {
            // The message is refined by ErrorConverterUtil before display; the status code is only
            // logged.
            String displayedErrorMsg = ErrorConverterUtil.refineErrorMessage(errorMsg);

            MelletraAlertDialog.MyBuilder commonErrorAlertDialogBuilder = new MelletraAlertDialog.MyBuilder(getActivity());
            commonErrorAlertDialogBuilder
                    .setTitle(errorTitle)
                    .setSubMessage(displayedErrorMsg)
                    .setRightButtonTxt(getString(R.string.string_ok))
                    .setRightButtonOnClickListener(view -> {
                        // The listener reads the field, which holds this dialog by the time the
                        // button can be tapped, then goes back to the scanner.
                        commonErrorDialog.dismiss();
                        switchToScanningFragment();
                    });
            commonErrorDialog = commonErrorAlertDialogBuilder.show();
        } else {
            commonErrorDialog.show();
        }
    }

    @Override
    public String getStringForResId(int resStringId) {
        return getActivity().getString(resStringId);
    }

    @Override
    public void inflateRegularResultView(BarcodeData requestData, int isSupportBackend) {
        // Adds the plain result view and records 200 as the result code on the host.
        AuthRegularView authRegularView = new AuthRegularView(getContext(), requestData, isSupportBackend);
        authRegularView.setOnClickScanAgainListener(v -> {
            switchToScanningFragment();
        });
        binding.flAuthResult.addView(authRegularView);
        mCallback.setResultCode(200);
    }

    @Override
    public void inflateAuthenticateResultView(AuthResult authResult, AuthHeader header, BarcodeData requestData, Boolean isSupportBackend) {
        Logger.d("start to inflate auth result view");
        Logger.json(header);
        authResultView = new AuthResultView(getContext(), authResult, header, requestData, isSupportBackend);
        // authResultView is assigned before the code lookup is requested, so updateAuthResultView
        // has a view to update when the answer arrives.
        presenter.getAuthCodeInfo(requestData);
        authResultView.setOnClickScanAgainListener(v -> {
            switchToScanningFragment();
        });
        binding.flAuthResult.addView(authResultView);
    }

    @Override
    public void updateAuthResultView(CodeLookupResponse response) {
        // Requires that inflateAuthenticateResultView has already run, because it is the only
        // place that sets authResultView.
        authResultView.updateUI(response);
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }


    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb callBack) {

    }

    @Override
    public void showNetworkIssuePopup() {
        // Closing the network popup takes the user back to the scanner for the current mode.
        MelletraSystemUtils.networkIssuePopup(getActivity(), () -> switchToScanningFragment());
    }
}
