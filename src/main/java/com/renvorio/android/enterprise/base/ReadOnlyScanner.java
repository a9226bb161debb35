/*
 * A base fragment that shows a camera preview for barcode scanning and leaves result handling, the
 * format list and the auto-rescan choice to subclasses. onCreate builds the data repo and the
 * delayed-task handler, and starts a location thread if GPS permission is held. onCreateView
 * inflates the layout and asks the repo to check the model settings; only when that succeeds is
 * the camera manager built, its preview added and the overlay wired. Each SDK result goes to
 * onSdkResult, and usable states also pause processing, play a sound and may schedule a restart.
 * onResume and onPause start and release the camera and location updates, and the error dialog's
 * continue button restarts processing.
 */
package com.renvorio.android.enterprise.base;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.location.Location;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.ScmScannerBinding;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.util.PrefixUtil;
import com.renvorio.android.enterprise.util.SoundManager;
import com.renvorio.android.enterprise.util.StCustomHandler;
import com.melletra.mobile.android_sdk.camera.ReadOnlyCameraManager;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.threading.LocationHandlerThread;

import java.util.ArrayList;

public abstract class ReadOnlyScanner extends Fragment {


    /**
     * Stays null until initCamera builds it. onResume reads null as "never built" and runs the
     * full setup again rather than restarting it.
     */
    public ReadOnlyCameraManager stLimitCamera;
    public ScmScannerBinding binding;
    Context context;
    /**
     * Set and cleared by extraListener, which showCommonErrorDialog attaches to each error dialog.
     */
    public boolean isDialogShowing = false;
    public MelletraAlertDialog.DialogExtraListener extraListener;
    String string_ok, string_cancel, camera_request;
    /**
     * Set once in onCreate. locationHandlerThread exists only when this is true, so every location
     * method checks it before touching the thread.
     */
    Boolean isLocAvailable = false;
    private LocationHandlerThread locationHandlerThread;

    /**
     * Installed on the location thread so its uncaught exceptions are printed instead of reaching
     * the default handler.
     */
    Thread.UncaughtExceptionHandler exceptionHandler = (t, e) -> e.printStackTrace();
    private MelletraAlertDialog commonErrorDialog;
    private CommonDataRepo repo;
    /**
     * Kept here because the camera's torch state is never read back. The overlay button flips it,
     * and cameraRescanning applies it again.
     */
    private Boolean torchStatus = false;
    private StCustomHandler stCustomHandler;
    private SoundManager soundManager;


    /**
     * Defaults to true, so the success sound plays unless a subclass turns it off.
     */
    private Boolean soundsEnabled = true;

    public void setSoundsEnabled(Boolean soundsEnabled) {
        this.soundsEnabled = soundsEnabled;
    }

