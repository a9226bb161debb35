package com.renvorio.android.enterprise.main.calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.model.GridItem;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.CalibrationScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.CalibrationScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.CalibrationScanningPresenter;
import com.renvorio.android.enterprise.mvp.view.QABaseView;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

import java.util.List;

/**
 * Scans the codes of a calibration proofsheet (opened by CalibrationStatusFragment): each capture goes to the server
 * for the activity's current session, and the proofsheet's grid kept by the activity is marked as its codes are read.
 */
public class CalibrationScanningFragment extends QABaseView implements CalibrationScanningContract.View {

    public static final String TAG = "CalibrationScanningFragment";
    CalibFragmentUpdateListener mCallback;
    Context context;
    CalibrationScanningPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        presenter = new CalibrationScanningPresenter(new CalibrationScanningModel(getActivity()), this);
        presenter.initialiseSessionInfo(mCallback.getCodeInfoPS(), mCallback.getCurrentPsScanStatus(), mCallback.getCurrentSessionId());
        AnalyticsHelper.reportScreenView(getActivity(), "calibration_scanning");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public void onResume() {
        super.onResume();
        presenter.takeView(this);

        //reinitialise code detection.
        reInitialiseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public ScanModule getScanMode() {
        return ScanModule.CALIBRATION;
    }

    // the proofsheet and how many of its codes are scanned
    @Override
    public void bannersSetup() {
        List<GridItem> items = mCallback.getCurrentPsScanStatus();
        if (items == null || mCallback.getCodeInfoPS() == null) {
            return;
        }
        int scanned = 0;
        for (GridItem item : items) {
            if (item.isScanned()) {
                scanned++;
            }
        }
        updateBanners(getString(R.string.ps_id_prefix) + " " + mCallback.getCodeInfoPS().getProofsheet().getId(),
                getString(R.string.txt_scanned_amount, scanned, items.size()));
    }

    // proofsheet codes carry no work order's encoded parameters
    @Override
    public String getEncodedParamsString() {
        return CameraUtility.NoNeedEncodedParameters;
    }

    @Override
    public void onSdkResult(ScanResult result) {
        // pass the sdk result to the presenter
        presenter.onSdkResult(result);
    }

    @Override
    public void setCurrentPsScanStatus(List<GridItem> currentPsScanStatus) {
        mCallback.setCurrentPsScanStatus(currentPsScanStatus);
        bannersSetup();
    }

    @Override
    public void showQualityInsufficientDialog() {
        showThenScanAgain(new MaterialDialog.Builder(getActivity())
                .title(R.string.capture_quality_title)
                .content(R.string.need_rescan)
                .positiveText(R.string.scanning_dialog_needrescan_right_button));
    }

    @Override
    public void showWorkOrderMistmatchPopup() {
        showThenScanAgain(new MaterialDialog.Builder(getActivity())
                .title(R.string.string_warning)
                .titleColorRes(R.color.red_negative)
                .content(R.string.code_not_in_proofsheet)
                .positiveText(R.string.string_ok));
    }

    /**
     * dialog shown when a code is read, with the next code of the proofsheet to scan.
     */
    @Override
    public void codeReadSuccessfullyPopup(String title) {
        showThenScanAgain(new MaterialDialog.Builder(getActivity())
                .title(R.string.production_scanning_dialog_sucessful_title_message)
                .content(getString(R.string.calib_scan_next_code, title))
                .positiveText(R.string.string_next));
    }

    /** Shows the dialog; closing it (its button or back) starts the camera again. */
    private void showThenScanAgain(MaterialDialog.Builder builder) {
        builder.widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        reInitialiseCamera();
                        return true;
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * every code of the proofsheet is read: back to its status, where the session is submitted.
     */
    @Override
    public void showAllCodesReadPopup() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.calib_all_codes_scanned_title)
                .content(R.string.calib_all_codes_scanned)
                .positiveText(R.string.string_ok)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    // the capture was answered: clear the scanning progress shown on the overlay
    @Override
    public void resetProgress() {
        setBlurProgress(0);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }
}
