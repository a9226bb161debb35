// Stand-in: the vendor SDK's NoZoomFlowController (the double-ping authentication flow over the optics camera, with its
// native code processors); here a flow whose camera opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.controllers;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.core.FrameData;
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeSpecialState;
import com.melletra.mobile.android_sdk.def.MatcherResultBase;
import com.melletra.mobile.android_sdk.def.NoZoomInDPState;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

public class NoZoomFlowController {

    private final View previewView;

    private NoZoomFlowController(Builder builder) {
        previewView = new View(builder.activity);
    }

    public void resetFlow() {
    }

    public void restartProcessing() {
    }

    public void pauseProcessing() {
    }

    public void startCamera() {
    }

    public void releaseCamera() {
    }

    public void doAutoFocus(float motionX, float motionY, int viewWidth, int viewHeight) {
    }

    public View getPreviewView() {
        return previewView;
    }

    public void setCodeParams(String message, String encodedParamsString, int blurThreshBias, int activationStatus,
                              int trainingStatus) {
    }

    public interface BasicFlowCallback {
        void onCameraResult(FrameData frameData, NoZoomInDPState flowState);

        void onParamsNeeded(MatcherResultBase matcherResult);

        void onConfigurationDone(float previewCodeProportion, float trueZoomFactor, float captureResolutionLimitsRatio);

        void onCodeSpecialState(String message, CodeSpecialState specialState, EncodedParams encodedParams);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity, ModelSettingsManager modelSettings, BasicFlowCallback callback) {
            this.activity = activity;
        }

        public Builder scanEngineParams(ScanEngineParameters params) {
            return this;
        }

        public Builder useOptics(boolean useOptics) {
            return this;
        }

        public NoZoomFlowController build() throws CameraAccessException {
            return new NoZoomFlowController(this);
        }
    }
}
