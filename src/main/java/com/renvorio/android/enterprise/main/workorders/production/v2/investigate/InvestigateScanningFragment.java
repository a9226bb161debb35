/*
 * Runs the camera scanning step of the investigate flow: each scan result goes to a presenter,
 * which calls back into the show and popup methods here to report outcomes. The host activity,
 * reached through the listener captured in onAttach, supplies the work order and server state id.
 * Every onResume attaches the view, starts a fresh session and restarts detection. Closing a
 * dialog restarts detection through reInitialiseCamera, except for the wrong-code popup, which can
 * lead to the stuck dialog that reports a printing issue to the presenter.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.ScanResult;
import com.renvorio.android.enterprise.controller.utils.QualityReassessmentStateMachine;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.InvestigationScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.InvestigationScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.InvestigationScanningPresenter;
import com.renvorio.android.enterprise.mvp.view.QABaseView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public class InvestigateScanningFragment extends QABaseView implements InvestigationScanningContract.View {


  /**
   * Also serves as the fragment tag through InvestigateController.FRAGMENT_SCANQR, so the activity
   * finds an existing instance by this value.
   */
  public static final String TAG = "PFragment4MRandR";
  /**
   * Key under which newInstance stores the work order in the arguments bundle.
   */
  private static final String WO = "workorder";
  /**
   * Set in onAttach; onResume and getEncodedParamsString read the work order through it, so both
   * need a host that implements the listener.
   */
  InvestigateFragmentsUpdateListener mCallback;
  Context context;
  /**
   * Rebuilt each time onCreateView runs, so a recreated view gets a new presenter.
   */
  InvestigationScanningPresenter presenter;

  public static InvestigateScanningFragment newInstance(WorkOrder workOrder) {
    InvestigateScanningFragment fragment = new InvestigateScanningFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(WO, workOrder);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = getActivity();
    // The presenter is created here, before onResume attaches the view to it and starts the
    // session.
    presenter = new InvestigationScanningPresenter(new InvestigationScanningModel(getActivity()), this);
    AnalyticsHelper.reportScreenView(getActivity(), "investigate_scanning");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public ScanModule getScanMode() {
    // Selects the production QA scanning behaviour in the base view.
    return ScanModule.PRODUCTION_QA;
  }

  @Override
  public void bannersSetup() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      try {
        mCallback = (InvestigateFragmentsUpdateListener) activity;
      } catch (ClassCastException e) {
        throw new ClassCastException(activity.toString()
                + " must implement POWOUpdateListener");
      }
    }
  }


  @Override
  public void showPrintingIssueFix() {
    // The custom dialog binding is shared by several dialogs, so text, visibility and image set by
    // one carry over into the next.
    customDialogBinding.dialogCustomContentText.setVisibility(View.GONE);
    // With autoDismiss off, the buttons do not close the dialog by themselves, so each handler
    // dismisses it and then restarts detection.
    new MaterialDialog.Builder(getActivity())
            .titleColorRes(R.color.red_negative)
            .title(R.string.investigate_warning)
            .widgetColorRes(R.color.red_negative)
            .customView(customDialogBinding.getRoot(), true)
            .positiveText(R.string.string_ok)
            .positiveColorRes(R.color.warning_dialog_positive)
            .onPositive((dialog1, which) -> {
              dialog1.dismiss();
              reInitialiseCamera();
            })
            .keyListener((dialog1, keyCode, event) -> {
              // Back is acted on at key-up only, so one press runs the same dismissal and restart
              // as the button; other keys fall through to the dialog's default handling.
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog1.dismiss();
                reInitialiseCamera();
                return true;
              } else {
                return false;
              }
            })
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show();
  }

  /**
   * dialog shown when code is scanned successfully.
   */
  @Override
  public void showScanSuccessfullyDialog(SimpleImage image) {
    // Clears text left by an earlier dialog; when image is null, the image view keeps whatever
    // bitmap a previous dialog set.
    customDialogBinding.dialogCustomContentText.setText("");
    if (image != null)
      customDialogBinding.dialogContentImage.setImageBitmap(image.CreateBitmap());
    new MaterialDialog.Builder(getActivity())
            .title(R.string.production_scanning_dialog_sucessful_title_message)
            .customView(customDialogBinding.getRoot(), true)
            .positiveText(R.string.string_next)
            .widgetColorRes(R.color.grey_light)
            .positiveColorRes(R.color.warning_dialog_positive)
            .onPositive((dialog1, which) -> {
              dialog1.dismiss();
              reInitialiseCamera();
            })
            .keyListener((dialog1, keyCode, event) -> {
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog1.dismiss();
                reInitialiseCamera();
                return true;
              } else {
                return false;
              }
            })
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show();
  }

  @Override
  public void hideProgress() {


  }

  @Override
  public void showProgress() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // The view is attached before the session starts, and each resume begins with a new
    // QualityReassessmentStateMachine, so session state starts over after every pause.
    presenter.takeView(this);
    presenter.initSessionInfo(mCallback.getWorkOrder(), mCallback.getServerStateId(), new QualityReassessmentStateMachine());

    //reinitialise code detection.
    reInitialiseCamera();
  }


  // the work order's encoded parameters, for codes that carry none
  @Override
  public String getEncodedParamsString() {
    // Reads the work order from the host, not from the arguments bundle.
    return mCallback.getWorkOrder().getEncodedParameters();
  }

  @Override
  public void onSdkResult(ScanResult result) {
    // pass the sdk result to the presenter
    presenter.onSdkResult(result);
  }

  @Override
  public void showCommonError(int errCode, String errTitle, String errContent) {
    // Delegates to the base view's shared error dialog.
    showCommonErrorDialog(errCode, errTitle, errContent);
  }

  @Override
  public void showLogoutDialog() {
    MelletraSystemUtils.logoutPopup(getActivity());

  }

  @Override
  public void showCaptureQualityPopup(SimpleImage image) {
    // Passes the shared custom dialog view to the base overload.
    showCaptureQualityPopup(image, customDialogBinding.getRoot());
  }

  @Override
  public void wrongCodeScannedPopup() {
    // Rescan restarts detection, while Skip and back both lead to the stuck dialog instead of
    // restarting.
    new MaterialDialog.Builder(getActivity())
            .title(R.string.wrong_code)
            .titleColorRes(R.color.red_negative)
            .content(R.string.faulty_previous_scan)
            .positiveText(R.string.rescan)
            .negativeText(R.string.text_skip)
            .widgetColorRes(R.color.grey_light)
            .positiveColorRes(R.color.warning_dialog_positive)
            .negativeColorRes(R.color.warning_dialog_positive)
            .onPositive((dialog1, which) -> {
              dialog1.dismiss();
              reInitialiseCamera();
            })
            .onNegative((dialog1, which) -> {
              dialog1.dismiss();
              showStuckDialog();
            })
            .keyListener((dialog1, keyCode, event) -> {
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog1.dismiss();
                showStuckDialog();
                return true;
              } else {
                return false;
              }
            })
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show();
  }


  /**
   * Asks whether the user is stuck. Yes resets the stored code content before reporting the
   * printing issue and restarting detection, while No and back only restart detection.
   */
  public void showStuckDialog() {

    new MaterialDialog.Builder(getActivity())
            .title(R.string.string_warning)
            .content(R.string.investigate_warning_stuck)
            .positiveText(R.string.yes)
            .negativeText(R.string.no_rescan)
            .widgetColorRes(R.color.red_negative)
            .positiveColorRes(R.color.warning_dialog_positive)
            .negativeColorRes(R.color.warning_dialog_positive)
            .onPositive((dialog1, which) -> {
              dialog1.dismiss();
              presenter.resetQRACodeContent();
              presenter.triggerQRAPrintingIssue();
              reInitialiseCamera();
            })
            .onNegative((dialog1, which) -> {
              dialog1.dismiss();
              reInitialiseCamera();
            })
            .keyListener((dialog1, keyCode, event) -> {
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog1.dismiss();
                reInitialiseCamera();
                return true;
              } else {
                return false;
              }
            })
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with takeView in onResume; the view is detached only once the fragment itself is
    // destroyed.
    presenter.dropView();
  }

  @Override
  public void rescanCodePopup(SimpleImage image) {
    // The text is set and then hidden, so only the title shows the rescan message, along with the
    // scanned image when one is given.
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
            .onPositive((dialog1, which) -> {
              dialog1.dismiss();
              reInitialiseCamera();
            })
            .keyListener((dialog1, keyCode, event) -> {
              if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog1.dismiss();
                reInitialiseCamera();
                return true;
              } else {
                return false;
              }
            })
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .autoDismiss(false)
            .show();
  }

  @Override
  public void showNetworkIssuePopup() {
    // Passes null as the second argument.
    MelletraSystemUtils.networkIssuePopup(getActivity(), null);

  }


}
