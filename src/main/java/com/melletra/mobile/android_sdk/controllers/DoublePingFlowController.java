/*
 * Runs the double ping scan flow: managerCallback drops frames without a usable regular code,
 * records each new code message in DoublePingManager, checks special states and then acts on the
 * DoublePingFlowStateMachine state, centering and zooming in CONTENT or CENTER_QR, turning the
 * torch on in FIT_QR and waiting in WAITING_FOR_PARAMS. Zoom completion reaches manageZoomResult
 * through ZoomHandler, and 500 ms after the torch is turned on manageLight enables auth scanning.
 * The app supplies server parameters for a code through setCodeParams, which may enable auth at
 * once. State changes shared between camera callbacks, handler runs and app calls are made under
 * OBJ_LOCK, and resetFlow or releaseCamera start the flow over.
 */
package com.melletra.mobile.android_sdk.controllers;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader;
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.core.sgv.FpV2EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.def.CodeOrigin;
import com.melletra.mobile.android_sdk.def.CodeSpecialState;
import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.DoublePingState;
import com.melletra.mobile.android_sdk.def.MatcherResultBase;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;
import com.melletra.mobile.android_sdk.util.managers.DoublePingManager;
import com.melletra.mobile.android_sdk.util.managers.DoublePingSpecialCasesManager;

import java.lang.ref.WeakReference;

/**
 * Class for managing higher level scanning flow (double ping one).
 */
public class DoublePingFlowController {
  /**
   * Remembers the current code message and its server or encoded params; manageZoomResult and
   * manageLight read getCurrentParams.
   */
  private final DoublePingManager manager;
  private final DoublePingCallback callback;
  private final ZoomHandler zoomHandler;
  /**
   * Decides special states for each frame and for incoming server params from the ping counts;
   * cleared by resetFlow.
   */
  private final DoublePingSpecialCasesManager specialCasesManager;
  private final MelleTraCameraManager cameraManager;
  private final boolean startZoomedOut;
  /**
   * Static, so one lock is shared by every instance of this controller.
   */
  private static final Object OBJ_LOCK = new Object();

  /**
   * Replaced by a new instance in resetFlow instead of being reset in place.
   */
  private DoublePingFlowStateMachine stateMachine;
  /**
   * Set once FIT_QR turns the torch on; while set, app torch requests are ignored so the light
   * stays on for auth. Cleared by resetFlow.
   */
  private boolean lockTorch;
  /**
   * Set by pauseProcessing and cleared by restartProcessing; while set, a finishing zoom does not
   * advance the flow or restart processing.
   */
  private boolean userTriggeredPause;

