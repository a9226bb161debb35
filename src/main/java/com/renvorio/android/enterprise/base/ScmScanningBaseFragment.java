/*
 * Base fragment for barcode scanning screens. It inflates a shared layout and waits for the repo
 * to report the model settings manager ready. It then builds a camera manager that decodes
 * CODE_128 and QR codes and places its preview in the layout. Each decoded barcode pauses
 * processing and goes to a subclass hook: processScanResult for OK, NO_AUTH and NOT_PARAMETRIZED,
 * or process3rdPartyCode for NOT_PROPRIETARY. With auto scan on, processing resumes one second
 * later through a shared handler. onPause releases the camera, and onResume restarts or rebuilds
 * it when camera permission is held.
 */
package com.renvorio.android.enterprise.base;

import android.hardware.camera2.CameraAccessException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.CustomLimitedScanningHandler;
import com.renvorio.android.enterprise.common.MySysUtils;
import com.renvorio.android.enterprise.databinding.ScmScanBaseBinding;
import com.renvorio.android.enterprise.dialog.AWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.IWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.view.IScanningScmBaseView;
import com.renvorio.android.enterprise.util.FontContent;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.util.PrefixUtil;
import com.renvorio.android.enterprise.util.SoundManager;
import com.renvorio.android.enterprise.util.StCustomHandler;
import com.renvorio.android.enterprise.util.TrackingEventType;
import com.amplitude.api.Amplitude;
import com.google.gson.Gson;
import com.melletra.mobile.android_sdk.camera.ReadOnlyCameraManager;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;

import java.util.ArrayList;

public abstract class ScmScanningBaseFragment extends Fragment implements IScanningScmBaseView {
    /**
     * Shared with subclasses and null until initCamera builds it. It stays null when camera
     * permission is missing or the first build throws CameraAccessException, so helper methods
     * check it before use.
     */
    public ReadOnlyCameraManager stLimitCamera;
    private FontContent fontContent;

    /**
     * Created in onCreate and used for every delayed restart. onDestroy clears its pending
     * callbacks so no restart fires after the fragment is destroyed.
     */
    private StCustomHandler stCustomHandler;
    private CustomLimitedScanningHandler scanningHandler;
    private CommonDataRepo repo;
    private SoundManager soundManager;
    public ScmScanBaseBinding binding;
    public MelletraAlertDialog baseWarningDialog;
    /**
     * Milliseconds passed to postDelayed, so scanning resumes one second after a result is handed
     * off.
     */
    int CAMERA_RESTART_DELAY = 1000;

    /**
     * The default is overwritten in onCreateView by isAutoScanNeeded. When false, processing stays
     * paused after a result until restartProcessing or delayScmRestart is called.
     */
    private Boolean autoScanEnabled = true;
    /**
     * Kept locally because the torch state is only ever written to the camera, never read back. It
     * starts false to match the torch being switched off in initCamera.
     */
    private Boolean torchStatus = false;

    /**
     * Only results handled after this call see the new value; a restart already posted to the
     * handler still runs.
     */
    public void setAutoScanEnabled(Boolean val) {
        this.autoScanEnabled = val;
    }

    public ScmScanningBaseFragment() {
        fontContent = FontContent.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.scm_scan_base, container, false);
        soundManager = new SoundManager(getActivity());
        // Set before camera setup starts, because the scan callback and initCamera both read this
        // flag.
        autoScanEnabled = isAutoScanNeeded();

        // Camera setup waits for the repo callback. repo already exists here because onCreate runs
        // before onCreateView.
        checkModelSettingsInstance();

        initSpecificUi();

