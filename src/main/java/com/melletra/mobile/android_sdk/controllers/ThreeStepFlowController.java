/*
 * Drives a camera scan through content, centering, fitting and auth steps by reacting to results
 * from a MelleTraCameraManager it builds itself. Each qualifying result is routed by the current
 * ThreeStepFlowStateMachine state: a well-placed OK code while zoomed out starts a zoom whose
 * outcome returns through ZoomHandler, and a code that is not too small in FIT_QR turns the torch
 * on and, after a delay, enables auth scanning. Every result is then forwarded to the
 * ThreeStepCallback with the current state. resetFlow returns the machine, torch lock, torch, auth
 * scanning and, when built zoomed out, zoom to their starting values.
 */
package com.melletra.mobile.android_sdk.controllers;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.core.auth.CropResult;
import com.melletra.mobile.android_sdk.core.auth.QRCodeData;
import com.melletra.mobile.android_sdk.core.sgv.FpV2EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ScanReportType;
import com.melletra.mobile.android_sdk.def.ScanStatus;
import com.melletra.mobile.android_sdk.util.UrlMatcher;
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

import java.lang.ref.WeakReference;

public class ThreeStepFlowController {

    /**
     * Static, so state changes and torch locking are serialized across every controller instance,
     * not just this one.
     */
    private static final Object OBJ_LOCK = new Object();

    private final ZoomHandler zoomHandler = new ZoomHandler(this);

    private MelleTraCameraManager cameraManager;

    private ThreeStepFlowStateMachine stateMachine;

    private ThreeStepCallback callback;

    private boolean startZoomedOut;

    /**
     * Set when FIT_QR turns the torch on; while true, setCameraTorchModeOnOff ignores caller
     * requests. Cleared only by resetFlow.
     */
    private boolean lockTorch;
    /**
     * This is the callback required to initiate the flow controller.
     */
    public interface ThreeStepCallback {

        void onCameraResult(ScanReportType type, QRCodeData qrCodeComputation, ScanStatus status, CaptureQualityManager.CaptureState captureState, ThreeStepFlowStateMachine.ThreeStepState currentMachineState);

        void onCodeNotCentered();

        void onZoomedIn();

        void onReadyForAuth();

        void onConfigurationDone(float previewWidth,float previewHeight);

    }

