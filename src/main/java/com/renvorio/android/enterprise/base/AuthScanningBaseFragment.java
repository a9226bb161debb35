/*
 * Base fragment for an authentication scanning screen. It inflates the scanner layout, drives the
 * camera helper and turns each processed camera frame into overlay feedback. It also waits for a
 * GPS fix and, if the subclass allows, falls back to an IP-based web lookup. Connectivity
 * broadcasts pause frame processing while offline and restart it when the network returns. The
 * order of calls is: onCreate starts the location thread, onCreateView builds the binding and
 * camera helper, onResume starts the location wait and the receiver, and onPause and onDestroy
 * undo them. Subclasses supply the scan mode, crop type, banners and web-lookup choice, and call
 * initCamera to start scanning.
 */
package com.renvorio.android.enterprise.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.renvorio.android.enterprise.camera.AuthCameraUtility;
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

/**
 * Subclasses must provide bannersSetup, getScanMode, getAnalyzeMessage, getCoreCropType and
 * getIsNeedLookupLocationFromWeb. Camera startup happens only after a subclass calls initCamera.
 */
public abstract class AuthScanningBaseFragment extends Fragment
        implements IScanningBaseView {
    /**
     * Assigned in initResources and attached to each error dialog, so isDialogShowing follows the
     * dialog's visibility.
     */
    public MelletraAlertDialog.DialogExtraListener extraListener;
    public boolean isDialogShowing = false;
    public QaScannerBinding binding;
    /**
     * Created in onCreateView, so it is null until the view exists. The lifecycle, network and
     * frame-result code all reach the camera through it.
     */
    public AuthCameraUtility cameraUtility;

    /**
     * The dialog and the timer are shared between performLocationCheck and its callbacks. Both are
     * cancelled or replaced whenever a new location wait starts.
     */
    ProgressDialog progressDialog;
    CountDownTimer timer;

    String camera_request, string_ok, string_cancel;

    CameraUtility.CamType camType;
    Context context;
    /**
     * True only when GPS permission was held in onCreate. Every location-thread call checks it,
     * because the thread is created only in that case.
     */
    Boolean isLocAvailable = false;
    /**
     * Holds the preview view added last time, so a repeated initCamera can remove it before adding
     * a new one.
     */
    View previousInstance;
    /**
     * Set on the location thread, so an uncaught error there is only printed and not passed to the
     * default handler.
     */
    Thread.UncaughtExceptionHandler exceptionHandler = (t, e) -> {
        e.printStackTrace();
    };
    private Snackbar noNetworkWidget;
    private Snackbar resumeNetworkSnackbar;
    /**
     * Starts true, so a connected broadcast before any disconnect does nothing. It becomes false
     * on the first disconnect.
     */
    private Boolean wasConnected = true;
    private LocationHandlerThread locationHandlerThread;
    /**
     * One object is reused for every web lookup and is returned by getLocation when web lookup is
     * enabled.
     */
    private Location webLocation = new Location("");
    private StCustomHandler stCustomHandler;
    /**
     * Stays zero until onAuthConfigurationDone sets it. While it is zero, updateScanningWindow
     * does nothing.
     */
    private float previewCodeProportion;
    private ScanAnalyser scanAnalyser;
    private Snackbar noLocationSnackbar;
    private MelletraAlertDialog commonErrorDialog;
    /**
     * Registered in onResume and unregistered in onPause. Each wifi or connectivity broadcast
     * reads the active network and passes only the connected flag to updateSnackbar.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            if (info != null && info.isConnected()) {
                updateSnackbar(true);
            } else {
                updateSnackbar(false);
            }
        }
    };
    private CommonDataRepo repo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is not attached to the container here, because the fragment manager attaches
        // the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.qa_scanner, container, false);

        scanAnalyser = new ScanAnalyser();
        // Created here so the helper already exists when onResume and onPause call it.
        cameraUtility = new AuthCameraUtility(getActivity(), CameraUtility.CamType.WITH_ZOOM);
        initResources();

        return binding.getRoot();
    }

    /**
     * Shows a spinner that cannot be cancelled, then polls every 500 ms for up to 40 s. Example:
     * if a fix arrives after about 3 s, roughly the sixth tick cancels the timer, calls
     * bannersSetup and dismisses the spinner. Any old timer and dialog are cleared first, so
     * repeated onResume calls do not stack them.
     */
    private void performLocationCheck() {
        if (timer != null) {
            timer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.obtaining_location));
        Logger.d("start to get location");
        progressDialog.show();

        timer = new CountDownTimer(40000, 500) {
            public void onTick(long millisUntilFinished) {

                // The provider state is read again on each tick, so turning GPS on during the wait
                // still counts.
                LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // A fix counts only if the GPS provider is on, the location is non-null and the
                // point is not exactly 0,0. A 0,0 point is treated as no fix.
                if (isEnabled && (locationHandlerThread != null && locationHandlerThread.getLocation() != null) && (locationHandlerThread.getLocation().getLatitude() != 0 || locationHandlerThread.getLocation().getLongitude() != 0)) {
                    timer.cancel();
                    Logger.d("get location");
                    Logger.json(locationHandlerThread.getLocation());
                    bannersSetup();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            public void onFinish() {
                // Unlike onTick, this check ignores whether the GPS provider is enabled. A stored
                // non-zero fix is therefore accepted at the end even with GPS off.
                if (locationHandlerThread == null || locationHandlerThread.getLocation() == null || (locationHandlerThread.getLocation().getLatitude() == 0 && locationHandlerThread.getLocation().getLongitude() == 0)) {
                    Logger.d("finish to get location location is null");
                    // With no usable fix, the subclass decides between a web lookup and the
                    // no-location snackbar.
                    if (getIsNeedLookupLocationFromWeb()) {
                        getLocationFromWeb();
                    } else {
                        showNoLocationErrorMsg();
                    }
                } else {
                    Logger.d("onFinish() finish to get location::");
                    Logger.json(locationHandlerThread.getLocation());
                    bannersSetup();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }.start();

    }

    /**
     * The snackbar is built once and reused. Its OK action finishes the hosting activity, so the
     * screen cannot continue without a location.
     */
    private void showNoLocationErrorMsg() {
        if (noLocationSnackbar == null) {
            noLocationSnackbar = Snackbar.make(binding.getRoot(), R.string.invalid_location, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.string_ok, view -> {
                        getActivity().finish();
                    });
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


        noLocationSnackbar.show();
    }

    private void getLocationFromWeb() {
        Logger.d("start to get location from WEB!!!");
        // Resetting to 0,0 keeps coordinates from an earlier lookup from surviving a response that
        // gives none.
        webLocation.setLongitude(0);
        webLocation.setLatitude(0);
        new HttpHelper().getLocationFromWeb(new STECallback<IpLocation>() {

            @Override
            public void onSuccess(Call<IpLocation> call,
                                  Response<IpLocation> response) {
                IpLocation resp = response.body();
                if (resp != null) {
                    // Expects a "lat,lon" string. For example, "51.5,-0.12" sets latitude 51.5 and
                    // longitude -0.12. Any other number of parts leaves 0,0, but the provider is
                    // still set to network. A part that is not a number makes parseDouble throw.
                    String tmpLocations[] = resp.getLoc().split(",");
                    if (tmpLocations.length == 2) {
                        webLocation.setLatitude(Double.parseDouble(tmpLocations[0]));
                        webLocation.setLongitude(Double.parseDouble(tmpLocations[1]));
                    }
                    webLocation.setProvider("network");
                }

                // bannersSetup runs after any successful response, even when the coordinates
                // stayed at 0,0.
                bannersSetup();
                cleanUpTail();
            }

            @Override
            public void onErrorResponse(int httpCode, String baseTitle, String desc) {

                // cleanUpTail runs first because it creates noLocationSnackbar if it is missing,
                // so the show call that follows has a snackbar to show.
                cleanUpTail();

                noLocationSnackbar.show();
            }

            // Does the same setup as showNoLocationErrorMsg but without showing anything, so the
            // success path can reuse it.
            public void cleanUpTail() {
                if (noLocationSnackbar == null) {
                    noLocationSnackbar = Snackbar.make(binding.getRoot(), R.string.invalid_location, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.string_ok, view -> {
                                getActivity().finish();
                            });
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    private void registerInternetCheckReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // On API 26 and above, the overload that takes flags is used with the exported flag. Older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Example: when the network drops, wasConnected becomes false, processing pauses and a red
     * snackbar stays up. When it returns while that bar is still shown, the bar is dismissed,
     * processing restarts and a green snackbar shows for a long duration. If the red bar was
     * already dismissed, the reconnect branch is skipped and wasConnected stays false.
     */
    private void updateSnackbar(boolean connected) {
        // This block should execute only when we receive network data after
        // not receiving it for some time i.e. when we transition between
        // connected and not-connected state. The snackbar check guards
        // against it not having been created yet.
        if (connected && !wasConnected && noNetworkWidget != null && noNetworkWidget.isShownOrQueued()) {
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
        } else if (!connected) {
            // wasConnected is set before anything that can throw. Any exception is printed and
            // swallowed, so the receiver returns normally.
            try {
                wasConnected = false;

                //interrupt processing while offline
                if (cameraUtility != null && cameraUtility.getCamera() != null) {
                    cameraUtility.pauseProcessing();
                }

                if (noNetworkWidget == null) {
                    noNetworkWidget = Snackbar.make(binding.getRoot(), R.string.error_no_network_scanning, Snackbar.LENGTH_INDEFINITE);
                    noNetworkWidget.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_negative));
                }

                noNetworkWidget.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void addBottomBanner() {
        binding.bottomBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the system bars change and after the overlay is laid out. previewCodeProportion
     * only decides whether to act; the window is always fitted at a fixed 0.8 of the overlay's
     * current size.
     */
    private void updateScanningWindow() {
        if (getContext() != null && previewCodeProportion != 0) {
            binding.customOverlay.setWindowProportion(0.8f, new Size(binding.customOverlay.getWidth(), binding.customOverlay.getHeight()));
            addBottomBanner();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repo and the handler created next both depend on this context.
        this.context = getActivity();
        repo = new CommonDataRepo(context);
        stCustomHandler = new StCustomHandler(getActivity());

        // The location thread exists only if permission was held here. Granting it later does not
        // create the thread for this instance, so getLocation falls back to the web location or
        // null.
        if (PermissionCheckUtils.hasGPSPermission()) {
            isLocAvailable = true;
            setupGPS();
        }

        // Refits the scanning window whenever the system bars show or hide.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility ->
                        updateScanningWindow());
    }

    /**
     * (A && B) || (A && !B) reduces to A, so the result depends only on camera permission.
     */
    private boolean isPermissionGranted() {
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission()) || (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner and timer start on every resume, before the receiver is registered and
        // location updates resume.
        performLocationCheck();

        registerInternetCheckReceiver();

        resumeLocationUpdates();

        // The camera starts here only if initCamera has already created one. Otherwise
        // initCamera's callback is left to start it.
        if (!isPermissionGranted()) {
            cameraUtility.releaseCamera();
        } else {
            if (cameraUtility.getCamera() != null) {
                cameraUtility.startCamera();
            }
        }
    }

    public abstract void bannersSetup();

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(broadcastReceiver);
        pauseLocationUpdates();
        // Release errors are printed and swallowed so that the rest of the pause still completes.
        try {
            cameraUtility.releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown removes delayed reInitialiseCamera posts and stops the location timer, so
        // neither runs against a destroyed fragment.
        hideRootViews();
        destroyLocationObject();
        stCustomHandler.removeCallbacksAndMessages(null);

        if(timer!=null){
            timer.cancel();
        }

        if(noLocationSnackbar!=null &&  noLocationSnackbar.isShownOrQueued()){
            noLocationSnackbar.dismiss();
        }
    }

    private void hideRootViews() {
        if (noNetworkWidget != null && noNetworkWidget.isShownOrQueued()) {
            noNetworkWidget.dismiss();
        }
    }

    private void setupGPS() {
        if (!isLocAvailable) {
            return;
        }

        // The thread is started immediately. Its location is polled later by the timer and by
        // getLocation.
        locationHandlerThread = new LocationHandlerThread(context, "LOCATION", 5);
        locationHandlerThread.setUncaughtExceptionHandler(exceptionHandler);

        locationHandlerThread.start();
    }

    /**
     * Like the pause and destroy helpers below, this guard prevents calls on a thread that was
     * never created.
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

        // quitSafely lets messages already due finish before the thread's looper stops.
        locationHandlerThread.quitSafely();
    }

    /**
     * Returns, in order: a GPS fix that is non-null and not 0,0; otherwise webLocation when the
     * subclass enables web lookup, which may still be 0,0 if the lookup failed or has not
     * finished; otherwise null.
     */
    @Override
    public Location getLocation() {
        if (isLocAvailable) {
            if (locationHandlerThread != null && locationHandlerThread.getLocation() != null && (locationHandlerThread.getLocation().getLatitude() != 0 || locationHandlerThread.getLocation().getLongitude() != 0)) {
                return locationHandlerThread.getLocation();
            }
        }
        if (getIsNeedLookupLocationFromWeb()) {
            return webLocation;
        }
        return null;
    }

    /**
     * Uses getString, so the fragment must be attached. onCreateView calls this.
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
     * Chooses what to do from the frame's processing status, then from the code state.
     * Combinations not listed in a case do nothing.
     */
    private void updateAuthUI(FrameData frameData) {
        switch (frameData.getProcessingStatus()) {
            case COMPLETED:
                switch (frameData.getRelevantCodeData().getState()) {
                    // For a finished readable code, reports the success with its message and scan
                    // mode, clears retries, then shows the result and its image.
                    case OK: //fall-through
                    case BLURRY: //fall-through
                    case GLARE:
                        scanAnalyser.stopTimer();
                        scanAnalyser.reportSuccessfulScan(getActivity(), frameData.getRelevantCodeData().getMessage(), getScanMode());
                        scanAnalyser.resetRetries();
                        showResultContainer();
                        runThumbScalingAnim();
                        getAndSetImage(frameData.getRelevantCodeData());
                        break;
                    // Shows the result container without setting an image.
                    case NO_AUTH:
                        showResultContainer();
                        runThumbScalingAnim();
                        break;
                }
                break;
            case BLOCKED:

                // A low-activity timeout with no code shows a toast and restarts scanning. Any
                // other blocked frame shows its result and whatever image it has.
                if (frameData.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY && frameData.getRelevantCodeData() == null) {
                    Toast.makeText(getActivity(), R.string.string_no_data, Toast.LENGTH_SHORT).show();
                    reInitialiseCamera();
                } else {
                    showResultContainer();
                    runThumbScalingAnim();
                    getAndSetImage(frameData.getRelevantCodeData());
                }

                // In AUTHENTICATE mode either timeout adds a scan event, and this is counted
                // before the blocked report below.
                if (getScanMode() == ScanModule.AUTHENTICATE && (frameData.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_ACTIVITY ||
                        frameData.getQualityProcessData().getCaptureQualityEvent() == CaptureQualityEvent.TIMEOUT_LOW_QUALITY)) {
                    scanAnalyser.addScanEvent();
                }

                // stopTimer follows the isScanning check, so each timer run reports at most one
                // blocked scan. An empty message is sent when there is no code or its message is
                // empty.
                if (scanAnalyser.isScanning()) { //report the blocked scan once
                    scanAnalyser.stopTimer();

                    if (frameData.getRelevantCodeData() == null || frameData.getRelevantCodeData().getMessage().isEmpty()) {
                        scanAnalyser.reportBlockedScan(getActivity(),
                                frameData.getQualityProcessData().getCaptureQualityEvent().name(), "");
                    } else {
                        scanAnalyser.reportBlockedScan(getActivity(),
                                frameData.getQualityProcessData().getCaptureQualityEvent().name(),
                                frameData.getRelevantCodeData().getMessage());
                    }
                }
                break;
            case UNSUPPORTED:
                // For these two states, scanning restarts without showing an error. Other
                // unsupported states leave processing as it is.
                switch (frameData.getRelevantCodeData().getState()) {
                    case UNREADABLE:
                    case NOT_PROPRIETARY:
                        //do not display the error
                        reInitialiseCamera();
                }
                break;
            case IN_PROGRESS:
                // The first in-progress frame starts the analyser timer. The blur score is cut to
                // an int for the progress bar.
                scanAnalyser.startTimerIfInactive();
                setBlurProgress((int) frameData.getRelevantCodeData().getBlurScore());
                switch (frameData.getRelevantCodeData().getState()) {
                    case UNREADABLE: //fall-through
                    case GLARE: //fall-through
                    case FP_NOT_IN_FRAME:
                        //reset corners or set to default code corner positions
                        resetCornersPosition();
                        // Passing 0 hides the instruction bubble.
                        startJumpingMessageAnimation(0);
                        break;
                    case OK: //fall-through
                    case BLURRY:
                        //set shift code corners and display the "close enough" message
                        moveCornersToFocus();
                        startJumpingMessageAnimation(R.string.close_enough);
                        break;
                    // Leaves the corners where they are and only asks the user to move away.
                    case TOO_BIG:
                        startJumpingMessageAnimation(R.string.move_away);
                        break;
                    case TOO_SMALL:
                        //set shift code corners and display the "move closer" message
                        moveCornersToFocus();
                        startJumpingMessageAnimation(R.string.move_closer);
                        startJumpingMessageAnimation(R.string.move_closer);
                        break;
                }
                break;
        }
    }

    public abstract ScanModule getScanMode();

    public abstract int getAnalyzeMessage();

    public abstract CropType getCoreCropType();

    /**
     * Without camera permission, releases the camera. Otherwise it asks the helper to check the
     * model settings, and the rest happens in three callbacks: the done callback installs the
     * preview, frame results drive the UI, and the configuration callback sizes the window.
     */
    public void initCamera(final CameraUtility.CamType camType, boolean swapEnabled, int inputWhiteBalanceThreshold) {
        this.camType = camType;
        if (!isPermissionGranted()) {
            cameraUtility.releaseCamera();
        }
        else {
            Logger.d("start to init camera");
            cameraUtility.checkModelSettingsInstance(camType, new AuthCameraUtility.AuthManagerCallback() {
                @Override
                public void checkModelSettingsInstanceDone() {
                    // Removing the old preview first keeps two preview views from stacking when
                    // initCamera runs again.
                    if (previousInstance != null) {
                        binding.surfaceView.removeView(previousInstance);
                    }

                    Logger.d("start to set view");
                    View prev = cameraUtility.getPreviewView();
                    previousInstance = prev;
                    binding.surfaceView.addView(prev);
                    // When swapEnabled is false, the camera is started later by onResume, because
                    // the camera then exists.
                    if (swapEnabled) {
                        cameraUtility.startCamera();
                    }

                    // A tap focuses at its point scaled to the view size and is recorded by the
                    // analyser. performClick keeps accessibility click handling, and returning
                    // true consumes the touch.
                    prev.setOnTouchListener((view, motionEvent) -> {
                        cameraUtility.doAutoFocus(motionEvent.getX(), motionEvent.getY(), view.getWidth(), view.getHeight());
                        scanAnalyser.addTapEvent(getActivity(), motionEvent.getX(), motionEvent.getY(), view.getWidth(), view.getHeight());
                        view.performClick();
                        return true;
                    });
                }

                @Override
                public void onAuthCameraResult(FrameData frameData) {
                    // Frames missing a context, code data or state are logged and dropped. Every
                    // valid frame goes to onSdkResult first, and only AUTH frames update the
                    // overlay here.
                    if (frameData != null && frameData.getScanningContext() != null
                            && frameData.getRelevantCodeData() != null
                            && frameData.getRelevantCodeData().getState() != null) {

                        onSdkResult(frameData);

                        switch (frameData.getScanningContext()) {
                            case CONTENT:
                                break;
                            case AUTH:
                                updateAuthUI(frameData);
                                break;
                        }
                    } else {
                        Logger.e("wrong data::");
                    }
                }

                @Override
                public void onAuthConfigurationDone(float photoProportion, float trueZoomFactor, float captureResolutionLimitsRatio) {
                    // Waits for the overlay's next layout so its width and height are set before
                    // the window is sized. The listener removes itself, so it runs once per
                    // configuration.
                    binding.customOverlay.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    binding.customOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    previewCodeProportion = photoProportion;
                                    updateScanningWindow();
                                }
                            });

                }
            }, getCoreCropType(), false,
                    repo.isPhoneCompatible(), inputWhiteBalanceThreshold);
        }
    }

    @Override
    public void reInitialiseCamera() {
        Logger.d("start to reInitialiseCamera");
        scanAnalyser.stopTimer();
        this.hideResultOverlay();

        binding.customOverlay.setVisibility(View.VISIBLE);

        stCustomHandler.postDelayed(() -> {
            Logger.d("stCustomHandler.postDelayed((");
            if (cameraUtility.getCamera() != null) {
                Logger.d("restartProcessing");
                cameraUtility.restartProcessing();
                cameraUtility.resetZoom();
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

    /**
     * The torch is on exactly when the repo reports the phone as compatible.
     */
    public void useCameraTorch() {
        toggleCameraTorch(repo.isPhoneCompatible());
    }

    /**
     * Uses the cropped image for FP and the base image for CARRIER. Any other crop type or a
     * missing image sets null, which clears the result image. A null code returns early and leaves
     * the previous image.
     */
    public void getAndSetImage(CodeData2D codeData2D) {
        if (codeData2D == null)
            return;

        Bitmap bmp = null;

        if (getCoreCropType() == CropType.FP && codeData2D.getCropImage() != null) {
            bmp = codeData2D.getCropImage().CreateBitmap();
        } else if (getCoreCropType() == CropType.CARRIER && codeData2D.getBaseImage() != null) {
            bmp = codeData2D.getBaseImage().CreateBitmap();
        }

        if (bmp != null) {
            setResultImage(bmp);
        } else {
            setResultImage(null);
        }
    }

    @Override
    public void startJumpingMessageAnimation(int msgId) {
        // 0 stands for no message and hides the bubble. Any other value is a string resource id.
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
    public void setResultImage(Bitmap bmp) {
        binding.customOverlay.setResultImg(bmp);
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
    public void toggleCameraTorch(Boolean enable) {
        cameraUtility.toggleCameraTorch(enable);
    }

    @Override
    public void resetZoom() {
        cameraUtility.resetZoom();
    }

    protected abstract boolean getIsNeedLookupLocationFromWeb();

    /**
     * An existing dialog is dismissed and dropped first, so only one shows at a time. The message
     * is refined before display. Continue dismisses the dialog and restarts scanning, and
     * extraListener keeps isDialogShowing current.
     */
    @Override
    public void showCommonErrorDialog(final int statusCode, String errorMessageTitle, String errorMessage) {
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
                    .setRightButtonOnClickListener(v -> {
                        commonErrorDialog.dismiss();
                        reInitialiseCamera();
                    });
            commonErrorDialog = builder.show();
        } else {
            commonErrorDialog.show();
        }
    }
    @Override
    public void switchFragment(Fragment curFragment, Fragment nextFragment, int container_id, Bundle bundle) {
        // Does nothing when the activity is gone or destroyed. Otherwise it removes the current
        // fragment and puts the next one into the content container in one transaction, which
        // commit schedules rather than runs at once.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            FragmentTransaction fragmentTransaction = (getActivity()).getSupportFragmentManager().beginTransaction();

            // Remove the last fragment
            fragmentTransaction.remove(curFragment);

            fragmentTransaction.replace(R.id.content, nextFragment);
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

            fragmentTransaction.commit();
        }
    }
}
