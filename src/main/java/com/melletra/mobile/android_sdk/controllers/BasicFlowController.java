/*
 * Wraps a camera manager and runs a two-stage scan: frame results come back through
 * managerCallback, and when an OK code is seen in content context while zoomed out, the camera
 * zooms in if the code is centered or reports it as not centered and retries. Zoom completion
 * arrives on ZoomHandler as message 0, and dealWithZoomFinished then switches the manager to auth
 * scanning and notifies the app. Without start-zoomed-out there is no zoom stage, so auth scanning
 * is enabled in the constructor. The public methods mostly delegate to the camera manager, and
 * resetFlow undoes the zoom stage so it can run again.
 */
package com.melletra.mobile.android_sdk.controllers;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.lang.ref.WeakReference;

/**
 * Class for managing higher level scanning flow (basic one).
 */
public class BasicFlowController {
    /**
     * Assigned only inside the constructor's try block, hence not final; every public method
     * delegates to it.
     */
    private MelleTraCameraManager cameraManager;
    private final BasicFlowCallback callback;
    /**
     * Copied from the camera config at construction; it decides both whether auth scanning starts
     * on and whether resetFlow clears it again.
     */
    private final boolean startZoomedOut;
    /**
     * Passed to doZoomIn so the camera manager can signal zoom completion back to this controller.
     */
    private final ZoomHandler zoomHandler = new ZoomHandler(this);

    /**
     * Every frame ends at the final forward to the app callback, so the app sees each frame,
     * unsupported ones included, after any zoom step has been started.
     */
    private MelleTraCameraManager.ManagerCallback managerCallback = new MelleTraCameraManager.ManagerCallback() {

        @Override
        public void onCameraResult(FrameData cameraResult) {

            if (cameraResult.getProcessingStatus() != ProcessingStatus.UNSUPPORTED) {
                CodeData2D codeData = cameraResult.getCurrentCodeData();
                // Only an OK code in CONTENT scanning context can start zooming or finish the
                // flow; other codes are just forwarded.
                if (codeData != null && codeData.getState() == CodeState.OK &&
                        cameraResult.getScanningContext() == ScanningContext.CONTENT) {
                    // While zoomed out the code must first be centered; once zoomed in, the next
                    // OK frame counts as the zoom being done.
                    if (cameraManager.isZoomedOut()) {
                        if(cameraManager.checkCodePositioning(codeData)) {
                            cameraManager.doZoomIn(zoomHandler);
                        } else {
                            // Not centered: the app is told, and processing restarts so a later
                            // frame can try again.
                            callback.onCodeNotCentered();
                            cameraManager.restartProcessing();
                        }
                    } else {
                        dealWithZoomFinished();
                    }
                }
            }
            callback.onCameraResult(cameraResult);
        }

        @Override
        public void onConfigurationDone(float zoomRatio, float fov, float physicalSize) {
            callback.onConfigurationDone(zoomRatio, fov, physicalSize);
        }
    };

    /**
     * Shared final step, reached from ZoomHandler on message 0 or from a frame that arrives while
     * already zoomed in; auth scanning is enabled before the app is told and processing restarts
     * so the following frames are scanned for auth.
     */
    private void dealWithZoomFinished() {
        cameraManager.setAuthScanning(true);
        callback.onReadyForAuth();
        cameraManager.restartProcessing();
    }

    public static class Builder {
        private final Activity activity;
        private final ModelSettingsManager modelSettings;
        /**
         * Defaults to ConsumerParams built with no changes when scanEngineParams is not called.
         */
        private ScanEngineParameters scanEngineParams = new ConsumerParams.Builder().build();
        private final BasicFlowCallback callback;

        public Builder(Activity activity,
                       ModelSettingsManager modelSettings,
                       BasicFlowCallback callback) {
            this.activity = activity;
            this.modelSettings = modelSettings;
            this.callback = callback;
        }

        /**
         * Set SDK params to customize settings
         * @param params
         */
        public Builder scanEngineParams(final ScanEngineParameters params) {
            this.scanEngineParams = params;
            return this;
        }

        public BasicFlowController build() {
            return new BasicFlowController(this);
        }
    }

    private BasicFlowController(Builder builder) {
        this.callback = builder.callback;

        try {
            // Built with managerCallback, so every camera frame flows through this controller
            // before reaching the app.
            this.cameraManager = new MelleTraCameraManager.Builder(builder.activity,
                            builder.modelSettings, managerCallback)
                            .scanEngineParams(builder.scanEngineParams)
                            .build();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        this.startZoomedOut =
          builder.scanEngineParams.getCameraConfig().startZoomedOut();
        // No zoom stage, so auth scanning is on from the start.
        if(!this.startZoomedOut) {
            cameraManager.setAuthScanning(true);
        }
    }

    public void resetFlow() {
        resetCameraManager();
    }

    public void restartProcessing() {
        cameraManager.restartProcessing();
    }

    public void pauseProcessing() {
        cameraManager.pauseProcessing();
    }

    public View getPreviewView() {
        return cameraManager.getPreviewView();
    }

    public void startCamera() {
        cameraManager.startCamera();
    }

    public void releaseCamera() {
        cameraManager.releaseCamera();
    }

    public void setCameraTorchModeOnOff(boolean flashOnOff) {
        cameraManager.setCameraTorchModeOnOff(flashOnOff);
    }

    public void doAutoFocus(float screenX, float screenY, int screenHeight, int screenWidth) {
        cameraManager.doAutoFocus(screenX, screenY, screenHeight, screenWidth);
    }

    /**
     * Reset camera manager flags.
     */
    private void resetCameraManager() {
        // flags should be reseted - authScanning and zoom
        if(startZoomedOut) {
            // Only the zoom-out mode is reset: auth scanning goes off and zoom returns to its
            // start so the next code passes centering and zoom again; otherwise auth stays on as
            // the constructor set it.
            cameraManager.setAuthScanning(false);
            cameraManager.resetZoom();
        }
    }

    /**
     * Zoom handler.
     */
    private static class ZoomHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the controller reachable.
         */
        private final WeakReference<BasicFlowController> mClass;

        public ZoomHandler(BasicFlowController mClass) {
            this.mClass = new WeakReference<>(mClass);
        }

        @Override
        public void handleMessage(Message msg) {
            BasicFlowController upstream = mClass.get();
            super.handleMessage(msg);
            // 0 signals that zooming has finished
            if(msg.what == 0) {
                // Other message codes are ignored.
                upstream.dealWithZoomFinished();
            }
        }
    }

    /**
     * Callback interface for basic flow.
     */
    public interface BasicFlowCallback {

        /**
         * Called after auth scanning has been switched on.
         */
        void onReadyForAuth();
        void onCameraResult(FrameData cameraResult);
        void onCodeNotCentered();

        void onConfigurationDone(float zoomRatio, float effectiveFov, float physicalSize);
    }
}
