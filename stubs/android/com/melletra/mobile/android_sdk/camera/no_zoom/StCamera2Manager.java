// Stand-in: the vendor SDK's no-zoom StCamera2Manager (the optics authentication camera on Android's Camera2 API, with
// its native code processors); here a camera that opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.camera.no_zoom;

import android.app.Activity;
import android.view.View;

import com.melletra.mobile.android_sdk.camera.CameraManager;
import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager;
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters;
import com.melletra.mobile.android_sdk.def.CodeData;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

public class StCamera2Manager implements CameraManager {

    private final View previewView;

    StCamera2Manager(Builder builder) {
        previewView = new View(builder.activity);
    }

    @Override
    public void startCamera() {
    }

    @Override
    public void releaseCamera() {
    }

    @Override
    public void restartProcessing() {
    }

    @Override
    public void pauseProcessing() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getPreviewView() {
        return (T) previewView;
    }

    @Override
    public void setCameraTorchModeOnOff(boolean on) {
    }

    @Override
    public void doAutoFocus(float x, float y, int width, int height) {
    }

    public void setAuthScanning(boolean scanForAuth) {
    }

    public void setAuthParams(CodeData serverData) {
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity, ModelSettingsManager modelSettingsManager,
                       MelleTraCameraManager.ManagerCallback scanningHandler) {
            this.activity = activity;
        }

        public Builder scanEngineParams(ScanEngineParameters scanEngineParams) {
            return this;
        }

        public StCamera2Manager build() {
            return new StCamera2Manager(this);
        }
    }
}
