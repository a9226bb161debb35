/*
 * Drives a three-step scan on top of a MelleTraCameraManager: centre and zoom onto a code, switch
 * the torch on, then scan for authentication. Frame results arrive in managerCallback, which
 * checks the code and calls ThreeStepsFlowStateMachine triggers. It forwards every frame to
 * ThreeStepsCallback with the current state. Zoom completion comes back as message 0 on
 * ZoomHandler, which moves the flow to FIT_QR. A delayed task switches to AUTH 500 ms after the
 * torch is lit. resetFlow swaps in a new state machine and clears lockTorch, which also cancels
 * any light task that has not run yet.
 */
package com.melletra.mobile.android_sdk.controllers;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.StCamera2Manager;
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.sgv.FpV2EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ThreeStepsState;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.lang.ref.WeakReference;

public class ThreeStepsFlowController {

    //region Members
    private final MelleTraCameraManager cameraManager;
    /**
     * Not final, because resetFlow replaces it. The delayed torch task compares this reference
     * with the one it captured to tell whether the flow was reset meanwhile.
     */
    private ThreeStepsFlowStateMachine stateMachine;
    /**
     * The lock is static, so every controller instance shares this monitor; manageLight runs while
     * holding it, and Java monitors are reentrant.
     */
    private static final Object OBJ_LOCK  = new Object();
    //debug only
    private int where = -1;
    /**
     * Written only for the exception message thrown on a second torch entry; the flow never reads
     * it otherwise.
     */
    private long lastAppRestart;
    /**
     * Set when the torch is lit in FIT_QR and cleared only by resetFlow. While it is set, outside
     * torch requests are ignored, and another non-too-small frame in FIT_QR throws.
     */
    private boolean lockTorch;
    private long lastControllerRestart;
    /**
     * Read once from the camera config and used only to decide whether resetCameraManager resets
     * the zoom.
     */
    private final boolean startZoomedOut;
    /**
     * Field initializers run before the constructor body, so this handler and managerCallback
     * already exist when the camera manager is built.
     */
    private final ZoomHandler zoomHandler = new ZoomHandler(this);
    private final ThreeStepsCallback callback;
    //endregion

    private ThreeStepsFlowController(Builder builder) throws CameraAccessException {
        this.callback = builder.callback;
        // managerCallback is passed in here, so from now on frame results reach this controller.
        this.cameraManager = new MelleTraCameraManager.Builder(builder.activity, builder.modelSettings, managerCallback)
                                                       .scanEngineParams(builder.scanEngineParams).build();
        this.stateMachine = new ThreeStepsFlowStateMachine();
        this.startZoomedOut = builder.scanEngineParams.getCameraConfig().startZoomedOut();
    }

    public static class Builder {
        private final Activity activity;
        private final ModelSettingsManager modelSettings;
        private final ThreeStepsCallback callback;
        private ScanEngineParameters scanEngineParams;

        public Builder(Activity activity, ModelSettingsManager modelSettings, ThreeStepsCallback callback) {
            // These are the default parameters, used unless scanEngineParams is called before
            // build.
            this.scanEngineParams = new ConsumerParams.Builder().build();
            this.activity = activity;
            this.modelSettings = modelSettings;
            this.callback = callback;
        }

        public Builder scanEngineParams(ScanEngineParameters scanEngineParams) {
            this.scanEngineParams = scanEngineParams;
            return this;
        }

        public ThreeStepsFlowController build() throws CameraAccessException {
            return new ThreeStepsFlowController(this);
        }
    }

    public interface ThreeStepsCallback {
        void onCameraResult(FrameData frameData, ThreeStepsState state);
        void onConfigurationDone(float focalLength, float sensorWidth, float sensorHeight);
        void onZoomedIn();
        void onCodeNotCentered();
        void onReadyForAuth();
    }

    //region StateMachine side

    public void resetFlow(){
        synchronized (OBJ_LOCK){
            this.stateMachine = new ThreeStepsFlowStateMachine();
            this.lockTorch = false;
        }
        resetCameraManager();
    }

    private void manageZoomResult(Message msg) {
        // Only message code 0, meaning the zoom has finished, is acted on; any other code is
        // ignored.
        if (msg.what == 0) {
            synchronized (OBJ_LOCK){
                // Every table row that accepts event 1 maps it to FIT_QR. Calling this from a
                // state whose row holds null there throws IllegalArgumentException.
                this.stateMachine.triggerZoomFinished();
                this.where = 3;
                this.lastControllerRestart = System.currentTimeMillis();
                this.cameraManager.restartProcessing();
                this.callback.onZoomedIn();
            }
        }
    }

    public void restartProcessing(){
        where = 5;
        // This timestamp is recorded without the lock, unlike the controller-side restarts.
        this.lastAppRestart = System.currentTimeMillis();
        this.cameraManager.restartProcessing();
    }
    //endregion

    private void manageLight(){
        synchronized (OBJ_LOCK){
            this.stateMachine.triggerLightIsOn();
            cameraManager.setAuthScanning(true);
            where = 4;
            this.lastControllerRestart = System.currentTimeMillis();
            cameraManager.restartProcessing();
            callback.onReadyForAuth();
        }
    }

    private static class ZoomHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep the controller reachable. Once the
         * controller is collected, messages are dropped.
         */
        private final WeakReference<ThreeStepsFlowController> mClass;

        public ZoomHandler(ThreeStepsFlowController flowController) {
            mClass = new WeakReference<>(flowController);
        }