  private MelleTraCameraManager.ManagerCallback managerCallback
    = new MelleTraCameraManager.ManagerCallback() {

    @Override
    public void onCameraResult(FrameData frameData) {

      // Unsupported frames skip all flow logic and go straight to the final forward.
      if (frameData.getProcessingStatus() != ProcessingStatus.UNSUPPORTED) {
        CodeData2D codeData = frameData.getCurrentCodeData();

        // skip frame with obtainment error or non-auth code
        if (codeData == null
          || codeData.getState() == CodeState.NOT_PROPRIETARY
          || codeData.getState() == CodeState.UNREADABLE
          || codeData.getState() == CodeState.NO_AUTH
          || codeData.getOrigin() != CodeOrigin.REGULAR) {
          // Frames without a readable, proprietary, auth-capable regular code are forwarded with
          // the current state and change nothing.
          callback.onCameraResult(frameData, stateMachine.getCurrentState());
          return;
        }

        // analyze content
        evaluateCodeContent(codeData);

        // check code special state
        CodeSpecialState specialState
          = specialCasesManager.evaluateSpecialState(frameData.getScanningContext(),
          codeData,
          frameData.getProcessingStatus()
        );
        // A special state pauses processing and hands the decision to the app; the frame is still
        // forwarded.
        if (specialState != CodeSpecialState.NONE) {
          cameraManager.pauseProcessing();
          callback.onCodeSpecialState(codeData.getMessage(), specialState);
          callback.onCameraResult(frameData, stateMachine.getCurrentState());
          return;
        }

        Log.d("Controller", "Current   STATE " + stateMachine.getCurrentState());

        // act according to state
        switch (stateMachine.getCurrentState()) {
          // CONTENT and CENTER_QR share handling; only OK or NOT_PARAMETRIZED codes move the flow
          // on.
          case CONTENT:
          case CENTER_QR:
            if (codeData.getState() != CodeState.OK && codeData.getState() != CodeState.NOT_PARAMETRIZED)
              break;
            else if (!cameraManager.isZoomedOut())
              zoomHandler.sendEmptyMessage(0); // already zoomed in: go on as if the zoom finished
            else if (cameraManager.checkCodePositioning(codeData)) {
              // use the encoded physical size for zoom scaling
              if (codeData.getEncodedParams() instanceof FpV2EncodedParams) {
                // For FpV2 params the encoded physical size is given to the camera manager as
                // scaling factor before zooming.
                cameraManager.setScalingFactor(
                        ((FpV2EncodedParams)codeData.getEncodedParams()).getPhysicalSize());
              }
              cameraManager.doZoomIn(zoomHandler);
            } else {
              // Not centered: the state machine is told, the app is notified and processing
              // restarts for a new attempt.
              synchronized (OBJ_LOCK) {
                stateMachine.triggerCodeNotCentered();
                callback.onCodeNotCentered();
                cameraManager.restartProcessing();
                Log.d("Controller", "code not centered");
              }
            }
            break;
          case FIT_QR:
            // Any state other than TOO_SMALL lets the flow go on: the torch is locked on and
            // manageLight runs 500 ms later on the calling thread's looper.
            if (codeData.getState() != CodeState.TOO_SMALL) {
              synchronized (OBJ_LOCK) {
                lockTorch = true;
              }
              cameraManager.setCameraTorchModeOnOff(true);
              new Handler().postDelayed(() -> manageLight(), 500);
            } else {
              // Code too small: keep processing until a larger one is seen.
              cameraManager.restartProcessing();
              Log.d("Controller", "too small");
            }
            break;
          case WAITING_FOR_PARAMS:
            // Frames keep being processed until setCodeParams delivers the params.
            cameraManager.restartProcessing();
            Log.d("Controller", "waitinggggg");
            break;
        }
      }
      // Forwarded with the state as it stands after this frame's transitions.
      callback.onCameraResult(frameData, stateMachine.getCurrentState());
    }

    @Override
    public void onConfigurationDone(float zoomRatio, float fov, float physicalSize) {
      callback.onConfigurationDone(zoomRatio, fov, physicalSize);
    }

  };

  public static class Builder {
    private final Activity activity;
    private final ModelSettingsManager modelSettings;
    private ScanEngineParameters scanEngineParams = new ConsumerParams.Builder().build();
    private final DoublePingCallback callback;

    public Builder(Activity activity,
                   ModelSettingsManager modelSettings,
                   DoublePingCallback callback) {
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

    /**
     * Unlike the basic flow, a camera access failure is thrown to the caller.
     */
    public DoublePingFlowController build() throws CameraAccessException {
      return new DoublePingFlowController(this);
    }
  }

  private DoublePingFlowController(Builder builder) throws CameraAccessException {
    this.manager = new DoublePingManager();
    this.zoomHandler = new ZoomHandler(this);
    this.callback = builder.callback;
    this.specialCasesManager = new DoublePingSpecialCasesManager();
    // Built with managerCallback, so camera frames drive this controller's state.
    this.cameraManager = new MelleTraCameraManager.Builder(builder.activity,
            builder.modelSettings,
            managerCallback)
            .scanEngineParams(builder.scanEngineParams)
            .build();
    this.stateMachine = new DoublePingFlowStateMachine();
    this.startZoomedOut =
      builder.scanEngineParams.getCameraConfig().startZoomedOut();
  }

