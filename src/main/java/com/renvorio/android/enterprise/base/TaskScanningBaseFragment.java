/*
 * Hosts a barcode-scanning camera preview and passes decoded codes to subclasses. onCreate builds
 * the data repository and a shared handler. onCreateView inflates the layout, reads whether auto
 * scan is wanted, and asks the repository to confirm the model settings. On success, the camera is
 * built with every barcode format, and its preview, tap-to-focus and torch toggle are attached.
 * Each accepted result pauses processing and goes to processScanResult or process3rdPartyCode;
 * with auto scan on, processing restarts after a delay posted on the handler. Pause releases the
 * camera, and resume restarts or rebuilds it.
 */
package com.renvorio.android.enterprise.base;

import android.hardware.camera2.CameraAccessException;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.CustomLimitedScanningHandler;
import com.renvorio.android.enterprise.common.MySysUtils;
import com.renvorio.android.enterprise.databinding.ScmScanTaskBinding;
import com.renvorio.android.enterprise.dialog.AWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.IWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.view.IScanningScmBaseView;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.util.PrefixUtil;
import com.renvorio.android.enterprise.util.SoundManager;
import com.renvorio.android.enterprise.util.StCustomHandler;
import com.melletra.mobile.android_sdk.camera.ReadOnlyCameraManager;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class TaskScanningBaseFragment extends Fragment implements IScanningScmBaseView {


    /**
     * Read once in onCreateView; when false, processing is paused after camera setup and on every
     * resume, so scanning waits for restartProcessing or delayScmRestart.
     */
    protected abstract boolean isAutoScanNeeded();

    public abstract void initSpecificUi();

    /**
     * Called with processing already paused, for results in state NOT_PROPRIETARY.
     */
    protected abstract void process3rdPartyCode(BarcodeData barcodeData);

    /**
     * Called with processing already paused, for results in state OK or NO_AUTH, and also
     * NOT_PARAMETRIZED when the result comes from the camera callback.
     */
    protected abstract void processScanResult(BarcodeData barcodeData);

    /**
     * Runs at the end of onResume only when the permission check passes; an early return skips it.
     */
    protected abstract void resumeScreen();
    /**
     * Milliseconds, as postDelayed takes them: after a scan, processing resumes 1000 ms later.
     */
    int CAMERA_RESTART_DELAY = 1000;
    private CommonDataRepo repo;
    /**
     * The initial true is overwritten in onCreateView before any camera is built.
     */
    private Boolean autoScanEnabled = true;
    public MelletraAlertDialog baseWarningDialog;
    /**
     * Stays null until the settings check succeeds and the builder returns; most uses outside the
     * scan callbacks check it for null first.
     */
    public ReadOnlyCameraManager stLimitCamera;

    public ScmScanTaskBinding binding;
    private SoundManager soundManager;
    /**
     * Local copy of the torch state; the camera is never queried, so this flag alone decides what
     * the next toggle sends.
     */
    private Boolean torchStatus = false;
    private StCustomHandler stCustomHandler;
    private CustomLimitedScanningHandler scanningHandler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.scm_scan_task, container, false);

        soundManager = new SoundManager(getActivity());

        // Must be set before the settings check, because camera setup reads it to decide whether
        // to pause.
        autoScanEnabled = isAutoScanNeeded();

        // Depends on repo from onCreate, which the fragment lifecycle runs before onCreateView.
        checkModelSettingsInstance();

        // binding is already set, so subclasses can reach its views; the camera may not exist yet.
        initSpecificUi();

        return binding.getRoot();
    }

    /**
     * On success, initCamera builds the camera from the now-ready settings instance; on failure
     * only a log entry is made and stLimitCamera keeps its value. Exceptions thrown while
     * registering are printed and swallowed.
     */
    private void checkModelSettingsInstance() {

        try {
            repo.checkModelSettingsManager(new CommonDataRepo.ModelSettingsManagerCallback() {
                @Override
                public void onSuccess() {

                    initCamera();
                }

                @Override
                public void onFail() {

                    Logger.e("init modelSettings fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stCustomHandler = new StCustomHandler(getActivity());
        repo = new CommonDataRepo(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // soundManager is created in onCreateView, so it is null if no view was ever created.
        if(soundManager != null) {
            soundManager.release();
        }

        // A null token removes every pending callback, so queued camera restarts do not run after
        // destruction.
        stCustomHandler.removeCallbacksAndMessages(null);
    }


    private void initCamera() {

        // Every enum constant is included, so the camera accepts all supported formats.
        ArrayList<BarcodeFormatST> barcodeFormats = new ArrayList<>(EnumSet.allOf(BarcodeFormatST.class));

        Logger.d("init camera and supported formats");
        Logger.json(barcodeFormats);

        // Without permission, any existing camera is released and no new one is built.
        if (!isPermissionGranted()) {

            if (stLimitCamera != null) {

                stLimitCamera.releaseCamera();
            }

            return;
        }

        try {
            // The builder is also given the prefix matchers from PrefixUtil and tryHarder(true)
            // before build.
            stLimitCamera = new ReadOnlyCameraManager.Builder(getActivity(), repo.getModelSettingsManagerInstance(), new ReadOnlyCameraManager.ManagerCallback() {
                @Override
                public void onCameraResult(ProcessingStatus processingStatus, BarcodeData barcodeData) {
                    // Accepted states pause processing first, so one code is not delivered again
                    // while the subclass handles it; other states are ignored and scanning
                    // continues.
                    switch (barcodeData.getState()) {
                        case OK:
                        case NO_AUTH:
                        case NOT_PARAMETRIZED:
                            Logger.d(" in OK and NO_AUTH");
                            stLimitCamera.pauseProcessing();


                            processScanResult(barcodeData);
                            // With auto scan off, scanning stays paused until the subclass calls
                            // restartProcessing or delayScmRestart.
                            if (autoScanEnabled) {

                                stCustomHandler.postDelayed(() -> {

                                    if (stLimitCamera != null) {

                                        stLimitCamera.restartProcessing();
                                    }
                                }, CAMERA_RESTART_DELAY);
                            }

                            break;
                        case NOT_PROPRIETARY:
                            Logger.d(" in NOT_PROPRIETARY");
                            Logger.json(barcodeData);
                            stLimitCamera.pauseProcessing();


                            process3rdPartyCode(barcodeData);

                            if (autoScanEnabled) {

                                stCustomHandler.postDelayed(() -> {

                                    if (stLimitCamera != null) {

                                        stLimitCamera.restartProcessing();
                                    }
                                }, CAMERA_RESTART_DELAY);
                            }

                            break;
                        default:
                            break;

                    }
                }
            })

                    .formatList(barcodeFormats)
                    .tryHarder(true)
                    .matchers(new PrefixUtil().getMatcherList())
                    .build();
        } catch (CameraAccessException e) {
            e.printStackTrace();

            // The toast shows the exception text to the user.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        // Reached with null when the first build threw, so no preview or listeners are attached.
        if (stLimitCamera == null) {
            return;
        }

        stLimitCamera.setCameraTorchModeOnOff(false);

        View surfaceView = stLimitCamera.getPreviewView();
        binding.surfaceView.addView(surfaceView);

        // The touch point and the view size are passed for focusing; returning true consumes the
        // event, and performClick keeps click handling consistent.
        surfaceView.setOnTouchListener((v, event) -> {
            stLimitCamera.doAutoFocus(event.getX(), event.getY(), v.getWidth(), v.getHeight());


            v.performClick();
            return true;
        });

        // Example: with torchStatus false, a tap sends true and the flag becomes true; the next
        // tap sends false.
        binding.customOverlay.setTorchOnClickListener(() -> {

            stLimitCamera.setCameraTorchModeOnOff(!torchStatus);
            torchStatus = !torchStatus;
        });

        if (!autoScanEnabled) {

            pauseProcessing();
        }


        // Runs only after a camera was built.
        MySysUtils.switchKeyboard(getActivity());
    }

    @Override
    public void showScanningOverlay(boolean isNeedShowScanningOverlay) {
        try {
            if (stLimitCamera == null) {
                return;
            }
            if (!isNeedShowScanningOverlay) {
                stLimitCamera.pauseProcessing();
            } else {
                stLimitCamera.restartProcessing();
            }

            stLimitCamera.setCameraTorchModeOnOff(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the handler in scanningHandler and routes results from getRegularCodeData the same
     * way as the camera callback. Unlike that callback, NOT_PARAMETRIZED falls into default here
     * and is ignored.
     */
    private Handler setResultHandler() {

        scanningHandler = new CustomLimitedScanningHandler(result -> {

            switch (result.getRegularCodeData().getState()) {
                case OK:
                case NO_AUTH:
                    stLimitCamera.pauseProcessing();


                    processScanResult(result.getRegularCodeData());
                    if (autoScanEnabled) {

                        stCustomHandler.postDelayed(() -> {

                            if (stLimitCamera != null) {

                                stLimitCamera.restartProcessing();
                            }
                        }, CAMERA_RESTART_DELAY);
                    }

                    break;
                case NOT_PROPRIETARY:

                    stLimitCamera.pauseProcessing();


                    process3rdPartyCode(result.getRegularCodeData());
                    if (autoScanEnabled) {

                        stCustomHandler.postDelayed(() -> {

                            if (stLimitCamera != null) {

                                stLimitCamera.restartProcessing();
                            }
                        }, CAMERA_RESTART_DELAY);
                    }

                    break;
                default:
                    break;

            }
        });

        return scanningHandler;
    }


    /**
     * Does nothing when no view was ever created.
     */
    public void playSuccessSound() {

        if(soundManager != null) {
            soundManager.playSuccessSound();
        }
    }

    /**
     * Queues an unconditional restart after 1000 ms, whatever autoScanEnabled says; onDestroy
     * cancels it if it is still pending.
     */
    public void delayScmRestart() {

        stCustomHandler.postDelayed(() -> {

            if (stLimitCamera != null) {

                stLimitCamera.restartProcessing();
            }
        }, CAMERA_RESTART_DELAY);
    }


    @Override
    public void onPause() {
        super.onPause();

        // The camera is released on every pause, so onResume has to start it again.
        if (stLimitCamera != null) {

            stLimitCamera.releaseCamera();
        }
    }

    /**
     * True whenever camera permission is held: the two branches differ only in the GPS result, so
     * GPS never changes the outcome. Example: camera granted and GPS denied satisfies the second
     * branch.
     */
    private boolean isPermissionGranted() {

        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission()) ||
                PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isPermissionGranted()) {

            if (stLimitCamera != null) {

                stLimitCamera.releaseCamera();
            }

            return;
        }
        // An existing camera is restarted; if there is none, the settings check runs again to
        // build one.
        if (stLimitCamera != null) {
            stLimitCamera.startCamera();
            turnTorchOff();
        }else {

            checkModelSettingsInstance();
        }

        // Re-applied on each resume, because startCamera may resume processing.
        if (!autoScanEnabled) {

            pauseProcessing();
        }

        resumeScreen();
    }

    /**
     * Null-safe, so subclasses may call it before the camera exists.
     */
    public void pauseProcessing() {
        if (stLimitCamera != null) {
            stLimitCamera.pauseProcessing();
        }
    }

    private void turnTorchOff() {
    }



    /**
     * Null-safe, with no delay; delayScmRestart is the delayed form.
     */
    public void restartProcessing() {

        if (stLimitCamera != null) {

            stLimitCamera.restartProcessing();
        }
    }

    /**
     * One transaction removes oldFragment and replaces the container's contents with newFragment,
     * which receives args before it is added.
     */
    public void switchFragment(Fragment oldFragment, Fragment newFragment, int layoutResId, Bundle args) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        ft.remove(oldFragment);

        newFragment.setArguments(args);

        ft.replace(layoutResId, newFragment);

        // Once state is saved, commit would throw IllegalStateException; commitAllowingStateLoss
        // avoids that but lets the change be lost if the activity is restored.
        if (getFragmentManager().isStateSaved()) {

            ft.commitAllowingStateLoss();

        } else {

            ft.commit();
        }
    }


    /**
     * Any earlier dialog is dismissed first, so at most one base warning dialog is held.
     */
    public void showBaseWarningDialog(final int alertType, final IWarningDialogCreator warningCreator) {


        if (baseWarningDialog != null) {

            baseWarningDialog.dismiss();
            baseWarningDialog = null;
        }

        MelletraAlertDialog.MyBuilder builder = null;

        AWarningDialogCreator warningCreatorChain = null;
        // There is only a default branch, so every alertType takes the same path.
        switch (alertType) {
            default:



                warningCreatorChain = new AWarningDialogCreator(warningCreator) {
                    @Override
                    public void publicAction(boolean needCamera) {

                    }
                };
                warningCreatorChain.setTitle(warningCreator.setTitle());
                warningCreatorChain.setMessage(warningCreator.setMessage());
                warningCreatorChain.setLeftButtonText(warningCreator.setLeftButtonText());
                // The action is looked up at click time; when the creator returns null, the click
                // runs no action.
                warningCreatorChain.setLeftButtonOnclickListener(v -> {
                    if (warningCreator.setLeftButtonAction(v) != null)
                        warningCreator.setLeftButtonAction(v).onClick(v);
                });
                warningCreatorChain.setRightButtonText(warningCreator.setRightButtonText());
                warningCreatorChain.setRightButtonOnclickListener(v -> {
                    if (warningCreator.setRightButtonAction(v) != null)
                        warningCreator.setRightButtonAction(v).onClick(v);
                });
                break;

        }

        Logger.d(warningCreatorChain.toString());

        builder = new MelletraAlertDialog.MyBuilder(getActivity());

        builder.setTitle(warningCreatorChain.getTitle())
                .setSubMessage(warningCreatorChain.getMessage())
                .setLeftButtonTxt(warningCreatorChain.getLeftButtonText())
                .setLeftButtonOnClickListener(warningCreatorChain.getLeftButtonOnclickListener())
                .setRightButtonTxt(warningCreatorChain.getRightButtonText())
                .setRightButtonOnClickListener(warningCreatorChain.getRightButtonOnclickListener());

        // The shown dialog is kept so the next call can dismiss it.
        baseWarningDialog = builder.show();


    }
}
