/*
 * Runs the scanning screen of a production quality check, linking a presenter to the host
 * activity. The host must implement POWOUpdateListener; onAttach casts it into mCallback before
 * onCreateView uses it to seed the presenter's session with the work order, code application type,
 * state machines and impositions. The presenter then calls back into this view, which shows popups
 * that either restart the camera for another scan or finish the host activity. Results reach the
 * host by firing an event on its state machine and then calling passOnResult. Moving to the next
 * fragment is deferred through a presenter flag when the fragment is not started.
 */
package com.renvorio.android.enterprise.main.workorders.production;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.dialog.MelletraLoadingDialog;
import com.renvorio.android.enterprise.main.workorders.production.v2.investigate.InvestigateActivity;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.ProductionPrModel;
import com.renvorio.android.enterprise.mvp.presenter.ProductionPrContract;
import com.renvorio.android.enterprise.mvp.presenter.ProductionPrPresenter;
import com.renvorio.android.enterprise.mvp.view.QABaseView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public class ProductionScanningFragment4PR extends QABaseView implements ProductionPrContract.View {

    /**
     * Also used as the fragment tag and back-stack name when goToNextFragment adds the next
     * screen.
     */
    public static final String TAG = "Fragment4PR";

    /**
     * Set in onAttach only when the context is an Activity, and read from onCreateView onward. It
     * supplies the work order, the state machine, the impositions and the next fragment.
     */
    POWOUpdateListener mCallback;
    /**
     * A new presenter is built each time onCreateView runs. onResume attaches this view to it, and
     * onDestroy detaches it.
     */
    ProductionPrPresenter presenter;

    /**
     * The code-mismatch dialog and the error dialog are built on first use and reshown afterwards.
     * The timeout dialog is rebuilt on every call.
     */
    private MelletraAlertDialog codeNotMatchDialog = null;
    private MelletraAlertDialog errorDialog = null;
    /**
     * Cleared in hideProgress, so the next showProgress builds a fresh loading dialog.
     */
    private Dialog loadingDialog;
    /**
     * Suffixes read once in onCreateView and appended under the counts in customiseBanner.
     */
    private String issuesDetectedText, goodScansText;
    /**
     * The hosting activity, captured in onCreateView and passed to the MelletraAlertDialog and
     * loading-dialog builders.
     */
    private Context context;
    private MelletraAlertDialog scanningTimeOutDialog = null;

    public ProductionScanningFragment4PR() {
    }

    /**
     * Stores the work order as a Serializable under "workorder", where onCreateView reads it back.
     * A fragment made with the empty constructor has no arguments for that read.
     */
    public static ProductionScanningFragment4PR newInstance(WorkOrder wo) {
        ProductionScanningFragment4PR fragment = new ProductionScanningFragment4PR();
        Bundle args = new Bundle();
        args.putSerializable("workorder", wo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resources are read here, not in field initialisers, because the activity is only
        // reachable once the fragment is attached.
        context = getActivity();
        issuesDetectedText = context.getResources().getString(R.string.postfix_pr_issues_detected);
        goodScansText = context.getResources().getString(R.string.postfix_mr_r_good_scans);

        // The presenter gets its model and this view. Later callbacks such as goToNextFragment and
        // showStuckDialog come back through the contract interface.
        presenter = new ProductionPrPresenter( new ProductionPrModel(getActivity()), this);

        // The session work order comes from the arguments, while the code application type is
        // taken from the host's work order. A fresh QualityReassessmentStateMachine is made per
        // view creation, next to the host's own state machine.
        presenter.initSessionInfo((WorkOrder) getArguments().getSerializable("workorder"),
                CodeApplicationType.get(mCallback.getWorkOrder().getCodeApplication()),
                new QualityReassessmentStateMachine(), mCallback.getStateMachine(),
                mCallback.getImpositions());

        // Inflation is left to QABaseView once the presenter is ready.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * override onAttach to check and throw exception whether the implementation of
     * POWOUpdateListener exists or not
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves mCallback unset. An activity that does not
        // implement the interface fails here, with the cast error rethrown under a message naming
        // the activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            try {
                mCallback = (POWOUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement POWOUpdateListener");
            }
        }
    }

    @Override
    public ScanModule getScanMode() {
        // Reported to the base view as the scan module this screen runs in.
        return ScanModule.PRODUCTION_QA;
    }


    /**
     * Shown after a failed rescan. Investigate opens InvestigateActivity with the work order, the
     * state machine and the current state's server id, then pops the back stack and finishes the
     * host. Redo finishes without investigating. Back only restarts the camera. Because
     * autoDismiss is off, every handler dismisses the dialog itself.
     */
    private void showPrintingIssueFix() {
        customDialogBinding.dialogCustomContentText.setText(R.string.investigate_instruction);
        new MaterialDialog.Builder(getActivity())
                .title(R.string.string_resolve_issue)
                .titleColorRes(R.color.red_negative)
                .content(R.string.investigate_instruction)
                .negativeText(R.string.redo_mr)
                .positiveText(R.string.investigate)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The extras are filled before startActivity, and the host is finished only
                    // after the new activity is started.
                    Intent intent = new Intent(getActivity(), InvestigateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("workorder", mCallback.getWorkOrder());
                    bundle.putSerializable("state_machine", mCallback.getStateMachine());
                    bundle.putInt("ProductionStateServerId", mCallback.getStateMachine().getCurrentState().getServerStateId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().finish();
                })
                .negativeColorRes(R.color.warning_dialog_positive)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().finish();
                })
                .keyListener((dialog, keyCode, event) -> {
                    // Only ACTION_UP is acted on, so one Back press, which delivers both a down
                    // and an up event, fires once. Returning true consumes that press.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        reInitialiseCamera();
                        dialog.dismiss();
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
    public void showSuccessfulScanDialog(SimpleImage sdkImage) {
        // The custom binding is shared by every image dialog, so its text is cleared to drop a
        // message left by an earlier popup. The image is replaced only when one is given.
        customDialogBinding.dialogCustomContentText.setText("");
        if (sdkImage != null) {
            customDialogBinding.dialogContentImage.setImageBitmap(sdkImage.CreateBitmap());
        }
        // The custom view is wrapped in a scroll view (second argument true). Next and Back both
        // dismiss and restart scanning.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.production_scanning_dialog_sucessful_title_message)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.string_next)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    reInitialiseCamera();
                    dialog.dismiss();
                }).keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        reInitialiseCamera();
                        dialog.dismiss();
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
        // Yes tells the presenter to go back to MR, then opens the printing-issue dialog with a
        // Back-to-MR button and no image. No, or Back, restarts the camera for another scan.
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
                            presenter.goBackToMr();
                            showQualityIssueDialog(
                                    getString(R.string.scanning_dialog_printting_issue_title_message),
                                    getString(R.string.pr_and_lpr_printing_issue_warning_message),
                                    null,
                                    true);
                        }
                )
                .onNegative((dialog, which) -> {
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

    @Override
    public void wrongCodeScannedPopup() {
        // Rescan, or Back, resumes scanning. Skip chains into showStuckDialog, so the path runs
        // wrong code, then stuck, then quality issue.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.wrong_code)
                .titleColorRes(R.color.red_negative)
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

    @Override
    public void customiseBanner(int goodScans, int issuesDetected) {
        // For example, goodScans 3 and issuesDetected 1 give "3" and "1", each followed by a
        // newline and its suffix.
        updateBanners(
                String.valueOf(goodScans) + "\n" + goodScansText,
                String.valueOf(issuesDetected) + "\n" + issuesDetectedText);
    }

    @Override
    public void showCaptureQualityPopup(SimpleImage sdkImage) {
        // Hands the base-class overload the shared binding root as the dialog's view.
        showCaptureQualityPopup(sdkImage, customDialogBinding.getRoot());
    }

    @Override
    public void showPrintQualityPopup(SimpleImage sdkImage) {
        // Hides the text view of the shared binding so only the image shows under the title.
        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);
        if (sdkImage != null) {
            customDialogBinding.dialogContentImage.setImageBitmap(sdkImage.CreateBitmap());
        }

        new MaterialDialog.Builder(getActivity())
                .title(R.string.quality_issue_first)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.rescan)
                .widgetColorRes(R.color.grey_light)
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

    @Override
    public void showFailedRescanPopup(SimpleImage sdkImage) {

        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);
        if (sdkImage != null) {
            customDialogBinding.dialogContentImage.setImageBitmap(sdkImage.CreateBitmap());
        }
        // Next and Back both lead into showPrintingIssueFix, so this warning always ends in the
        // investigate-or-redo choice.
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
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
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

    /**
     * The banners need no setup here, and common errors are ignored by this screen.
     */
    @Override
    public void bannersSetup() {
        //Nothing to do here
    }

    @Override
    public void showCommonError(int requestCode, String title, String message) {
        //Nothing to do here
    }

    @Override
    public String getStringForResid(int res) {
        // Lets the presenter resolve string resources through this fragment's resources.
        return getResources().getString(res);
    }

    @Override
    public void triggerCompleteEventAndPassOn() {
        // The event is fired on the host's state machine before passOnResult, so the host sees the
        // updated state when it handles the result.
        mCallback.getStateMachine().triggerCompletedEvent();
        mCallback.passOnResult();
    }

    @Override
    public void triggerPrintingIssueAndPassOn() {
        // Same order as above, but firing the printing-issue event instead of completion.
        mCallback.getStateMachine().triggerPrintingIssue();
        mCallback.passOnResult();
    }


    /**
     * Only the stuck dialog's Yes path calls this, passing true and no image. The flag is a boxed
     * Boolean that gets unboxed below.
     */
    private void showQualityIssueDialog(@NonNull String title,
                                        @NonNull String message,
                                        SimpleImage sdkImage,
                                        @NonNull Boolean showBackToMr) {
        // The message goes into the shared binding's text view rather than the dialog content, so
        // it appears above the image.
        customDialogBinding.dialogCustomContentText.setText(message);
        if (sdkImage != null) {
            customDialogBinding.dialogContentImage.setImageBitmap(sdkImage.CreateBitmap());
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());

        dialogBuilder
                .title(title)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.scanning_dialog_needrescan_right_button)
                .widgetColorRes(R.color.grey_light)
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
                .autoDismiss(false);

        // The Back-to-MR button exists only when the flag is set. It pops the back stack and
        // finishes the host; the other choices rescan.
        if (showBackToMr) {
            dialogBuilder.negativeText(R.string.string_back_to_mr);
            dialogBuilder.negativeColorRes(R.color.warning_dialog_positive);
            dialogBuilder.onNegative((dialog, which) -> {
                dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().finish();
            });
        }

        dialogBuilder.show();
    }

    @Override
    public void goToNextFragment() {
        // A fragment transaction committed after the state is saved throws an
        // IllegalStateException. When the fragment is below STARTED, it only records on the
        // presenter that a server result is waiting.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Logger.d(TAG, "== in background ");
            presenter.setServerResultAvailable(true);
            return;
        }
        // The flag is cleared because the result is consumed by the transition below.
        presenter.setServerResultAvailable(false);

        // The host picks the next fragment from its state machine. It is added without a container
        // view and pushed on the back stack under TAG.
        Fragment nextFragment = mCallback.returnNextFragment(mCallback.getStateMachine());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction
                .add(nextFragment, TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showCodeNotMatchDialog() {
        // The button listener reads the field, which is assigned from show() below before any
        // click can occur.
        if (null == codeNotMatchDialog) {
            MelletraAlertDialog.MyBuilder dialogBuilder = new MelletraAlertDialog.MyBuilder(context);
            dialogBuilder.setTitle(getString(R.string.string_warning))
                    .setDialogExtraListener(extraListener)
                    .setSubMessage(getString(R.string.no_match_code))
                    .setRightButtonTxt(getString(R.string.string_ok))
                    .setRightButtonOnClickListener(view -> {
                        codeNotMatchDialog.dismiss();
                        reInitialiseCamera();
                    });
            codeNotMatchDialog = dialogBuilder.show();
        } else {
            codeNotMatchDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "scanning onResume() ");
        // The view is attached again on every resume, but dropped only in onDestroy, so the
        // presenter keeps it while paused.
        presenter.takeView(this);
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void loadMinProcessNumberErrorDialog(String errorTitle, String errorMessage) {
        // Built with the title and message of the first call. Later calls reshow that same dialog
        // and ignore the new arguments.
        if (errorDialog == null) {
            MelletraAlertDialog.MyBuilder dialogBuilder = new MelletraAlertDialog.MyBuilder(context);
            dialogBuilder.setTitle(errorTitle)
                    .setSubMessage(errorMessage)
                    .setRightButtonTxt(getString(R.string.quit))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener(v -> {
                        // Quit leaves the screen by popping the back stack and finishing the host,
                        // without dismissing the dialog.
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().finish();
                    })
                    .setLeftButtonTxt(getString(R.string.try_again))
                    .setLeftButtonOnClickListener(v -> {
                        errorDialog.dismiss();
                        // Try again dismisses the dialog and asks the presenter to fetch the
                        // minimum process number once more.
                        presenter.getMinProcessNumber();
                    });
            errorDialog = dialogBuilder.show();
        } else {
            errorDialog.show();
        }
    }

    // the work order's encoded parameters, for codes that carry none
    @Override
    public String getEncodedParamsString() {
        return mCallback.getWorkOrder().getEncodedParameters();
    }

    @Override
    public void onSdkResult(ScanResult scanResult) {
        // Scan results go to the presenter unchanged; it decides which popup or transition
        // follows.
        presenter.onSdkResult(scanResult);
    }

    @Override
    public void showProgress() {
        if (loadingDialog == null) {
            // The loading text always names the minimum process number lookup, whatever triggered
            // the progress.
            loadingDialog = MelletraLoadingDialog.getDialog(context, getResources().getString(R.string.getting_minimum_process_number));
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null) {
            // Setting the field to null makes a later hideProgress a no-op until showProgress
            // builds a new dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showLogoutDialog() {
        // Logout and network popups come from MelletraSystemUtils; the network popup restarts the
        // camera when closed.
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showNetworkIssuePopup() {

        MelletraSystemUtils.networkIssuePopup(getActivity(), () -> {
            reInitialiseCamera();
        });
    }

    @Override
    public void showScanningTimeOutDialog() {
        // The timeout dialog is rebuilt on every call. Both listeners read the field, which is set
        // from show() before any click.
        scanningTimeOutDialog = null;
        MelletraAlertDialog.MyBuilder dialogBuilder = new MelletraAlertDialog.MyBuilder(context);
        dialogBuilder.setRightButtonTxt(getString(R.string.scanning_dialog_needrescan_right_button))
                .setDialogExtraListener(extraListener)
                .setTitle(getString(R.string.pr_timeout_warning_title))
                .setRightButtonOnClickListener(view -> {
                    // Rescan first hides the result overlay from the last attempt, then resumes
                    // scanning. The left button returns to MR by finishing the host.
                    hideResultOverlay();
                    scanningTimeOutDialog.dismiss();
                    reInitialiseCamera();

                });
        dialogBuilder.setSubMessage(getString(R.string.pr_timeout_warning_message));
        dialogBuilder.setLeftButtonTxt(getString(R.string.string_back_to_mr));
        dialogBuilder.setLeftButtonOnClickListener(view -> {
                    scanningTimeOutDialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().finish();

                });
        scanningTimeOutDialog = dialogBuilder.show();
    }

    @Override
    public void passOnResult() {
        // Passes the result to the host without firing any state-machine event, unlike the two
        // trigger methods above.
        mCallback.passOnResult();
    }
}