  /**
   * Flow state is cleared under the lock first, then torch, auth and zoom are reset and both
   * managers cleared, so the next code is handled as new.
   */
  public void resetFlow() {
    synchronized (OBJ_LOCK) {
      this.stateMachine = new DoublePingFlowStateMachine();
      this.lockTorch = false;
    }
    resetCameraManager();
    this.specialCasesManager.reset();
    this.manager.reset();
  }

  /**
   * Do when zoom is finished.
   *
   * @param msg zoom callback message
   */
  private void manageZoomResult(Message msg) {
    // 0 signals that zooming has finished
    if (msg.what == 0) {
      synchronized (OBJ_LOCK) {
        // A zoom that finishes after the user paused is dropped.
        if (!userTriggeredPause) {
          CodeData codeData = manager.getCurrentParams();
          if (codeData != null) {
            // Server settings or encoded params make the code usable; each case takes its own
            // transition before processing restarts and the app is told.
            if (codeData.hasServerSettings() || codeData.hasEncodedParams())
              stateMachine.triggerZoomFinishedAndUsableCode();
            else
              stateMachine.triggerZoomFinishedButUnusableCode();
            cameraManager.restartProcessing();
            Log.d("Controller", "zooom");
            callback.onZoomedIn();
          }
        }
      }
    }
  }

  /**
   * Manages light switching.
   */
  private void manageLight() {
    // Runs after the torch delay; with current params it moves to the light-on state, applies
    // server settings when present, enables auth and restarts processing.
    synchronized (OBJ_LOCK) {
      CodeData codeData = manager.getCurrentParams();
      if (codeData != null) {
        stateMachine.triggerLightOn();
        if (codeData.hasServerSettings())
          cameraManager.setAuthParams(codeData);
        cameraManager.setAuthScanning(true);
        callback.onReadyForAuth();
        Log.d("Controller", "light");
        cameraManager.restartProcessing();
      }
    }
  }

  /**
   * Updates the flow state when a new code message is seen.
   */
  private void evaluateCodeContent(CodeData2D codeData2D) {
    // Only a message that differs from the current one is handled; repeated frames of the same
    // code skip all of this.
    if (!manager.isSameMessage(codeData2D.getMessage())) {
      manager.setCurrentMessage(codeData2D.getMessage(), codeData2D.getEncodedParams());
      CodeData codeData = manager.getCodeData(codeData2D.getMessage());

      // request params for new code
      if (!codeData.hasServerSettings()) {
        // No server settings yet: the transition depends on whether the code carries encoded
        // params, old auth params are cleared and the app is asked for params with the matcher
        // result.
        synchronized (OBJ_LOCK) {
          if (codeData.hasEncodedParams())
            stateMachine.triggerDifferentUsableCode();
          else
            stateMachine.triggerDifferentUnusableCode();
        }
        cameraManager.resetAuthParams();
        callback.onParamsNeeded(codeData2D.getMatcherResult());
      } else {
        synchronized (OBJ_LOCK) {
          stateMachine.triggerDifferentUsableCode();
        }
        // Server settings are already known for this message, so they are applied at once.
        cameraManager.setAuthParams(codeData);
      }

      // check if to authenticate code and enable scanning
      if (stateMachine.getCurrentState() == DoublePingState.AUTH
        || stateMachine.getCurrentState() == DoublePingState.NEEDS_PARAMS) {
        // AUTH turns auth scanning on, NEEDS_PARAMS turns it off; other states leave the flag as
        // it is.
        boolean authScanning = stateMachine.getCurrentState() == DoublePingState.AUTH;
        synchronized (OBJ_LOCK) {
          cameraManager.setAuthScanning(authScanning);
        }
      }
    }
  }

  public void restartProcessing() {
    synchronized (OBJ_LOCK) {
      userTriggeredPause = false;
    }
    Log.d("Controller", "restart method");
    cameraManager.restartProcessing();
  }