        @Override
        public void handleMessage(Message msg) {
            ThreeStepsFlowController flowController = mClass.get();
            if (flowController != null) {
                flowController.manageZoomResult(msg);
            }
        }
    }

    //region Camera side
    private MelleTraCameraManager.ManagerCallback managerCallback = new MelleTraCameraManager.ManagerCallback() {
        @Override
        public void onCameraResult(FrameData result) {
            // Unsupported frames skip the flow logic but are still forwarded below.
            if (result.getProcessingStatus() != ProcessingStatus.UNSUPPORTED){
                CodeData2D currentCode = result.getCurrentCodeData();
                // Only regular-origin codes that are not NOT_PROPRIETARY, UNREADABLE or NO_AUTH
                // can advance the flow. All other frames only reach the callback.
                if (currentCode != null && currentCode.getState() != CodeState.NOT_PROPRIETARY && currentCode.getState() != CodeState.UNREADABLE
                        && currentCode.getState() != CodeState.NO_AUTH && currentCode.getOrigin() == CodeOrigin.REGULAR){
                    // AUTH, and any other state, has no case here, so its frames are just
                    // forwarded.
                    switch (stateMachine.getCurrentState()){
                        case CONTENT:
                        case CENTER_QR:
                            // In CONTENT or CENTER_QR, only an OK code acts; any other state
                            // leaves the flow unchanged.
                            if (currentCode.getState() == CodeState.OK){
                                if (cameraManager.isZoomedOut()){
                                    //CODE COMPLIES
                                    if (cameraManager.checkCodePositioning(currentCode)){
                                        // The scaling factor is set only when the encoded params
                                        // are FpV2, from their physical size.
                                        if (currentCode.getEncodedParams() instanceof FpV2EncodedParams){
                                            cameraManager.setScalingFactor(((FpV2EncodedParams) currentCode.getEncodedParams()).getPhysicalSize());
                                        }
                                        // The handler is passed so that the zoom result can be
                                        // posted back as a message to manageZoomResult.
                                        cameraManager.doZoomIn(zoomHandler);
                                    }else{
                                        synchronized (OBJ_LOCK){
                                            stateMachine.triggerCodeNotCentered();
                                            callback.onCodeNotCentered();
                                            where = 1;
                                            lastControllerRestart = System.currentTimeMillis();
                                            cameraManager.restartProcessing();
                                        }
                                    }
                                }else{
                                    //already zoomed in: go on as if the zoom finished
                                    zoomHandler.sendEmptyMessage(0);
                                }
                            }
                            break;
                        case FIT_QR:
                            // A code that is still too small keeps the flow in FIT_QR and only
                            // restarts processing.
                            if (currentCode.getState() == CodeState.TOO_SMALL){
                                where = 2;
                                lastControllerRestart = System.currentTimeMillis();
                                cameraManager.restartProcessing();
                            }else{
                                // A second non-small frame before reset throws. The message
                                // carries the last restart points and timestamps.
                                if (lockTorch){
                                    throw new RuntimeException("Double call to the light management: camv2"+(cameraManager instanceof StCamera2Manager)+" last rescans: controller:"+lastControllerRestart+" where:"+where + " last app restart:"+lastAppRestart);
                                }
                                synchronized (OBJ_LOCK){
                                    lockTorch = true;
                                }
                                cameraManager.setCameraTorchModeOnOff(true);
                                // The no-argument Handler binds to the looper of the thread
                                // delivering this result.
                                Handler handler = new Handler();
                                // Captures the current machine. For example, if resetFlow runs 300
                                // ms later, stateMachine no longer equals machine and manageLight
                                // is skipped.
                                final ThreeStepsFlowStateMachine machine = stateMachine;
                                handler.postDelayed(() -> {
                                    synchronized (OBJ_LOCK){
                                        if (stateMachine == machine){
                                            manageLight();
                                        }
                                    }
                                }, 500);
                            }
                            break;
                    }
                }
            }
            // The state is read after any synchronous transition above. Zoom and light transitions
            // happen later, so this frame still reports the earlier state.
            callback.onCameraResult(result, stateMachine.getCurrentState());
        }

        @Override
        public void onConfigurationDone(float focalLength, float sensorX, float sensorY) {
            callback.onConfigurationDone(focalLength, sensorX, sensorY);
        }
    };

    public void pauseProcessing(){
        cameraManager.pauseProcessing();
    }

    public void startCamera(){
        cameraManager.startCamera();
    }

    /* releasing the camera also resets the flow and the camera manager settings */
    public void releaseCamera(){
        // The manager is released first; resetFlow then turns the torch and auth scanning off and
        // may reset the zoom on it.
        cameraManager.releaseCamera();
        resetFlow();
    }

    public void setCameraTorchModeOnOff(boolean onOff){
        // Torch requests from outside are ignored while the flow holds the torch lock.
        synchronized (OBJ_LOCK){
            if (!lockTorch){
                cameraManager.setCameraTorchModeOnOff(onOff);
            }
        }
    }

    private void resetCameraManager(){
        cameraManager.setCameraTorchModeOnOff(false);
        cameraManager.setAuthScanning(false);
        // The zoom is reset only when the config starts zoomed out; otherwise the current zoom is
        // kept.
        if (startZoomedOut){
            cameraManager.resetZoom();
        }
    }


    public void doAutoFocus(float x, float y, int width, int height) {
        cameraManager.doAutoFocus(x, y, width, height);
    }

    public View getPreviewView(){
        return cameraManager.getPreviewView();
    }

    //endregion

}
