/*
 * Runs the production QA scanning screen: it builds a presenter over a model, forwards each SDK
 * scan result to it, and shows the banners and dialogs the presenter asks for. The host activity,
 * cast to POWOUpdateListener in onAttach, supplies the work order and the shared state machine and
 * receives outcomes through passOnResult. onAttach has to run before onCreateView, because
 * onCreateView reads mCallback to start the presenter's session. Most dialogs end in one of two
 * ways: restarting the camera for another scan, or popping the back stack and finishing the
 * activity.
 */
package com.renvorio.android.enterprise.main.workorders.production;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.StringRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.dialog.MelletraLoadingDialog;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.ProductionMrAndRModel;
import com.renvorio.android.enterprise.mvp.presenter.ProductionMrAndRContract;
import com.renvorio.android.enterprise.mvp.presenter.ProductionMrAndRPresenter;
import com.renvorio.android.enterprise.mvp.view.QABaseView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public class ProductionScanningFragment4MRandR extends QABaseView implements ProductionMrAndRContract.View{

    /**
     * Built on the first showBackToMRDialog call and only reshown after that.
     */
    MaterialDialog showBackToMRDialog;
    /**
     * Set from getActivity in onCreateView; initResources and several dialog builders read it, so
     * they depend on onCreateView having run first.
     */
    Context context;
    /**
     * The host activity, assigned in onAttach; it stays null if the attached context is not an
     * Activity.
     */
    POWOUpdateListener mCallback;
    public static final String TAG = "PFragment4MRandR";
    ProductionMrAndRPresenter presenter;
    /**
     * Created lazily by showProgress and set back to null by hideProgress, so each progress cycle
     * builds a new dialog.
     */
    private Dialog loadingDialog;
    /**
     * These three alert dialogs are each built once, on first use, and the same instance is
     * reshown afterwards.
     */
    private MelletraAlertDialog errorDialog = null;
    private MelletraAlertDialog stageCompletedDialog = null;
    private MelletraAlertDialog unmatchedCodeDialog = null;
    /**
     * Suffix strings loaded in initResources and placed under the counts on the two banners by
     * customiseBanner.
     */
    String scansReqdText, goodScansText;

    /**
     * Stores the work order in the arguments under the "workorder" key, which onCreateView reads
     * back with the same key.
     */
    public static ProductionScanningFragment4MRandR newInstance(WorkOrder workOrder) {

        Bundle args = new Bundle();
        args.putSerializable("workorder", workOrder);
        ProductionScanningFragment4MRandR instance = new ProductionScanningFragment4MRandR();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        // A new presenter is made each time the view is created, with this fragment as its view.
        presenter = new ProductionMrAndRPresenter(new ProductionMrAndRModel(getActivity()), this);
        WorkOrder workOrder = (WorkOrder) getArguments().getSerializable("workorder");

        // The session gets the work order from the arguments, but the code application type comes
        // from the host's work order. It also gets a fresh QualityReassessmentStateMachine
        // alongside the host's shared state machine.
        presenter.initSessionInfo(workOrder, CodeApplicationType.get(mCallback.getWorkOrder().getCodeApplication()), new QualityReassessmentStateMachine(), mCallback.getStateMachine());
        // This must come after context is assigned above, because initResources reads strings
        // through it.
        initResources();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initResources() {
        scansReqdText = context.getResources().getString(R.string.postfix_mr_r_reqd_scans);
        goodScansText = context.getResources().getString(R.string.postfix_mr_r_good_scans);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "scanning onResume() ");
        // The view is reattached on every resume; dropView in onDestroy is the matching detach.
        presenter.takeView(this);
        presenter.resume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void goBackToMr() {
        // The presenter is told first, then the fragment is popped and the whole activity
        // finishes.
        presenter.goBackToMr();
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().finish();

    }

    @Override
    public void bannersSetup() {

        // banner should not show
    }

    @Override
    public void showStuckDialog() {
        // Yes resets the code content, raises a printing issue, resets progress and deletes the
        // server-side scans, in that order. No only restarts the camera.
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
                    presenter.resetQRACodeContent();
                    presenter.triggerQRAPrintingIssue();
                    presenter.resetProgressAmount();
                    // Delete the scans recorded on the server.
                    presenter.deleteServerScans(null);
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                // Back key closes the dialog and restarts scanning.
                .keyListener((dialog, keyCode, event) -> {
                    // The key listener receives both the down and the up event, so acting only on
                    // ACTION_UP handles one press once. Returning true consumes it so the default
                    // cancel does not also run.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            reInitialiseCamera();
                            return true;
                        }
                    }
                    // Other keys, and the back key's down event, fall through to the dialog's
                    // default handling.
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void triggerCompleteAndShowDialog() {
        // The completed event goes to the shared state machine before the host is told to pass on
        // its result; the stage-completed dialog's OK then closes the activity.
        mCallback.getStateMachine().triggerCompletedEvent();
        mCallback.passOnResult();
        showStageCompletedDialog();
    }

    @Override
    public void showScanSuccessfullyDialog(SimpleImage simpleImage) {
        // The custom view binding is shared by several dialogs, so leftover text is cleared here.
        // When the image is null, the previously set bitmap stays in place.
        customDialogBinding.dialogCustomContentText.setText("");
        if (simpleImage != null)
            customDialogBinding.dialogContentImage.setImageBitmap(simpleImage.CreateBitmap());

        new MaterialDialog.Builder(getActivity())
                .title(R.string.production_scanning_dialog_sucessful_title_message)
                .customView(customDialogBinding.getRoot(), true)
                .positiveText(R.string.string_next)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                // Back key closes the dialog and restarts scanning.
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            reInitialiseCamera();
                            return true;
                        }
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void showQualityIssueDialog(SimpleImage simpleImage, boolean addRescanButton) {
        if (simpleImage != null)
            customDialogBinding.dialogContentImage.setImageBitmap(simpleImage.CreateBitmap());

        // autoDismiss(false) keeps action buttons from closing the dialog by themselves, which is
        // why every callback below calls dismiss() itself.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .customView(customDialogBinding.getRoot(), true)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false);
        // With a rescan button, the dialog restarts the camera. Without one, it reports a print
        // quality error and its only action closes the screen.
        if (addRescanButton) {
            customDialogBinding.dialogCustomContentText.setText(R.string.need_rescan);
            builder.title(R.string.scanning_dialog_capture_issue_title_message)
                    .positiveText(R.string.scanning_dialog_needrescan_right_button)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        reInitialiseCamera();
                    })
                    .keyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                reInitialiseCamera();
                                return true;
                            }
                        }
                        return false;

                    });
        } else {
            builder.title(R.string.production_error_print_quality_tit);
            builder.titleColorRes(R.color.red_negative);
            builder.positiveText(R.string.scanning_start_over)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().finish();
                    })
                    .keyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().finish();
                                return true;
                            }
                        }
                        return false;

                    });

        }
        builder.show();
    }

    @Override
    public void showBackToMRDialog() {
        // Built from context rather than getActivity, with the shared custom view. Later calls
        // reuse the same dialog, so its content is fixed at the first build.
        if (showBackToMRDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.customView(customDialogBinding.getRoot(), true);
            builder.title(R.string.production_error_print_quality_tit);
            builder.titleColorRes(R.color.red_negative);
            builder.positiveText(R.string.scanning_start_over)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().finish();
                    })
                    .keyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().finish();
                                return true;
                            }
                        }
                        return false;

                    });
            showBackToMRDialog = builder.show();
        } else {
            showBackToMRDialog.show();

        }
    }

    @Override
    public void showCodeNotMatchDialog() {

        // OK dismisses and restarts the camera for another attempt; later mismatches reshow the
        // same instance.
        if (unmatchedCodeDialog == null) {
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(context);
            unmatchedCodeDialog = builder.setTitle(getString(R.string.string_warning))
                    .setSubMessage(getString(R.string.no_match_code))
                    .setRightButtonTxt(getString(R.string.string_ok))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener(view -> {
                        unmatchedCodeDialog.dismiss();
                        reInitialiseCamera();
                    })
                    .show();
        } else {
            unmatchedCodeDialog.show();
        }
    }

    @Override
    public void showStageCompletedDialog() {
        // OK leaves the screen by popping the back stack and finishing the activity.
        if (stageCompletedDialog == null) {
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(context);
            stageCompletedDialog = builder.setTitle(getString(R.string.stage_completed))
                    .setSubMessage(getString(R.string.stage_proceed))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonTxt(getString(R.string.string_ok))
                    .setRightButtonOnClickListener(view -> {
                        stageCompletedDialog.dismiss();
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().finish();
                    })
                    .show();
        } else {
            stageCompletedDialog.show();
        }


    }

    @Override
    public void showBlockDialog(@StringRes int titleId, @StringRes int contentId, @StringRes int buttonId) {
        // The positive button flags a return to the work order list, passes the result to the host
        // and finishes. The back key instead dismisses and resumes scanning.
        new MaterialDialog.Builder(getActivity())
                .title(titleId)
                .content(contentId)
                .positiveText(buttonId)
                .widgetColorRes(R.color.red_negative)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    mCallback.setBackToWoList(true);
                    mCallback.passOnResult();
                    getActivity().finish();
                })
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            reInitialiseCamera();
                            return true;
                        }
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();

    }

    @Override
    public void customiseBanner(int scans, int reqdScans) {
        // Each banner puts the count on one line and its suffix below it; for example, scans 3 and
        // reqdScans 5 give "3" over goodScansText and "5" over scansReqdText.
        updateBanners(scans + "\n" + goodScansText, reqdScans + "\n" + scansReqdText);
    }

    @Override
    public void showCaptureQualityPopup(SimpleImage simpleImage) {
        // Delegates to the base class overload, passing the shared custom view as the popup
        // content.
        showCaptureQualityPopup(simpleImage, customDialogBinding.getRoot());
    }

    @Override
    public void rescanCodePopup(SimpleImage simpleImage) {
        // Hides the shared text view so the dialog shows only the image under the title.
        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);
        if (simpleImage != null)
            customDialogBinding.dialogContentImage.setImageBitmap(simpleImage.CreateBitmap());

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
                // Back key closes the dialog and restarts scanning.
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            reInitialiseCamera();
                            return true;
                        }
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void badPrintPopup(SimpleImage simpleImage) {
        customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);
        if (simpleImage != null)
            customDialogBinding.dialogContentImage.setImageBitmap(simpleImage.CreateBitmap());
    }

    @Override
    public String getStringForResid(int resid) {
        return getResources().getString(resid);
    }

    @Override
    public void triggerPrintingIssue() {
        // Same pattern as triggerCompleteAndShowDialog: the event goes to the shared state
        // machine, then the host passes its result on, but no dialog follows.
        mCallback.getStateMachine().triggerPrintingIssue();
        mCallback.passOnResult();
    }

    @Override
    public void wrongCodeScannedPopup() {
        // Rescan restarts the camera, while Skip opens the stuck dialog, whose Yes path deletes
        // the server scans.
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
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            reInitialiseCamera();
                            return true;
                        }
                    }
                    return false;
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public Boolean isDialogShowing() {
        // Reports the flag kept by the base view.
        return isDialogShowing;
    }

    @Override
    public void passOnResult() {
        mCallback.passOnResult();
    }

    @Override
    public void showImpositionInputDialog() {
        // Asks for a positive whole number of impositions; the screen keeps scanning only after a
        // valid value is confirmed.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.imposition_input_title)
                .content(R.string.imposition_input_content)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .input(R.string.imposition_hint, 0, (dialog, input) -> {
                    // Because alwaysCallInputCallback is set, this callback runs on every edit.
                    // Empty text disables the confirm button.
                    if (TextUtils.isEmpty(input)) {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false); // disable / enable POSITIVE button
                    } else {
                        int inputInt = 0;
                        try {
                            // Text too large for an int throws here; the field is cleared and
                            // inputInt stays 0, so the check below also clears and disables.
                            inputInt = Integer.parseInt(input.toString());
                        } catch (NumberFormatException e) {
                            // if there's a number format exception, clear the EditText and disable the positive button.
                            EditText inputEt = dialog.getInputEditText();
                            if (inputEt != null) {
                                inputEt.setText("");
                            }
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false); // disable / enable POSITIVE button
                        }

                        // Only values above zero enable confirm. For example, "12" enables it,
                        // while "0" is wiped and confirm stays disabled.
                        if (inputInt > 0) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true); // disable / enable POSITIVE button
                        } else {
                            EditText inputEt = dialog.getInputEditText();
                            if (inputEt != null) {
                                inputEt.setText("");
                            }
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false); // disable / enable POSITIVE button
                        }
                    }
                })
                .onPositive((dialog, which) -> {
                    EditText inputEt = dialog.getInputEditText();
                    // The text is checked again before parsing, because the button could be
                    // pressed while the field is empty.
                    if (inputEt != null && !TextUtils.isEmpty(inputEt.getText())) {
                        int impositions = Integer.parseInt(inputEt.getText().toString());
                        // The count goes to both the host and the presenter. The presenter then
                        // fetches the minimum process number, sends the imposition count and
                        // refreshes the bottom message before scanning restarts.
                        mCallback.setImpositions(impositions);
                        presenter.setImpositions(impositions);
                        presenter.getMinProcessNumber();
                        presenter.sendNBImpositions(impositions);
                        presenter.setBottomMessage();


                        dialog.dismiss();
                        reInitialiseCamera();
                    } else {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false); // disable / enable POSITIVE button
                    }

                })
                .keyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // Backing out here closes the activity without any impositions being
                            // set.
                            getActivity().finish();
                            dialog.dismiss();
                            return true;
                        }
                    }
                    return false;
                })
                .alwaysCallInputCallback()
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is cast; a failed cast is rethrown with a message naming the
        // required interface.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mCallback = (POWOUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement POWOUpdateListener");
            }
        }
    }

    @Override
    public ScanModule getScanMode() {
        return ScanModule.PRODUCTION_QA;
    }

    @Override
    public void onBlurryCodeWBack() {
        // cancelable(false) means the back key cannot close this dialog, so the user must pick
        // rescan or return.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.unsuccessful_scan_session)
                .content(R.string.try_again_wo_back)
                .positiveText(R.string.rescan_caps)
                .widgetColorRes(R.color.grey_light)
                .positiveColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    reInitialiseCamera();
                })
                .negativeText(R.string.string_back_to_make_ready)
                .negativeColorRes(R.color.warning_dialog_positive)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    goBackToMr();
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    // the work order's encoded parameters, for codes that carry none
    @Override
    public String getEncodedParamsString() {
        // Read from the host's work order, the same source onCreateView uses for the code
        // application type.
        return mCallback.getWorkOrder().getEncodedParameters();
    }

    @Override
    public void onSdkResult(ScanResult result) {
        // Every scan result from the SDK goes straight to the presenter, which decides which view
        // method to call next.
        presenter.onSdkResult(result);
    }

    @Override
    public void showCommonError(int apiNum, String errorCode, String errorMsg) {
        // Shows only the error code and message in a PopDialog.
        PopDialog.showDialog(getActivity(), errorCode, errorMsg);
    }

    @Override
    public void showProgress() {
        // The loading message always refers to getting the minimum process number.
        if (null == loadingDialog) {
            loadingDialog = MelletraLoadingDialog.getDialog(context, getResources().getString(R.string.getting_minimum_process_number));
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no loading dialog exists; otherwise it dismisses it and clears the
        // field.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(), null);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void loadMinProcessNumberErrorDialog(String title, String subMessage) {
        // The title and message are fixed when the dialog is first built, so later calls reshow
        // the original text even if different arguments are passed.
        if (errorDialog == null) {
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(context);
            errorDialog = builder.setTitle(title)
                    .setSubMessage(subMessage)

                    .setRightButtonTxt(getString(R.string.quit))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener(view -> {
                        // Quit does not dismiss the dialog itself; it pops the back stack and
                        // finishes the activity.
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().finish();
                    })
                    .setLeftButtonTxt(getString(R.string.try_again))
                    .setLeftButtonOnClickListener(view -> {
                        // Try again hides the dialog and asks the presenter for the minimum
                        // process number again, which can bring this same instance back.
                        errorDialog.dismiss();
                        presenter.getMinProcessNumber();
                    })
                    .show();
        } else {
            errorDialog.show();
        }
    }

}