    public ReadOnlyScanner() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.scm_scanner, container, false);
        soundManager = new SoundManager(getActivity());
        initResources();
        // This must run after binding is set, because the success path of initCamera adds views to
        // binding. repo already exists here since onCreate runs first.
        checkModelSettingsInstance();
        return binding.getRoot();
    }


    /**
     * Failures are only logged, which leaves stLimitCamera null so the next onResume tries again.
     * Exceptions thrown by the check itself are caught and printed.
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
                    Logger.d("error when init model settings instance");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideProgress() {
        binding.componentLoading.loading.setVisibility(View.GONE);
    }

    public void showProgress() {
        binding.componentLoading.loading.setVisibility(View.VISIBLE);
    }


    public abstract Boolean getZoomedOut();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        repo = new CommonDataRepo(context);
        stCustomHandler = new StCustomHandler(getActivity());

        // Permission is read only at creation, so a GPS grant made later leaves location off for
        // the rest of this fragment's life.
        if (PermissionCheckUtils.hasGPSPermission()) {
            isLocAvailable = true;
            setupGPS();
        }
    }

    private void setupGPS() {
        if (!isLocAvailable) return;
        locationHandlerThread = new LocationHandlerThread(context, "LOCATION", 5);
        locationHandlerThread.setUncaughtExceptionHandler(exceptionHandler);
        locationHandlerThread.start();
    }

    private void resumeLocationUpdates() {
        if (!isLocAvailable) {
            return;
        }
        locationHandlerThread.resumeLocationUpdates();
    }

    private void pauseLocationUpdates() {
        if (!isLocAvailable) return;
        locationHandlerThread.pauseLocationUpdates();
    }

    private void destroyLocationObject() {
        if (!isLocAvailable) return;
        locationHandlerThread.quitSafely();
    }

    /**
     * Returns null when location is off, otherwise whatever location the thread currently holds.
     */
    public Location getLocation() {
        return (isLocAvailable) ? locationHandlerThread.getLocation() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeLocationUpdates();
        // Location updates have already resumed before this check. Without permission, any
        // existing camera is released and nothing is started.
        if (!(isPermissionGranted())) {
            if (stLimitCamera != null)
                stLimitCamera.releaseCamera();
            return;
        }

        if (stLimitCamera == null) {
            checkModelSettingsInstance();
        } else {
            getZoomedOut().booleanValue();
            stLimitCamera.startCamera();
            turnTorchOff();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLocationUpdates();
        // The release is wrapped so an exception from it cannot stop the rest of onPause.
        try {
            if (stLimitCamera != null) {
                stLimitCamera.releaseCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocationObject();
        // The null token removes every pending runnable, including the 500 ms and 200 ms restarts,
        // so none of them runs after destroy.
        stCustomHandler.removeCallbacksAndMessages(null);
    }

    public void initResources() {
        camera_request = getString(R.string.camera_permission_request);
        string_ok = getString(R.string.string_ok);
        string_cancel = getString(R.string.string_cancel);
        // Sets the same activity already stored in onCreate.
        context = getActivity();
        extraListener = new MelletraAlertDialog.DialogExtraListener() {
            @Override
            public void onDialogShow() {
                isDialogShowing = true;
            }

            @Override
            public void onDialogDismiss() {

                isDialogShowing = false;
            }
        };
    }

    private void initCamera() {

        ArrayList<BarcodeFormatST> list = new ArrayList<>();

        // A null from the subclass falls back to CODE_128 and QR_CODE. Otherwise the subclass's
        // own list is used.
        if (getSupportedFormats() == null) {
            list.add(BarcodeFormatST.CODE_128);
            list.add(BarcodeFormatST.QR_CODE);
        } else
            list = getSupportedFormats();
        Logger.d("current formats");
        Logger.json(list);

        // The permission is checked again here because this method is reached from the repo
        // callback as well as from onResume.
        if (!(isPermissionGranted())) {
            if (stLimitCamera != null)
                stLimitCamera.releaseCamera();
            return;
        }
        try {
            stLimitCamera = new ReadOnlyCameraManager.Builder(getActivity(), repo.getModelSettingsManagerInstance(), new ReadOnlyCameraManager.ManagerCallback() {
                @Override
                public void onCameraResult(ProcessingStatus processingStatus, BarcodeData barcodeData) {

                    // The subclass sees every result, usable or not, before any pausing or sound.
                    onSdkResult(processingStatus, barcodeData);

                    // These four states count as usable. Any other state is passed to onSdkResult
                    // only, so processing continues with no pause and no sound.
                    switch (barcodeData.getState()) {
                        case OK:
                        case NO_AUTH:
                        case NOT_PROPRIETARY:
                        case NOT_PARAMETRIZED:
                            Logger.d("==== get usable result::" + barcodeData.getState());
                            stLimitCamera.pauseProcessing();

                            // When auto-scan is on, processing resumes by itself 500 ms after a
                            // usable result. Otherwise it stays paused until cameraRescanning is
                            // called.
                            if (isNeedAutoScan()) {
                                stCustomHandler.postDelayed(() -> {

                                    if (stLimitCamera != null)
                                        stLimitCamera.restartProcessing();

                                }, 500);
                            }

                            if (soundsEnabled)
                                soundManager.playSuccessSound();


                            break;
                        default:
                            break;
                    }
                }
            }).formatList(list).tryHarder(true)
                    .matchers(new PrefixUtil().getMatcherList()).build();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "error when init readonly camera", Toast.LENGTH_LONG).show();
            return;
        }
        // The camera starts with the torch off.
        stLimitCamera.setCameraTorchModeOnOff(false);
        final View view = stLimitCamera.getPreviewView();
        binding.surfaceView.addView(view);
        // Sizing waits for the first global layout so the preview view has measured, non-zero
        // dimensions. The listener removes itself, so this runs once, with a window proportion of
        // 0.8.
        binding.customOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.customOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.customOverlay.setWindowProportion((float) 0.8, new Size(view.getWidth(), view.getHeight()));
            }
        });

        // The torch is toggled first and then the flag is flipped, so the two stay in step.
        binding.customOverlay.setTorchOnClickListener(() -> {
            stLimitCamera.setCameraTorchModeOnOff(!torchStatus);
            torchStatus = !torchStatus;
        });
    }

    private boolean isPermissionGranted() {
        // Both terms require camera permission, and the GPS checks cover true and false, so the
        // result equals camera permission alone. For example, camera granted with GPS denied makes
        // the second term true.
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission()) || (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission());
    }

    public void cameraRescanning() {
        // After 200 ms, processing restarts and the torch is set to match torchStatus, as long as
        // a camera exists.
        stCustomHandler.postDelayed(() -> {
            if (stLimitCamera != null) {
                stLimitCamera.restartProcessing();
                if (torchStatus)
                    stLimitCamera.setCameraTorchModeOnOff(true);
                else
                    stLimitCamera.setCameraTorchModeOnOff(false);
            }
        }, 200);
    }

    protected abstract void onSdkResult(ProcessingStatus processingStatus, BarcodeData barcodeData);

    protected abstract boolean isNeedAutoScan();
    public abstract boolean isQA();

    /**
     * Any dialog already open is dismissed and replaced with a new one built from the refined
     * message. Its continue button closes it and calls cameraRescanning.
     */
    public void showCommonErrorDialog(final int statusCode, String errorMessageTitle, String errorMessage) {
        Logger.d("showCommonErrorDialog::" + statusCode);
        if (commonErrorDialog != null) {
            commonErrorDialog.dismiss();
            commonErrorDialog = null;
        }
        if (commonErrorDialog == null) {
            errorMessage = ErrorConverterUtil.refineErrorMessage(errorMessage);
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(context);
            builder.setTitle(errorMessageTitle)
                    .setSubMessage(errorMessage)
                    .setRightButtonTxt(getString(R.string.continue_msg))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonErrorDialog.dismiss();
                            cameraRescanning();
                        }
                    });
            commonErrorDialog = builder.show();
        } else {
            commonErrorDialog.show();
        }
    }

    public abstract ArrayList<BarcodeFormatST> getSupportedFormats();

    /**
     * The transaction removes from and puts to in the R.id.content container. commit schedules it
     * rather than running it at once.
     */
    public void switchFragment(Fragment from, Fragment to, int root, Bundle param) {
        FragmentManager _fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();
        fragmentTransaction.remove(from);
        fragmentTransaction.replace(R.id.content, to);
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.commit();
    }

    private void turnTorchOff() {
    }

}