        return binding.getRoot();
    }

    /**
     * On success this builds the camera; on failure it only logs and leaves stLimitCamera null, so
     * the next onResume tries again. Exceptions thrown by the repo call are printed and swallowed.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("ScmScanningBaseFragment");
        // Built here rather than in the constructor because getActivity returns the host only once
        // the fragment is attached.
        this.stCustomHandler = new StCustomHandler(getActivity());
        this.repo = new CommonDataRepo(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_COMPLETE.getTypeString());
        if (soundManager != null)
            soundManager.release();
        // A null token removes every pending callback and message, including queued camera
        // restarts.
        stCustomHandler.removeCallbacksAndMessages(null);
    }

    private void initCamera() {
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_SCAN_START.getTypeString());
        ArrayList<BarcodeFormatST> list = new ArrayList<>();
        list.add(BarcodeFormatST.CODE_128);
        list.add(BarcodeFormatST.QR_CODE);

        // Without permission, any existing camera is released and setup stops, although the start
        // event above is already logged.
        if (!isPermissionGranted()) {
            if (stLimitCamera != null) {
                stLimitCamera.releaseCamera();
            }
            return;
        }

        //init stLimitCamera
        Logger.d("int camera with formats:" + new Gson().toJson(list));

        try {
            // The callback runs for each decoded barcode. Pausing first keeps the same code from
            // being reported again while the subclass handles it. For example, with auto scan on,
            // a QR read at time t is paused, processed, and scanning restarts at t + 1000 ms.
            stLimitCamera = new ReadOnlyCameraManager.Builder(getActivity(),
                    repo.getModelSettingsManagerInstance(), (status, data) -> {
                switch (data.getState()) {
                    case OK:
                    case NO_AUTH:
                    case NOT_PARAMETRIZED:
                        stLimitCamera.pauseProcessing();
                        processScanResult(data);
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
                        process3rdPartyCode(data);
                        if (autoScanEnabled) {
                            stCustomHandler.postDelayed(() -> {
                                if (stLimitCamera != null) {
                                    stLimitCamera.restartProcessing();
                                }
                            }, CAMERA_RESTART_DELAY);
                        }
                        break;
                    // States not listed are only logged, and processing is not paused for them.
                    default:
                        Logger.e("didn't handle:: " + data.getState());
                        break;
                }
            })
                    .formatList(list)
                    .tryHarder(false)
                    .matchers(new PrefixUtil().getMatcherList())
                    .build();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Stops here when no camera manager exists, for example when the first build threw
        // CameraAccessException.
        if (stLimitCamera == null) {
            return;
        }
        stLimitCamera.setCameraTorchModeOnOff(false);
        View preview = stLimitCamera.getPreviewView();
        binding.surfaceView.addView(preview);
        // A tap focuses at the touched point, passing the view's width and height along with it.
        // performClick keeps accessibility click handling, and returning true consumes the event.
        preview.setOnTouchListener((view, event) -> {
            stLimitCamera.doAutoFocus(event.getX(), event.getY(), view.getWidth(), view.getHeight());
            view.performClick();
            return true;
        });

        //set window size;
        binding.customOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                      ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                          @Override
                                                                                          public void onGlobalLayout() {
                                                                                              binding.customOverlay.getViewTreeObserver().
                                                                                                      removeOnGlobalLayoutListener(this);
                                                                                              binding.customOverlay.setWindowProportion(0.8f,
                                                                                                      new Size(preview.getWidth(), preview.getHeight()));
                                                                                          }
                                                                                      });
        // The stored state is flipped after the camera call, so the first tap turns the torch on
        // and the second turns it off.
        binding.customOverlay.setTorchOnClickListener(() -> {
            stLimitCamera.setCameraTorchModeOnOff(!torchStatus);
            torchStatus = !torchStatus;
        });

        // With auto scan off the preview still shows, but nothing is decoded until processing is
        // restarted.
        if (!autoScanEnabled) pauseProcessing();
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
                //start scanner result;
                stLimitCamera.restartProcessing();
            }
            stLimitCamera.setCameraTorchModeOnOff(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a CustomLimitedScanningHandler, stores it in scanningHandler and returns it. Its
     * callback follows the same pause, process and delayed-restart steps as the camera callback,
     * using the result's regular code data. NOT_PARAMETRIZED and unlisted states fall to the empty
     * default and are ignored without logging.
     */
    private Handler setResultHandler() {
        return scanningHandler = new CustomLimitedScanningHandler(
                (result) -> {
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
    }

    public void playSuccessSound() {
        if (soundManager != null) {
            soundManager.playSuccessSound();
        }
    }

    /**
     * Lets subclasses resume scanning after their own handling, for instance when auto scan is
     * off. The null check runs when the callback fires, one second after posting, not at posting
     * time.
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
        // Releasing frees the camera while the screen is paused. stLimitCamera stays non-null, so
        // onResume calls startCamera on the same manager.
        if (stLimitCamera != null) {
            stLimitCamera.releaseCamera();
        }
    }

    // abstract methods
    public abstract void initSpecificUi();

    protected abstract boolean isAutoScanNeeded();

    protected abstract void process3rdPartyCode(BarcodeData data);

    protected abstract void processScanResult(BarcodeData data);

    protected abstract void resumeScreen();

    /**
     * True exactly when camera permission is held, since the GPS result appears in both clauses
     * with opposite values. For example, camera granted and GPS denied makes the second clause
     * true.
     */
    private boolean isPermissionGranted() {
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission())
                || (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission());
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

        // Rebuilds when no camera exists yet, as after failed or skipped setup; otherwise restarts
        // the camera released in onPause.
        if (stLimitCamera == null) {
            checkModelSettingsInstance();
        } else {
            stLimitCamera.startCamera();
            turnTorchOff();
        }
        // Pausing again here keeps a manual-scan screen from decoding straight after startCamera.
        if (!autoScanEnabled) pauseProcessing();
        resumeScreen();
    }

    /**
     * Only resets the overlay's torch control; the camera manager and torchStatus are not touched
     * here.
     */
    private void turnTorchOff() {
        binding.customOverlay.toggleTorch(false);
    }

    public void pauseProcessing() {
        if (stLimitCamera != null) {
            stLimitCamera.pauseProcessing();
        }
    }

    public void restartProcessing() {
        if (stLimitCamera != null) stLimitCamera.restartProcessing();
    }

    /**
     * Removes from and replaces the container content with to, setting the bundle as to's
     * arguments before commit. After state is saved, commit would throw IllegalStateException, so
     * commitAllowingStateLoss is used and the change may be lost if the activity is restored.
     */
    public void switchFragment(Fragment from, Fragment to, int containerViewId, Bundle bundle) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Animation
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.remove(from);
        to.setArguments(bundle);
        transaction.replace(containerViewId, to);
        if (getFragmentManager().isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    //show default warning dialog
    public void showBaseWarningDialog(int statusCode, final IWarningDialogCreator creator) {
        // Keeps at most one warning dialog on screen by dismissing the previous one before
        // building a new one.
        if (baseWarningDialog != null) {
            baseWarningDialog.dismiss();
            baseWarningDialog = null;
        }

        // publicAction is left empty, so the wrapper adds no action of its own beyond the
        // creator's values.
        AWarningDialogCreator baseCreator = new AWarningDialogCreator(creator) {
            @Override
            public void publicAction(boolean automaticDismiss) {

            }
        };

        baseCreator.setTitle(creator.setTitle());
        baseCreator.setMessage(creator.setMessage());
        baseCreator.setLeftButtonText(creator.setLeftButtonText());
        // Asks the creator for its listener at click time and calls it only when non-null, so a
        // null action makes the tap do nothing here.
        baseCreator.setLeftButtonOnclickListener(view -> {
            if (creator.setLeftButtonAction(view) != null) {
                creator.setLeftButtonAction(view).onClick(view);
            }
        });
        baseCreator.setRightButtonText(creator.setRightButtonText());
        baseCreator.setRightButtonOnclickListener(view -> {
            if (creator.setRightButtonAction(view) != null) {
                creator.setRightButtonAction(view).onClick(view);
            }
        });
        Logger.d(baseCreator.toString());

        MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(getActivity());
        builder.setTitle(baseCreator.getTitle())
                .setSubMessage(baseCreator.getMessage())
                .setLeftButtonTxt(baseCreator.getLeftButtonText())
                .setLeftButtonOnClickListener(baseCreator.getLeftButtonOnclickListener())
                .setRightButtonTxt(baseCreator.getRightButtonText())
                .setRightButtonOnClickListener(baseCreator.getRightButtonOnclickListener());

        // The shown dialog is stored so the next call can dismiss it.
        baseWarningDialog = builder.show();
    }
}
