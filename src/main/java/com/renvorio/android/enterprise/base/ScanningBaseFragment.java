/*
 * Base scanning screen that hosts a camera preview and an overlay, turns each processed camera
 * frame into on-screen guidance or a result, and watches location and network state while the scan
 * runs. onCreate starts a location thread when GPS permission is held, onCreateView inflates the
 * layout and builds the camera helper, and subclasses then call initCamera, whose callback feeds
 * frames through manageAuth to the overlay methods. On each resume a location check (skipped in QA
 * mode) waits up to ten seconds for a device fix, falls back to a web lookup if the subclass asks
 * for it, and then runs bannersSetup. A connectivity receiver, registered in onResume and removed
 * in onPause, pauses frame processing while offline and resumes it on reconnection. Error dialogs
 * and some scan outcomes call reInitialiseCamera, which restores the overlay and restarts
 * processing after a short delay.
 */
package com.renvorio.android.enterprise.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.camera.CameraUtility;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.databinding.QaScannerBinding;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.model.ScanModule;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.view.IScanningBaseView;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.util.ScanAnalyser;
import com.renvorio.android.enterprise.util.StCustomHandler;
import com.google.android.material.snackbar.Snackbar;
import com.melletra.mobile.android_api.model.QA.IpLocation;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CaptureQualityEvent;
import com.melletra.mobile.android_sdk.def.CropType;
import com.melletra.mobile.android_sdk.threading.LocationHandlerThread;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ScanningBaseFragment extends Fragment implements IScanningBaseView {
    /**
     * Created in onCreateView with zoom support; initCamera later configures it, and the lifecycle
     * methods start, pause and release it.
     */
    public CameraUtility cameraUtility;
    /**
     * Layout binding for the scanner screen; its root anchors every snackbar, and its overlay
     * receives all scan guidance and results.
     */
    public QaScannerBinding binding;

    /**
     * When true, a device fix that never arrives triggers the web lookup, and getLocation may
     * return the web result instead of null.
     */
    protected abstract boolean getIsNeedLookupLocationFromWeb();

    public abstract ScanModule getScanMode();

    /**
     * When true, onResume calls bannersSetup directly and skips the location check; the value is
     * also passed to the camera configuration.
     */
    public abstract boolean isQA();

    /**
     * Called once a location is settled (device fix, web reply, or a fix at timeout) or on every
     * resume in QA mode.
     */
    public abstract void bannersSetup();

    public abstract int getAnalyzeMessage();

    public abstract String getEncodedParamsString();

    /**
     * Passed to the camera configuration, and also decides in getAndSetImage whether the crop
     * image or the base image is shown.
     */
    public abstract CropType getCoreCropType();

    /**
     * Kept in step with dialogs built with extraListener: set when one shows, cleared when it is
     * dismissed.
     */
    public boolean isDialogShowing = false;

    ProgressDialog progressDialog;
    CountDownTimer timer;
    private CommonDataRepo repo;
    Context context;

    /**
     * Set once in onCreate when GPS permission is held; every location helper returns early while
     * it is false, so locationHandlerThread is only touched after setupGPS has created it.
     */
    Boolean isLocAvailable = false;

    private LocationHandlerThread locationHandlerThread;
    public MelletraAlertDialog.DialogExtraListener extraListener;
    String camera_request;
    String string_ok;
    String string_cancel;

    private Snackbar noNetworkWidget;
    private Snackbar noLocationSnackbar;
    private Snackbar resumeNetworkSnackbar;
    /**
     * Preview view currently added to the surface container, kept so a later initCamera can remove
     * it before adding the new one.
     */
    View previousInstance;

    private StCustomHandler stCustomHandler;
    /**
     * Stays 0 until the camera reports its configuration, and updateScanningWindow does nothing
     * while it is 0.
     */
    private float previewCodeProportion;
    private ScanAnalyser scanAnalyser;

    private MelletraAlertDialog commonErrorDialog;

    CameraUtility.CamType camType;

    /**
     * global uncaught exception handler
     */
    Thread.UncaughtExceptionHandler exceptionHandler = (t, e) -> {
        e.printStackTrace();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, analyser and camera helper are built before initResources, which reads strings
        // from the attached activity and defines extraListener for error dialogs.
        binding = DataBindingUtil.inflate(inflater, R.layout.qa_scanner, container, false);
        scanAnalyser = new ScanAnalyser();
        cameraUtility = new CameraUtility(getActivity(), CameraUtility.CamType.WITH_ZOOM);
        initResources();
        return binding.getRoot();
    }

    /**
     * Shows a non-cancelable spinner and polls the location thread every 500 ms for up to 10 s, so
     * there are at most 20 ticks. A fix counts as valid when latitude or longitude is non-zero, so
     * an exact (0, 0) is treated as no fix. The first valid tick ends the wait, runs bannersSetup
     * and closes the spinner.
     */
    private void performLocationCheck() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.obtaining_location));
        Logger.d("start to get location");
        progressDialog.show();
        timer = new CountDownTimer(10 * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (locationHandlerThread != null
                        && locationHandlerThread.getLocation() != null
                        && (locationHandlerThread.getLocation().getLatitude() != 0.0 || locationHandlerThread.getLocation().getLongitude() != 0.0)) {

                    // Cancelling stops further ticks and also prevents onFinish, so bannersSetup
                    // runs only once from this path.
                    timer.cancel();
                    bannersSetup();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Reached only when no tick found a valid fix; the same validity test then picks
                // between the fallback branch and a late bannersSetup for a fix that arrived after
                // the last tick.
                if (locationHandlerThread == null
                        || locationHandlerThread.getLocation() == null
                        || locationHandlerThread.getLocation().getLatitude() == 0.0 && locationHandlerThread.getLocation().getLongitude() == 0.0) {

                    // no usable location from the device: fall back to the web lookup if requested
                    if (getIsNeedLookupLocationFromWeb()) {
                        getLocationFromWeb();
                    } else {
                        // Created once and reused; its OK action finishes the host activity.
                        if (noLocationSnackbar == null) {
                            noLocationSnackbar = Snackbar.make(binding.getRoot(), R.string.invalid_location, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.string_ok, view -> getActivity().finish());
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        noLocationSnackbar.show();
                    }
                } else {
                    bannersSetup();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }.start();
    }

    private Location webLocation = null;

    /**
     * Seeds webLocation with (0, 0) before the request, so getLocation returns a non-null but
     * invalid location while the reply is pending or after a failure; the spinner stays up until
     * the callback closes it.
     */
    private void getLocationFromWeb() {
        Logger.d("start to get location from WEB!!!");

        webLocation = new Location("");
        webLocation.setLongitude(Double.valueOf(0));
        webLocation.setLatitude(Double.valueOf(0));
        new HttpHelper().getLocationFromWeb(new STECallback<IpLocation>() {
            @Override
            public void onSuccess(Call<IpLocation> call, retrofit2.Response<IpLocation> response) {
                IpLocation ipLocation = response.body();
                if (ipLocation != null) {
                    // The loc field is read as latitude,longitude: for "12.5,-3.25" the split
                    // yields two parts, so latitude becomes 12.5 and longitude -3.25. Any other
                    // part count keeps (0, 0), although the provider is still set.
                    String[] locations = ipLocation.getLoc().split(",");
                    if (locations.length == 2) {
                        webLocation.setLatitude(Double.parseDouble(locations[0]));
                        webLocation.setLongitude(Double.parseDouble(locations[1]));
                    }
                    webLocation.setProvider("network");
                }

                // Runs on any successful response, even one with an empty body, so the screen
                // continues with whatever webLocation holds.
                bannersSetup();

                cleanUpTail();
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                // cleanUpTail builds the no-location snackbar if needed, so it exists before it is
                // shown on the next line, and it closes the spinner.
                cleanUpTail();
                noLocationSnackbar.show();
            }

            public void cleanUpTail() {
                if (noLocationSnackbar == null) {
                    noLocationSnackbar = Snackbar.make(binding.getRoot(), R.string.invalid_location, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.string_ok, view -> getActivity().finish());
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts true, so a connected broadcast with no earlier disconnect does nothing; only a
     * disconnect arms the reconnection handling.
     */
    private Boolean wasConnected = true;

    /**
     * Re-reads the active network on every Wi-Fi state or connectivity broadcast and passes the
     * result to updateSnackbar.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            updateSnackbar(isConnected);
        }
    };

    private void registerInternetCheckReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each registration made here in onResume is balanced by the unregister in onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * A disconnect pauses frame processing and shows a red indefinite banner. A reconnection is
     * acted on only while that banner is still shown or queued; it then dismisses the banner,
     * restarts processing and shows a green confirmation.
     */
    private void updateSnackbar(boolean isConnected) {
        if (isConnected && !wasConnected) {
            if (noNetworkWidget != null && noNetworkWidget.isShownOrQueued()) {
                wasConnected = true;
                noNetworkWidget.dismiss();
                if (cameraUtility != null) {
                    cameraUtility.restartProcessing();
                }

                if (resumeNetworkSnackbar == null) {
                    resumeNetworkSnackbar = Snackbar.make(binding.getRoot(), R.string.network_connected, Snackbar.LENGTH_LONG);
                    resumeNetworkSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ste_green));
                }
                resumeNetworkSnackbar.show();
            }
        } else if (!isConnected) {
            try {
                // Cleared first, so the next connected broadcast is treated as a reconnection.
                wasConnected = false;
                if (cameraUtility != null) {
                    if (cameraUtility.getCamera() != null) {
                        cameraUtility.pauseProcessing();
                    }
                }

                if (noNetworkWidget == null) {
                    noNetworkWidget = Snackbar.make(binding.getRoot(), R.string.error_no_network_scanning, Snackbar.LENGTH_INDEFINITE);
                    noNetworkWidget.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_negative));
                }
                noNetworkWidget.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addBottomBanner() {
        binding.bottomBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the overlay's scan window from its measured width and height with a fixed 0.8
     * proportion, while the stored preview proportion only gates the call. It is also triggered by
     * system UI visibility changes, so the getContext check skips it when the fragment is
     * detached.
     */
    private void updateScanningWindow() {
        if (getContext() != null && previewCodeProportion != 0) {
            binding.customOverlay.setWindowProportion(0.8F/*scan_view_proportion*/, new Size(binding.customOverlay.getWidth(), binding.customOverlay.getHeight()));
            addBottomBanner();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        repo = new CommonDataRepo(context);

        stCustomHandler = new StCustomHandler(getActivity());

        // The location thread exists only if GPS permission is held at creation; a permission
        // granted later does not start it for this fragment instance.
        if (PermissionCheckUtils.hasGPSPermission()) {
            isLocAvailable = true;
            setupGPS();
        }

        // Recomputes the scan window whenever system UI visibility changes.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> updateScanningWindow());
    }

    /**
     * Both clauses need camera permission and together cover either GPS state, so the result
     * depends on camera permission alone.
     */
    private boolean isPermissionGranted() {
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission() || PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission());
    }

    @Override
    public void onResume() {
        super.onResume();

        // initialise the banners
        if (isQA()) {
            bannersSetup();
        } else {
            // Each resume creates a fresh spinner and timer; onPause cancels the previous ones.
            performLocationCheck();
        }

        registerInternetCheckReceiver();
        resumeLocationUpdates();
        // Without camera permission the camera is released and the start is skipped, but location
        // updates and the network receiver are already running by this point.
        if (!isPermissionGranted()) {
            cameraUtility.releaseCamera();
            return;
        }

        if (cameraUtility.getCamera() != null) {
            cameraUtility.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(broadcastReceiver);
        pauseLocationUpdates();

        // Cancelling the timer and closing the spinner stops location polling from running
        // bannersSetup or showing snackbars while the fragment is paused.
        if (timer != null) {
            timer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        try {
            // The release is wrapped, so an exception from the camera helper is printed instead of
            // interrupting the pause.
            cameraUtility.releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideRootViews();

        // Stops the location thread; the handler clear-out that follows drops any pending work,
        // including the 200 ms delayed restart posted by reInitialiseCamera.
        destroyLocationObject();

        // clean-up stuffs
        stCustomHandler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
        }

        // Removes a no-location banner that is still shown or queued.
        if (noLocationSnackbar != null && noLocationSnackbar.isShownOrQueued()) {
            noLocationSnackbar.dismiss();
        }
    }

    // clean-up stuff
    private void hideRootViews() {
        if (noNetworkWidget != null && noNetworkWidget.isShownOrQueued()) {
            noNetworkWidget.dismiss();
        }
    }

    /**
     * Creates and starts the location thread; its uncaught handler only prints the stack trace, so
     * an exception in that thread does not reach the default handler.
     */
    private void setupGPS() {
        if (!isLocAvailable) {
            return;
        }

        locationHandlerThread = new LocationHandlerThread(context, "LOCATION", 5);
        locationHandlerThread.setUncaughtExceptionHandler(exceptionHandler);
        locationHandlerThread.start();
    }

    /**
     * Called from onResume and paired with pauseLocationUpdates in onPause, so updates are
     * requested only between resume and pause.
     */
    private void resumeLocationUpdates() {
        if (!isLocAvailable) {
            return;
        }
        locationHandlerThread.resumeLocationUpdates();
    }

    private void pauseLocationUpdates() {
        if (!isLocAvailable) {
            return;
        }
        locationHandlerThread.pauseLocationUpdates();
    }

    private void destroyLocationObject() {
        if (!isLocAvailable) {
            return;
        }
        locationHandlerThread.quitSafely();
    }

    /*
        location from the location thread, or the web lookup as a fallback
     */
    @Override
    public Location getLocation() {
        // Prefers a valid device fix (non-zero latitude or longitude). Otherwise, when the web
        // lookup is enabled, it returns webLocation, which is null until a lookup starts and stays
        // (0, 0) if the reply gave no usable coordinates. In all other cases it returns null.
        if (isLocAvailable && locationHandlerThread != null && locationHandlerThread.getLocation() != null && (locationHandlerThread.getLocation().getLatitude() != 0.0 || locationHandlerThread.getLocation().getLongitude() != 0.0)) {
            return locationHandlerThread.getLocation();
        } else if (getIsNeedLookupLocationFromWeb()) {
            return webLocation;
        }
        return null;
    }

    /**
     * Caches dialog strings and builds extraListener; it runs from onCreateView and needs the
     * fragment attached to an activity for getString and getActivity.
     */
    public void initResources() {
        camera_request = getString(R.string.camera_permission_request);
        string_ok = getString(R.string.string_ok);
        string_cancel = getString(R.string.string_cancel);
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

    /**
     * Maps one AUTH frame to UI and analytics by processing status. COMPLETED with OK, BLURRY or
     * GLARE reports a successful scan and shows the result image, while NO_AUTH shows the result
     * container without setting an image. BLOCKED either restarts processing after a no-data toast
     * or shows the captured result, and it reports the block while the analyser timer runs.
     * IN_PROGRESS updates the blur bar and the instruction bubble, and UNSUPPORTED restarts
     * processing for non-proprietary or unreadable codes. States not listed have no effect.
     */
    private void manageAuth(FrameData scanResult) {
        switch (scanResult.getProcessingStatus()) {

            case COMPLETED:
                switch (scanResult.getRelevantCodeData().getState()) {
                    case OK:
                    case BLURRY:
                    case GLARE:
                        scanAnalyser.stopTimer();
                        scanAnalyser.reportSuccessfulScan(getActivity(), scanResult.getRelevantCodeData().getMessage(), getScanMode());
                        scanAnalyser.resetRetries();
                        showResultContainer();
                        runThumbScalingAnim();
                        getAndSetImage(scanResult.getRelevantCodeData());
                        break;
                    case NO_AUTH:
                        showResultContainer();
                        runThumbScalingAnim();
                        break;
                }
                break;
            case BLOCKED:
                // A low-activity timeout with no code data means nothing was read, so a toast is
                // shown and processing restarts; any other block shows what was captured.
                if (scanResult.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY && scanResult.getRelevantCodeData() == null) {
                    Toast.makeText(getActivity(), R.string.string_no_data, Toast.LENGTH_SHORT).show();
                    reInitialiseCamera();
                } else {
                    showResultContainer();
                    runThumbScalingAnim();
                    getAndSetImage(scanResult.getRelevantCodeData());
                }
                // Only in AUTHENTICATE mode does either timeout event count as a scan event.
                if (getScanMode() == ScanModule.AUTHENTICATE && (scanResult.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY || scanResult.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_QUALITY)) {
                    scanAnalyser.addScanEvent();
                }
                if (scanAnalyser.isScanning()) {
                    scanAnalyser.stopTimer();
                    // The code message is sent with the block report when it is present and
                    // non-empty; otherwise an empty string is sent.
                    if (scanResult.getRelevantCodeData() != null && !scanResult.getRelevantCodeData().getMessage().isEmpty())
                        scanAnalyser.reportBlockedScan(getActivity(), scanResult.getQualityProcessData().getCaptureQualityEvent().name(), scanResult.getRelevantCodeData().getMessage());
                    else
                        scanAnalyser.reportBlockedScan(getActivity(), scanResult.getQualityProcessData().getCaptureQualityEvent().name(), "");
                }
                break;
            case IN_PROGRESS:
                scanAnalyser.startTimerIfInactive();
                // The blur score is cast to int for the progress bar, so 42.9 becomes 42.
                setBlurProgress((int)scanResult.getRelevantCodeData().getBlurScore());
                switch (scanResult.getRelevantCodeData().getState()) {
                    case TOO_BIG:
                        startJumpingMessageAnimation(R.string.move_away);
                        break;
                    case TOO_SMALL:
                        moveCornersToFocus();
                        startJumpingMessageAnimation(R.string.move_closer);
                        startJumpingMessageAnimation(R.string.move_closer);
                        break;
                    case FP_NOT_IN_FRAME:
                    case UNREADABLE:
                    case GLARE:
                        resetCornersPosition();
                        // An id of 0 hides the instruction bubble, as handled in
                        // startJumpingMessageAnimation.
                        startJumpingMessageAnimation(0);
                        break;
                    case OK:
                    case BLURRY:
                        moveCornersToFocus();
                        startJumpingMessageAnimation(R.string.close_enough);
                }
                break;
            case UNSUPPORTED:
                switch (scanResult.getRelevantCodeData().getState()){
                    case NOT_PROPRIETARY:
                    case UNREADABLE:
                        reInitialiseCamera();
                        break;
                }

                break;
        }
    }

    public void initCamera(CameraUtility.CamType camType, boolean swapEnabled) {
        // Delegates with a blur adjustment of 0.
        initCamera(camType, swapEnabled, 0);
    }

    /**
     * Records the camera type, releases the camera when camera permission is missing, and
     * otherwise asks the helper to configure itself. Its callback adds the preview, routes frames
     * and sizes the scan window.
     */
    public void initCamera(CameraUtility.CamType camType, boolean swapEnabled, int blurAdjustment) {
        this.camType = camType;

        if (!isPermissionGranted()) {
            cameraUtility.releaseCamera();
            return;
        }
        cameraUtility.checkModelSettingsInstance(camType, new CameraUtility.ManagerCallback() {
            @Override
            public void onModelSettingsInstanceDone() {
                // Removing the previous preview first keeps a single preview in the container when
                // initCamera runs again.
                if (previousInstance != null) {
                    binding.surfaceView.removeView(previousInstance);
                }
                View pv = cameraUtility.getPreviewView();
                previousInstance = pv;
                binding.surfaceView.addView(pv);

                // With swapEnabled the camera starts as soon as the preview is added.
                if (swapEnabled) {
                    cameraUtility.startCamera();
                }

                // A tap focuses at the touched point and records it with the analyser;
                // performClick keeps accessibility click handling working.
                pv.setOnTouchListener((v, event) -> {
                    cameraUtility.doAutoFocus(event.getX(), event.getY(), v.getWidth(), v.getHeight());
                    scanAnalyser.addTapEvent(getActivity(), event.getX(), event.getY(), v.getWidth(), v.getHeight());
                    v.performClick();
                    return true;
                });
            }

            @Override
            public void onCameraResult(FrameData frameData) {
                // Frames missing a scanning context, code data or a state are dropped here, so
                // manageAuth can read the code data state directly.
                if (frameData != null && frameData.getScanningContext() != null && frameData.getRelevantCodeData() != null && frameData.getRelevantCodeData().getState() != null) {
                    onSdkResult(frameData);
                    // Every valid frame goes to onSdkResult, and only AUTH frames also go to
                    // manageAuth.
                    switch (frameData.getScanningContext()) {
                        case AUTH:
                            manageAuth(frameData);
                            break;
                    }
                }

            }

            @Override
            public void onConfigurationDone(float previewProportion, float trueZoomFactor, float captureResolutionLimitsRatio) {
                Logger.d("here here:: onConfigurationDone");
                // The overlay may not be measured yet, so sizing waits for the next layout pass;
                // the listener removes itself and runs once per configuration.
                binding.customOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.customOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        previewCodeProportion = previewProportion;
                        updateScanningWindow();
                    }
                });
            }
        }, getCoreCropType(), isQA(), false, repo.isPhoneCompatible(), blurAdjustment, getEncodedParamsString());
    }

    // reset the camera to continue processing after an action complete
    @Override
    public void reInitialiseCamera() {
        // Stops the analyser timer and hides the overlay, then shows it again and restarts
        // processing 200 ms later with the torch reapplied. The camera is checked when the delayed
        // task runs, because it may have been released by then.
        scanAnalyser.stopTimer();

        hideResultOverlay();

        binding.customOverlay.setVisibility(View.VISIBLE);

        // restart processing after a short delay
        stCustomHandler.postDelayed(() -> {
            if (cameraUtility.getCamera() != null) {
                cameraUtility.restartProcessing();
                useCameraTorch();
            }
        }, 200);
    }

    @Override
    public void pauseProcessing() {
        if (cameraUtility.getCamera() != null) {
            cameraUtility.pauseProcessing();
        }
    }

    public void useCameraTorch() {
        // The torch is on exactly when the repository marks the phone compatible.
        toggleCameraTorch(repo.isPhoneCompatible());
    }

    // show the crop or base image of the code, depending on the crop type
    public void getAndSetImage(CodeData2D data) {
        // Null data leaves the current result image unchanged; otherwise FP crops show the crop
        // image and CARRIER crops the base image, and any other crop type or a missing image
        // clears it with null.
        if (data == null) {
            return;
        }

        Bitmap imgOfWhatUsuallyInARedBox = null;
        if (getCoreCropType() == CropType.FP && data.getCropImage() != null) {
            imgOfWhatUsuallyInARedBox = data.getCropImage().CreateBitmap();
        } else if (getCoreCropType() == CropType.CARRIER && data.getBaseImage() != null) {
            imgOfWhatUsuallyInARedBox = data.getBaseImage().CreateBitmap();
        }

        if (imgOfWhatUsuallyInARedBox != null) {
            setResultImage(imgOfWhatUsuallyInARedBox);
        } else {
            setResultImage(null);
        }
    }

    // region common scanning interface implementations
    @Override
    public void startJumpingMessageAnimation(int msgId) {
        // An id of 0 hides the bubble; any other id is resolved to a string and shown.
        if (msgId == 0) {
            binding.customOverlay.showInstructionBubble(null);
        } else {
            binding.customOverlay.showInstructionBubble(context.getString(msgId));
        }
    }

    @Override
    public void moveCornersToFocus() {
        binding.customOverlay.moveCornersToFocus();
    }

    @Override
    public void resetCornersPosition() {
        binding.customOverlay.resetCornerPositions();
    }

    @Override
    public void setResultImage(Bitmap bitmap) {
        binding.customOverlay.setResultImg(bitmap);
    }

    @Override
    public void runThumbScalingAnim() {
        binding.customOverlay.runThumbScalingAnim();
    }

    @Override
    public void showResultContainer() {
        binding.customOverlay.showResultContainer(true);
    }

    @Override
    public void hideResultOverlay() {
        binding.customOverlay.setVisibility(View.GONE);
    }

    @Override
    public void setBlurProgress(int progress) {
        binding.customOverlay.setScanningProgress(progress);
    }

    @Override
    public void toggleCameraTorch(Boolean value) {
        cameraUtility.toggleCameraTorch(value);
    }

    @Override
    public void resetZoom() {
        cameraUtility.resetZoom();
    }

    // endregion common scanning interface implementations

    @Override
    public void showCommonErrorDialog(final int statusCode, String errorMessageTitle, String errorMessage) {
        // Any open error dialog is dismissed and dropped first, so only one exists. The new dialog
        // shows the refined message, tracks isDialogShowing through extraListener, and its
        // continue button restarts scanning with reInitialiseCamera.
        if (commonErrorDialog != null) {
            commonErrorDialog.dismiss();
            commonErrorDialog = null;
        }

        if (commonErrorDialog == null) {
            String _message = ErrorConverterUtil.refineErrorMessage(errorMessage);
            MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(context);
            builder.setTitle(errorMessageTitle)
                    .setSubMessage(_message)
                    .setRightButtonTxt(getString(R.string.continue_msg))
                    .setDialogExtraListener(extraListener)
                    .setRightButtonOnClickListener((View v) -> {
                        commonErrorDialog.dismiss();
                        reInitialiseCamera();
                    });
            commonErrorDialog = builder.show();
        } else {
            commonErrorDialog.show();
        }
    }

    @Override
    public void switchFragment(Fragment currentFragment, Fragment toFragment, final int replacedViewId, Bundle bundle) {
        // Removes the current fragment and places the target in R.id.content with enter and exit
        // animations; commit schedules the transaction rather than running it at once.
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
        trans.remove(currentFragment);
        trans.replace(R.id.content, toFragment);
        trans.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        trans.commit();
    }
}