    private MelleTraCameraManager.ManagerCallback managerCallback = new MelleTraCameraManager.ManagerCallback() {
        @Override
        public void onCameraResult(ScanReportType type, QRCodeData qrCodeComputation, ScanStatus status, CaptureQualityManager.CaptureState state) {
            // Only results that carry data, are not UNSUPPORTED_RESULT, are in none of the
            // NOT_PROPRIETARY, UNREADABLE or NO_AUTH states and have a REGULAR origin can move the
            // flow; all others go straight to the forwarding call below.
            if (status != ScanStatus.UNSUPPORTED_RESULT && qrCodeComputation != null) {
                if (qrCodeComputation.getState() != CodeState.NOT_PROPRIETARY && qrCodeComputation.getState() != CodeState.UNREADABLE && qrCodeComputation.getState() != CodeState.NO_AUTH
                        && qrCodeComputation.getOrigin() == UrlMatcher.CodeOrigin.REGULAR) {
                    switch (stateMachine.getCurrentState()) {
                        case FIT_QR:
                            switch (qrCodeComputation.getState()) {
                                // A code still too small leaves the state unchanged and just asks
                                // for another frame.
                                case TOO_SMALL:
                                    cameraManager.restartProcessing();
                                    break;
                                default:
                                    synchronized (OBJ_LOCK) {
                                        lockTorch = true;
                                    }
                                    cameraManager.setCameraTorchModeOnOff(true);
                                    // new Handler() binds to the Looper of the thread running this
                                    // callback, so manageLight, which moves FIT_QR to AUTH, runs
                                    // on that thread about 500 ms after the torch is switched on.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            manageLight();
                                        }
                                    }, 500);
                                    break;
                            }
                            break;
                        case CENTER_QR:
                        case CONTENT:
                            // Only OK codes act here; any other code state leaves the flow as it
                            // is.
                            switch (qrCodeComputation.getState()) {
                                case OK:
                                    // A well-placed code starts the zoom, first passing the code's
                                    // physical size as scaling factor when its params are
                                    // FpV2EncodedParams; the zoom result arrives later through
                                    // zoomHandler, not here.
                                    if (cameraManager.isZoomedOut()) {
                                        if (cameraManager.checkCodePositioning(qrCodeComputation)) {
                                            if (qrCodeComputation.getEncodedParams() instanceof FpV2EncodedParams) {
                                                cameraManager.setScalingFactor(((FpV2EncodedParams) qrCodeComputation.getEncodedParams()).getPhysicalSize());
                                            }
                                            cameraManager.doZoomIn(zoomHandler);
                                        } else {
                                            // A badly placed code moves CONTENT to CENTER_QR
                                            // (CENTER_QR stays put) and asks for a fresh frame.
                                            synchronized (OBJ_LOCK) {
                                                /* code not centered */
                                                stateMachine.triggerCodeNotCentered();
                                                callback.onCodeNotCentered();
                                                cameraManager.restartProcessing();
                                            }
                                        }
                                    } else {
                                        throw new RuntimeException("fickfockfunck state" + stateMachine.getCurrentState());
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
            // Reached for each result that did not throw above, reporting the state after any
            // transition; the torch and zoom paths finish asynchronously, so their changes show
            // only on later results.
            callback.onCameraResult(type, qrCodeComputation, status, state, stateMachine.getCurrentState());
        }

        @Override
        public void onConfigurationDone(float width, float height) {
            callback.onConfigurationDone(width,height);
        }
    };

    private ThreeStepFlowController(Builder builder) throws CameraAccessException {
        callback = builder.callback;
        cameraManager = new MelleTraCameraManager.Builder(builder.activity, managerCallback).isQa(builder.isQa).cropType(builder.cropType).startZoomedOut(builder.startZoomedOut)
                .build();
        stateMachine = new ThreeStepFlowStateMachine();
        this.startZoomedOut = builder.startZoomedOut;
    }

    public void resetFlow() {

        synchronized (OBJ_LOCK) {
            this.stateMachine = new ThreeStepFlowStateMachine();
            lockTorch = false;
        }
        resetCameraManager();
    }

    /**
     * Only what == 0 counts as a finished zoom: it moves CONTENT or CENTER_QR to FIT_QR (FIT_QR
     * and AUTH throw) and restarts processing so the fit check runs on new frames; any other value
     * is ignored here.
     */
    private void manageZoomResult(Message msg) {

        if (msg.what == 0) { // success
            synchronized (OBJ_LOCK) {
                stateMachine.triggerZoomFinished();
                cameraManager.restartProcessing();
                callback.onZoomedIn();
            }
        }
    }

    /**
     * From any state but FIT_QR the light trigger does not reach AUTH: CONTENT and CENTER_QR stay
     * put and AUTH throws IllegalArgumentException.
     */
    private void manageLight() {
        synchronized (OBJ_LOCK) {
            stateMachine.triggerLightIsOn();
            cameraManager.setAuthScanning(true);
            cameraManager.restartProcessing();
            callback.onReadyForAuth();
        }
    }

    public void restartProcessing() {
        cameraManager.restartProcessing();
    }

    public void pauseProcessing() {
        cameraManager.pauseProcessing();
    }

    public void startCamera() {
        cameraManager.startCamera();
    }

    /**
     * Resetting after release means a later startCamera begins again at CONTENT with the torch
     * unlocked.
     */
    public void releaseCamera() {
        cameraManager.releaseCamera();
        resetFlow();
    }

    public void setCameraTorchModeOnOff(boolean onOff) {
        synchronized (OBJ_LOCK) {
            if (!lockTorch) {
                cameraManager.setCameraTorchModeOnOff(onOff);
            }
        }
    }

    /**
     * Correctly sets cam manager to the state of constructor
     */
    private void resetCameraManager() {
        // Writes straight to the camera manager, bypassing the lockTorch check; zoom is reset only
        // when the flow was built to start zoomed out.
        cameraManager.setCameraTorchModeOnOff(false);
        cameraManager.setAuthScanning(false);
        if (startZoomedOut){
            cameraManager.resetZoom();
        }
    }

    public void doAutoFocus(float x, float y, int width, int height){
        cameraManager.doAutoFocus(x,y,width,height);
    }

    /*
     HANDLERS
     */

    private static class ZoomHandler extends Handler {
        /**
         * Weak, so queued zoom messages do not keep the controller reachable; messages arriving
         * after it is collected are dropped.
         */
        private final WeakReference<ThreeStepFlowController> mClass;

        public ZoomHandler(ThreeStepFlowController klasse) {
            mClass = new WeakReference(klasse);
        }

        @Override
        public void handleMessage(Message msg) {
            ThreeStepFlowController klasse = mClass.get();
            if (klasse != null) {
                klasse.manageZoomResult(msg);
            }
        }
    }

    public View getPreviewView(){
        return cameraManager.getPreviewView();
    }

    public static class Builder {

        private final ThreeStepCallback callback;
        private final Activity activity;
        private CropResult.CropType cropType;
        private boolean isQa;
        private boolean startZoomedOut;

        /**
         * Defaults are FP crop, non-QA and starting zoomed out; each setter returns this for
         * chaining.
         */
        public Builder(Activity activity, ThreeStepCallback callback){
            this.cropType = CropResult.CropType.FP;
            this.isQa = false;
            this.startZoomedOut = true;
            this.activity = activity;
            this.callback = callback;
        }

        public ThreeStepFlowController.Builder cropType(CropResult.CropType cropType) {
            this.cropType = cropType;
            return this;
        }

        public ThreeStepFlowController.Builder isQa(boolean isQa) {
            this.isQa = isQa;
            return this;
        }

        public ThreeStepFlowController.Builder startZoomedOut(boolean startZoomedOut) {
            this.startZoomedOut = startZoomedOut;
            return this;
        }

        public ThreeStepFlowController build() throws CameraAccessException {
            return new ThreeStepFlowController(this);
        }
    }
}
