/*
 * Drives the range-scanning screen as the view half of a presenter pair: initSpecificUi builds the
 * presenter, hands it the session from the fragment arguments and fetches data, after which the
 * presenter calls back into the enable/disable, error and navigation methods here. Barcodes read
 * by the base class are forwarded to the presenter, which decides which step comes next: LU scan,
 * first code, last code, summary. The camera is paused whenever a tap-to-scan prompt or dialog
 * appears and is resumed by a tap or a dialog button, and most error dialogs return to scanning
 * through presenter.initRescan. The host activity must implement ScmUpdateListener and is attached
 * in onAttach before initSpecificUi uses it for the toolbar title and back-press handling.
 */
package com.renvorio.android.enterprise.main.rangescanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.ScmScanningBaseFragment;
import com.renvorio.android.enterprise.common.MySysUtils;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.RangeScanningModel;
import com.renvorio.android.enterprise.mvp.presenter.RangeScanningContract;
import com.renvorio.android.enterprise.mvp.presenter.RangeScanningPresenter;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.KeyBoardUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.google.android.material.snackbar.Snackbar;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public class RangeScanningFragment extends ScmScanningBaseFragment implements RangeScanningContract.View {

    private static final String TAG = "RANGESCANNINGFRAGMENT";
    /**
     * The same key is used to read this fragment's own arguments and to pass the session on to the
     * summary and fill-in fragments.
     */
    private static final String SESSION_KEY = "SCM_SESSION";
    /**
     * Null until initSpecificUi runs, so no contract callback or scan handler can work before
     * that.
     */
    RangeScanningPresenter presenter;
    private ScmSession scmSession;
    /**
     * Set in onAttach only when the context is an Activity, and stays null otherwise.
     */
    ScmUpdateListener mCallback;

    /**
     * The only shown way to supply the session; initSpecificUi reads it back from the arguments
     * under SESSION_KEY.
     */
    public static RangeScanningFragment newInstance(ScmSession scmSession) {
        RangeScanningFragment rangeScanningFragment = new RangeScanningFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        rangeScanningFragment.setArguments(bundle);
        return rangeScanningFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is wrapped so a host that does not implement the listener fails at attach time
        // with a message naming the activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mCallback = (ScmUpdateListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement ScmUpdateListener");
            }
        }
    }

    @Override
    public void showIncorrectCode() {
        // Scanning stops while the invalid-code dialog is open and restarts only when its button
        // is pressed.
        pauseCamera();
        PopDialog.showDialog(getActivity(), getString(R.string.invalid_code), (dialog, which) -> {
            resumeCamera();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "ONRESUME");

        if (getActivity() != null) {
            // Keeps the display awake while the camera is scanning.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void initSpecificUi() {
        // Order matters: the presenter must exist before initSession, and the session must be read
        // from the arguments before it is handed over and before fetchStcData runs.
        presenter = new RangeScanningPresenter(new RangeScanningModel(getActivity()), this);
        scmSession = (ScmSession) getArguments().getSerializable(SESSION_KEY);
        presenter.initSession(scmSession);
        presenter.fetchStcData();

        // Back press leaves through the private overload, which takes the presenter's current
        // session rather than the argument copy.
        mCallback.setBackPresslistener(() -> backToFillFragment());
    }

    @Override
    public void playSound() {
        playSuccessSound();
    }

    @Override
    public void showCommonError(int code, String s, String displayMessage) {
        // Dismissing the error puts the presenter back into its rescan state.
        PopDialog.showDialog(getActivity(), s, displayMessage, (dialog, which) -> {
            presenter.initRescan();
        });

    }

    @Override
    public void enableLuScan(String luName) {

        // The LU prompt is shown and the range prompt hidden, so only one tap-to-scan container is
        // visible at a time; resumeScreen depends on this visibility.
        binding.luScanRl.tapToScanContainer.setVisibility(View.VISIBLE);
        binding.rangeRl.tapToScanContainer.setVisibility(View.INVISIBLE);
        pauseCamera();
        // For example, with luName "LU7" the title is the scan-LU prefix, a space, then LU7.
        mCallback.setToolbarTitle(getString(R.string.prefix_scan_lu) + " " + luName);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N); older
        // devices use the single-argument form, and both give the same two-line prompt with the LU
        // name in italics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.luScanRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan)
                            + "<br/>" + getString(R.string.txt_alphabet_a)
                            + " <i>" + luName + "</i>",
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.luScanRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan)
                    + "<br/>" + getString(R.string.txt_alphabet_a)
                    + " <i>" + luName + "</i>"));
        }

        binding.luScanRl.overlayLayout.setVisibility(View.VISIBLE);
        binding.rangeRl.overlayLayout.setVisibility(View.GONE);

        // A tap hides the prompt and restarts the camera that was paused above.
        binding.luScanRl.tapToScan.setOnClickListener(view -> {
            binding.luScanRl.tapToScanContainer.setVisibility(View.INVISIBLE);
            resumeCamera();
        });

        //lu enter manually
        binding.luScanRl.enterManuallyBt.setVisibility(View.VISIBLE);
        binding.luScanRl.enterManuallyBt.setOnClickListener(view -> {
            // The overlay is hidden before the dialog opens so the text field is not covered.
            showScanningOverlay(false);
            final EditText edittextView = new EditText(getActivity());
            edittextView.setHint(R.string.input_here);
            edittextView.setMaxLines(1);
            edittextView.setAllCaps(true);
            // Not cancelable, so the user must pick Continue or Cancel and one of the handlers
            // below always runs.
            new AlertDialog.Builder(
                    getActivity())
                    .setCancelable(false)
                    .setTitle(getString(R.string.string_enter) + " " + scmSession.getAssociateToName())
                    .setView(edittextView)
                    .setPositiveButton(getString(R.string.continue_msg), (dialog1, i) -> {
                        // Blank or whitespace-only input is not sent; the presenter just returns
                        // to rescan.
                        if (edittextView.getText().toString().trim().isEmpty()) {
                            presenter.initRescan();
                            return;
                        }
                        binding.luScanRl.tapToScanContainer.setVisibility(View.INVISIBLE);
                        KeyBoardUtils.hideKeyBoard(getActivity(), edittextView);
                        // Only the emptiness check trims; the value sent is the raw text
                        // uppercased, so "  ab1 " becomes "  AB1 ".
                        presenter.associateManually(String.valueOf(edittextView.getText()).toUpperCase());
                    })
                    .setNegativeButton(getString(R.string.string_cancel), (dialogInterface, i) -> {
                        KeyBoardUtils.hideKeyBoard(getActivity(), edittextView);
                        // On cancel the LU prompt comes back only in association mode; otherwise
                        // just the overlay is hidden.
                        if (scmSession.isAssociationMode()) {
                            binding.luScanRl.tapToScanContainer.setVisibility(View.VISIBLE);
                        }
                        showScanningOverlay(false);
                    }).show();

        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        // The filter menu is reused, with its first item renamed to act as a reset action.
        menu.getItem(0).setTitle(getString(R.string.reset));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item with id sort is the renamed reset entry; confirming resets the range scan and
        // cancel only closes the dialog. The super result is returned in both cases.
        if (item.getItemId() == R.id.sort) {
            PopDialog.showDialog(getActivity(), getString(R.string.reset_range_title),
                    getString(R.string.reset_range_message), getString(R.string.btn_confirm), getString(R.string.string_cancel),
                    (dialog, which) -> {
                        presenter.resetRangeScan();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void disableLuScan() {
        binding.luScanRl.overlayLayout.setVisibility(View.GONE);
        binding.luScanRl.tapToScanContainer.setVisibility(View.GONE);
    }

    @Override
    public void enableFirstCodeScan(String luName) {
        // Manual entry is offered only during the LU step, so it is hidden once first-code
        // scanning starts.
        binding.luScanRl.manualLabel.setVisibility(View.GONE);
        binding.luScanRl.enterManuallyBt.setVisibility(View.GONE);
        binding.rangeRl.overlayLayout.setVisibility(View.VISIBLE);
        binding.rangeRl.tapToScan.setVisibility(View.VISIBLE);
        binding.rangeRl.tapToScanContainer.setVisibility(View.VISIBLE);
        mCallback.setToolbarTitle(getString(R.string.title_range_scan));//for first code scan
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.rangeRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan_first_code),
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.rangeRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan_first_code)));
        }
        // Paused until the user taps the prompt, the same pattern as the LU step.
        pauseCamera();
        binding.rangeRl.tapToScan.setOnClickListener(view -> {
            binding.rangeRl.tapToScanContainer.setVisibility(View.INVISIBLE);
            resumeCamera();
        });

    }

    @Override
    public void enableSecondCodeScan(String luName) {
        // When the presenter reports the range applies to the remaining items, the apply-to-all
        // label replaces the last-code label and value.
        if (presenter.applyToRemaining()) {
            binding.rangeRl.applyToAll.setVisibility(View.VISIBLE);
            binding.rangeRl.lastCodeLabel.setVisibility(View.GONE);
            binding.rangeRl.lastCodeTv.setVisibility(View.GONE);
        } else {
            binding.rangeRl.lastCodeLabel.setVisibility(View.VISIBLE);
            binding.rangeRl.lastCodeTv.setVisibility(View.VISIBLE);
            binding.rangeRl.applyToAll.setVisibility(View.GONE);
        }

        // Scan again returns the presenter to bundle scanning with false.
        binding.rangeRl.btnScanAgain.setOnClickListener(view -> presenter.enableBundleScanning(false));

        binding.rangeRl.tapToScanContainer.setVisibility(View.VISIBLE);
        binding.rangeRl.tapToScan.setVisibility(View.VISIBLE);
        mCallback.setToolbarTitle(getString(R.string.title_range_scan));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.rangeRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan_last_code),
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.rangeRl.tapToScan.setText(Html.fromHtml(getString(R.string.prefix_tap_to_scan_last_code)));
        }
        binding.rangeRl.tapToScanContainer.setVisibility(View.VISIBLE);
        pauseCamera();
        binding.rangeRl.tapToScan.setOnClickListener(view -> {
            binding.rangeRl.tapToScanContainer.setVisibility(View.INVISIBLE);
            resumeCamera();
        });
    }

    @Override
    public void disableNonRange() {
        binding.nonRangeRl.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    public void setNonRangeScanOverlayVisibility(int visibility) {
        binding.nonRangeRl.overlayLayout.setVisibility(visibility);
    }

    @Override
    public void snackBarMsg(int stringResource) {
        // The snackbar is anchored to the activity's content view, so it needs an attached
        // activity.
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                stringResource,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCompoundError(Integer stringResource) {
        // A zero resource id means there is no message, and no dialog is shown.
        if (stringResource == 0)
            return;
        // autoDismiss(false) keeps the dialog open until onPositive dismisses it itself, and the
        // non-cancelable flags make OK, and so initRescan, the only way out.
        new MaterialDialog.Builder(getActivity())
                .content(stringResource)
                .positiveText(R.string.string_ok)
                .widgetColorRes(R.color.red_negative)
                .positiveColorRes(R.color.warning_dialog_positive)
                .negativeColorRes(R.color.warning_dialog_positive)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    presenter.initRescan();
                }).cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false).show();
    }

    @Override
    public void updateAssociationInfo(String displayName, String assTO) {
        binding.rangeRl.associationInfo.setVisibility(View.VISIBLE);
        binding.rangeRl.associateToTv.setVisibility(View.VISIBLE);
        binding.rangeRl.associationInfo.setText(getString(R.string.prefix_associating_to) + " " + displayName);
        binding.rangeRl.associateToTv.setText(assTO);
    }

    @Override
    public void updateFirstCodeInfo(String firstcode) {
        binding.rangeRl.firstCodeTv.setText(firstcode);

    }

    @Override
    public void switchToSummaryScreen(ScmSession scmSession) {
        // The keyboard is switched before leaving, then the session goes to the summary fragment
        // under SESSION_KEY.
        MySysUtils.switchKeyboard(getActivity());
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        FragmentUtils.switchFragment(getFragmentManager(), this, new RangeScanSummaryFragment(),
                R.id.content, bundle);
    }

    @Override
    public void showAlreadyScannedPopup() {
        // The camera stays paused until the non-cancelable duplicate dialog's button triggers a
        // rescan.
        pauseCamera();
        PopDialog.showNonCancellableDialog(getActivity(),
                getString(R.string.msg_code_already_scanned),
                getString(R.string.duplicate_code),
                (dialog, which) -> {
                    presenter.initRescan();
                });
    }

    @Override
    public void alreadyActivatedCodesPopup() {
        // Overwrite re-uploads the default range with overwrite set to true, and cancel discards
        // the scanned range through resetRangeScan.
        PopDialog.showDialog(getActivity(), getString(R.string.overwrite_codes),
                getString(R.string.overwrite_msg), getString(R.string.overwrite_txt), getString(R.string.string_cancel),
                (dialog, which) -> {
                    presenter.uploadDefaultRange(true);
                    dialog.dismiss();
                }, (dialog, which) -> {
                    presenter.resetRangeScan();
                    dialog.dismiss();
                });
    }

    /**
     * Unlike the private overload, this path also passes a submitted message for the fill-in
     * screen to show.
     */
    @Override
    public void backToFillFragment(ScmSession scmSession) {
        Bundle bundle = new Bundle();
        bundle.putString("snackbar_message", getString(R.string.string_submitted));
        bundle.putSerializable(SESSION_KEY, scmSession);
        FragmentUtils.switchFragment(getFragmentManager(), this,
                new FillInDataFragment(), R.id.content, bundle);

    }

    @Override
    public void showQtyError(int totalQty, int transferredQty, Boolean overwrite) {
        // The quantity message is filled with the transferred then the total quantity, and
        // confirming passes the caller's overwrite flag on unchanged to uploadDefaultRange.
        PopDialog.showDialog(getActivity(), getString(R.string.qty_error, transferredQty, totalQty),
                getString(R.string.overwrite_txt), getString(R.string.string_cancel),
                (dialog, which) -> {
                    presenter.uploadDefaultRange(overwrite);
                }, (dialog, which) -> {
                    presenter.resetRangeScan();
                });
    }

    @Override
    public void showSelfAssociationError() {
        PopDialog.showDialog(getActivity(), getString(R.string.txt_association_error),
                getString(R.string.txt_association_msg), getString(R.string.string_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.initRescan();
                    }
                });
    }

    /**
     * Null-checked because the camera object may not exist yet; the same guard is in resumeCamera.
     */
    public void pauseCamera() {
        if (this.stLimitCamera != null)
            this.stLimitCamera.pauseProcessing();
    }

    @Override
    public void showGenericError(String errMesssage) {
        pauseCamera();
        // Closing the dialog goes through resumeScreen, not resumeCamera, so the camera stays
        // paused if a tap-to-scan prompt is still on screen.
        PopDialog.showDialog(getActivity(), errMesssage,
                (dialog, which) -> {
                    resumeScreen();
                });
    }

    @Override
    public void clearViews() {
        binding.rangeRl.firstCodeTv.setText("");
        binding.rangeRl.associateToTv.setText("");
    }

    @Override
    public void resumeCamera() {
        if (this.stLimitCamera != null)
            this.stLimitCamera.restartProcessing();
    }

    @Override
    protected void resumeScreen() {
        // While either prompt is visible, processing stays paused and the user's tap resumes it;
        // with neither visible, scanning restarts at once.
        if (binding.luScanRl.tapToScanContainer.getVisibility() == View.VISIBLE
                || binding.rangeRl.tapToScanContainer.getVisibility() == View.VISIBLE) {
            pauseProcessing();
        } else {
            restartProcessing();
        }
    }


    @Override
    protected void processScanResult(BarcodeData mReadingResult) {
        // Each decoded barcode from the base class is passed straight to the presenter, which
        // picks the step it applies to.
        presenter.processScanResult(mReadingResult);
    }

    @Override
    protected void process3rdPartyCode(BarcodeData mReadingResult) {
        presenter.process3rdPartyCode(mReadingResult);
    }

    /**
     * Intentionally empty, so the callback passed in is never invoked from here.
     */
    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb callback) {
        // Do nothing
    }

    private void backToFillFragment() {
        Bundle bundle = new Bundle();
        // The presenter's session is used so any changes made during scanning go back to the
        // fill-in screen.
        bundle.putSerializable(SESSION_KEY, presenter.getScmSession());
        FragmentUtils.switchFragment(getFragmentManager(), this,
                new FillInDataFragment(), R.id.content, bundle);

    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        // All three tap-to-scan prompts are disabled during a request, so the camera cannot be
        // resumed until hideProgress re-enables them.
        binding.rangeRl.tapToScan.setEnabled(false);
        binding.nonRangeRl.tapToScan.setEnabled(false);
        binding.luScanRl.tapToScan.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
        binding.rangeRl.tapToScan.setEnabled(true);
        binding.nonRangeRl.tapToScan.setEnabled(true);
        binding.luScanRl.tapToScan.setEnabled(true);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        // The retry action fetches the data again and returns the presenter to the rescan state.
        MelletraSystemUtils.networkIssuePopup(getActivity(), () -> {
            presenter.fetchStcData();
            presenter.initRescan();
        });
    }

    @Override
    protected boolean isAutoScanNeeded() {
        // Returning false means scanning starts only when a tap-to-scan prompt is tapped, not
        // automatically.
        return false;
    }
}
