/*
 * Camera scanning screen of the finishing phase. onCreateView builds a FinishingScanningPresenter
 * and seeds it with the host's work order, FinishingPhase and state machine, and onSdkResult hands
 * scan results to it. The presenter answers through the contract methods: it updates the good and
 * required scan banners and opens dialogs, most of which end by reinitialising the camera so
 * scanning resumes. When the phase is complete, the success dialog returns the FinishingPhase as
 * RESULT_OK and finishes. A confirmed bad print marks the phase incomplete, returns it, and starts
 * InvestigateActivity. The presenter's view is attached in onResume and dropped in onDestroy.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.investigate.InvestigateActivity;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.FinishingScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.FinishingScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.FinishingScanningPresenter;
import com.renvorio.android.enterprise.mvp.view.QABaseView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public class FinishingScanningFragment extends QABaseView implements FinishingScanningContract.View {

    public static final String TAG = "Finishing Scanning Fragment";
    /**
     * Same key the activity reads the work order under, and the key used when handing it to
     * InvestigateActivity.
     */
    private static final String WO = "workorder";

    private Context context;
    FinishingFragmentsUpdateListener mCallback;
    FinishingScanningPresenter presenter;
    /**
     * Suffixes loaded once in onCreateView and appended under the numbers on the two banners.
     */
    private String scansReqdText, goodScansText;

    /**
     * Fixed required scan count that setBottomMessage shows on the required banner.
     */
    public static final int MIN_NB_SCANS = 20;

    /**
     * The work order goes into the fragment arguments, while onCreateView seeds the presenter from
     * the host through mCallback instead.
     */
    public static FinishingScanningFragment newInstance(WorkOrder workOrder) {
        FinishingScanningFragment fragment = new FinishingScanningFragment();
        Bundle args = new Bundle();
        args.putSerializable(WO, workOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ScanModule getScanMode() {
        return ScanModule.PRODUCTION_QA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach has run by now, so mCallback already points at the host activity.
        context = getActivity();
        scansReqdText = context.getResources().getString(R.string.postfix_mr_r_reqd_scans);
        goodScansText = context.getResources().getString(R.string.postfix_mr_r_good_scans);
        // A new presenter is built each time the view is created, and each one gets its own fresh
        // QualityReassessmentStateMachine.
        presenter = new FinishingScanningPresenter(new FinishingScanningModel(getActivity()), this);
        presenter.initSessionInfo(mCallback.getWorkOrder(), mCallback.getFinishingPhase(), mCallback.getStateMachine(), new QualityReassessmentStateMachine());
        AnalyticsHelper.reportScreenView(getActivity(), "finishing_scanning");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the view on every resume; it pairs with dropView in onDestroy.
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
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mCallback = (FinishingFragmentsUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement POWOUpdateListener");
            }
        }
    }

    /**
     * Reached only from badPrintPopup. Investigate marks the phase incomplete, returns it, starts
     * InvestigateActivity and closes this screen. Go back calls the host's onBackPressed. The back
     * key dismisses the dialog and resumes scanning.
     */
    private void showPrintingIssueFix() {
        customDialogBinding.dialogCustomContentText.setText(R.string.investigate_instruction);

        new MaterialDialog.Builder(getActivity())
                .title(R.string.string_resolve_issue)
                .widgetColorRes(R.color.red_negative)
                .content(R.string.finishing_investigate)
                .negativeText(R.string.go_back)
                .positiveText(R.string.investigate)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();

                    Intent intent = new Intent(getActivity(), InvestigateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(WO, mCallback.getWorkOrder());
                    bundle.putSerializable("state_machine", mCallback.getStateMachine());
                    // InvestigateActivity receives the FINISHING_INVESTIGATING server state id
                    // along with the work order and state machine.
                    bundle.putInt("ProductionStateServerId", ProductionState.FINISHING_INVESTIGATING.getServerStateId());
                    intent.putExtras(bundle);

                    Intent intentResult = new Intent();
                    Bundle resultBundle = new Bundle();
                    // The flag is cleared before the phase is serialized, so the caller receives
                    // it as incomplete.
                    mCallback.getFinishingPhase().setComplete(false);
                    resultBundle.putSerializable("ProductionNavFragment", mCallback.getFinishingPhase());
                    intentResult.putExtras(resultBundle);

                    // The result is set before finish() so the calling activity receives it.
                    getActivity().setResult(Activity.RESULT_OK, intentResult);

                    startActivity(intent);
                    getActivity().finish();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                })
                .negativeColorRes(R.color.warning_dialog_positive)
                .keyListener((dialogInterface, i, keyEvent) -> {
                    // Acting only on ACTION_UP keeps one back press from firing twice, once for
                    // down and once for up; returning true consumes the key.
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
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

    @Override
    public void showScanSuccessfullyDialog(SimpleImage image) {
        // customDialogBinding is shared by several dialogs, so text left by an earlier one is
        // cleared here.
        customDialogBinding.dialogCustomContentText.setText("");

        if (image != null)
            customDialogBinding.dialogContentImage.setImageBitmap(image.CreateBitmap());

        new MaterialDialog.Builder(getActivity())
                .title(R.string.production_scanning_dialog_sucessful_title_message)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.string_next)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();

                    // The flag is set by triggerCompleteAndShowDialog. When it is set, Next hands
                    // the phase back and closes the activity; otherwise scanning continues.
                    if (mCallback.getFinishingPhase().getComplete()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ProductionNavFragment", mCallback.getFinishingPhase());
                        intent.putExtras(bundle);

                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else reInitialiseCamera();
                })
                .keyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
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

    @Override
    public void showStuckDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.string_warning)
                .content(R.string.warning_stuck)
                .positiveText(R.string.yes)
                .negativeText(R.string.no_rescan)
                .widgetColorRes(R.color.red_negative)
                .positiveColorRes(R.color.warning_dialog_positive)
                .negativeColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The QRA code content is reset before the printing issue is triggered, and
                    // then the camera restarts for the next scan.
                    presenter.resetQRACodeContent();
                    presenter.triggerQRAPrintingIssue();
                    reInitialiseCamera();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                .keyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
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

    @Override
    public void showCaptureQualityPopup(SimpleImage image) {
        showCaptureQualityPopup(image, customDialogBinding.getRoot());
    }

    @Override
    public void customiseBanner(int numberScans, int scansRequired) {
        // Each banner shows a number above its suffix; for example 7 good scans and 20 required
        // give "7" over the good-scans text and "20" over the required text.
        updateBanners(numberScans + "\n" + goodScansText, scansRequired + "\n" + scansReqdText);
    }

    @Override
    public void wrongCodeScannedPopup() {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.wrong_code)
                .titleColorRes(R.color.red_negative)
                .widgetColorRes(R.color.red_negative)
                .content(R.string.faulty_previous_scan)
                .positiveText(R.string.rescan)
                .negativeText(R.string.text_skip)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .negativeColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    showStuckDialog();
                })
                .keyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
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

    @Override
    public void setBottomMessage(int numberOfScans) {
        // The required figure is always the constant MIN_NB_SCANS, whatever the presenter's own
        // settings are.
        customiseBanner(numberOfScans, MIN_NB_SCANS);
    }

    @Override
    public void rescanCodePopup(SimpleImage image) {
        // The message text is set and then hidden, so only the dialog title and the captured image
        // show it.
        customDialogBinding.dialogCustomContentText.setText(R.string.rescan_to_confirm_issue);
        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);

        if (image != null)
            customDialogBinding.dialogContentImage.setImageBitmap(image.CreateBitmap());

        new MaterialDialog.Builder(getActivity())
                .title(R.string.rescan_to_confirm_issue)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.rescan)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                .keyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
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

    @Override
    public void badPrintPopup(SimpleImage image) {
        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);

        if (image != null)
            customDialogBinding.dialogContentImage.setImageBitmap(image.CreateBitmap());

        new MaterialDialog.Builder(getActivity())
                .title(R.string.pr_finish_warning)
                .titleColorRes(R.color.red_negative)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.string_next)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    showPrintingIssueFix();
                })
                .keyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dialogInterface.dismiss();
                        showPrintingIssueFix();
                        return true;
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void bannersSetup() {
        // Banner setup is complete; the presenter is told so it can continue from there.
        presenter.setupFinished();
    }

    @Override
    public void triggerCompleteAndShowDialog() {
        // This only sets the completion flag; the success dialog's Next handler reads it.
        mCallback.getFinishingPhase().setComplete(true);
    }

    // the work order's encoded parameters, for codes that carry none
    @Override
    public String getEncodedParamsString() {
        return mCallback.getWorkOrder().getEncodedParameters();
    }

    @Override
    public void onSdkResult(ScanResult scanResult) {
        // Scan results from the scanning base view go straight to the presenter, which decides
        // which contract callback follows.
        presenter.onSdkResult(scanResult);
    }

    @Override
    public void showCommonError(int status, String serviceName, String message) {
        showCommonErrorDialog(status, serviceName, message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLogoutDialog() {
        // The logout popup is built by MelletraSystemUtils on the host activity.
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        // reInitialiseCamera is passed as the callback so scanning can resume once the network
        // popup is handled.
        MelletraSystemUtils.networkIssuePopup(getActivity(), this::reInitialiseCamera);
    }
}