  public void pauseProcessing() {
    synchronized (OBJ_LOCK) {
      userTriggeredPause = true;
    }
    cameraManager.pauseProcessing();
  }

  public void startCamera() {
    cameraManager.startCamera();
  }

  /**
   * Also resets the flow, so the next startCamera begins from a fresh state.
   */
  public void releaseCamera() {
    cameraManager.releaseCamera();
    resetFlow();
  }

  public void setCameraTorchModeOnOff(boolean flashOnOff) {
    synchronized (OBJ_LOCK) {
      // Ignored while FIT_QR holds the torch on.
      if(!lockTorch) {
        cameraManager.setCameraTorchModeOnOff(flashOnOff);
      }
    }
  }

  /**
   * Reset camera manager flags.
   */
  private void resetCameraManager() {
    // Torch and auth scanning are always switched off; zoom is reset only in zoom-out mode.
    cameraManager.setCameraTorchModeOnOff(false);
    cameraManager.setAuthScanning(false);
    if (startZoomedOut)
      cameraManager.resetZoom();
  }

  public void doAutoFocus(float screenX, float screenY, int screenHeight, int screenWidth) {
    cameraManager.doAutoFocus(screenX, screenY, screenHeight, screenWidth);
  }

  public View getPreviewView() {
    return cameraManager.getPreviewView();
  }

  /**
   * Called by the app with server params for a message; ping counts are checked first, and a
   * special state pauses processing and discards the params.
   */
  public void setCodeParams(String message, String params, int expectedParamsDuration, int pingCount, int pingCountStep) {

    // skip codes after N ping count
    CodeSpecialState specialState = specialCasesManager.setServerParamsAndCheck(message, pingCount, pingCountStep);
    if (specialState != CodeSpecialState.NONE) {
      cameraManager.pauseProcessing();
      callback.onCodeSpecialState(message, specialState);
      return;
    }

    // decode params
    int[] inputParams = ConfigReader.decodeParamString(params);
    if (inputParams == null) {
      // Both decoding steps reject bad input with IllegalArgumentException after the ping check.
      throw new IllegalArgumentException("Invalid encoded parameters: " + params);
    }
    EncodedParams encodedParams = ConfigReader.getEncodedParams(inputParams);
    if (encodedParams == null) {
      throw new IllegalArgumentException("Invalid encoded parameters: " + params);
    }

    // store message and params
    manager.setServerParams(message, encodedParams, expectedParamsDuration);

    // set auth params
    synchronized (OBJ_LOCK) {
      stateMachine.triggerGotParams();
      // Params are applied only if the message is still the one being scanned; for another code
      // they are just stored in the manager.
      if (manager.isSameMessage(message)) {
        cameraManager.setAuthParams(manager.getCurrentParams());
        // Auth scanning turns on only if getting the params moved the flow to AUTH.
        if (stateMachine.getCurrentState() == DoublePingState.AUTH) {
          cameraManager.setAuthScanning(true);
        }
      }
    }
  }

  /**
   * Callback interface for double ping flow.
   */
  public interface DoublePingCallback {
    void onReadyForAuth();
    void onCameraResult(FrameData cameraResult, DoublePingState state);
    void onCodeNotCentered();
    void onCodeSpecialState(String codeMessage, CodeSpecialState specialState);
    void onParamsNeeded(MatcherResultBase matcherResult);

    void onConfigurationDone(float zoomRatio, float effectiveFov, float physicalSize);

    void onZoomedIn();
  }

  /**
   * Zoom handler.
   */
  private static class ZoomHandler extends Handler {
    /**
     * Held weakly so a pending zoom message does not keep the controller reachable.
     */
    private final WeakReference<DoublePingFlowController> mClass;

    public ZoomHandler(DoublePingFlowController mClass) {
      this.mClass = new WeakReference<>(mClass);
    }

    @Override
    public void handleMessage(Message msg) {
      DoublePingFlowController upstream = mClass.get();
      // Every message is passed on; manageZoomResult filters on the message code.
      upstream.manageZoomResult(msg);
    }

  }
}
