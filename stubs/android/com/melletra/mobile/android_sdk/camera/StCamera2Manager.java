// Stand-in: the vendor SDK's StCamera2Manager (the zooming authentication camera on Android's Camera2 API, with its native code processors); here a camera that
// opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.camera;

import android.os.Handler;
import android.view.View;

import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.CodeData;

public class StCamera2Manager extends MelleTraCameraManager implements CameraManager {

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
    public void setCameraTorchModeOnOff(boolean state) {
    }

    @Override
    public boolean isZoomedOut() {
        return true;
    }

    @Override
    public void resetZoom() {
    }

    @Override
    public void doZoomIn(Handler mainHandler) {
    }

    @Override
    public void setAuthParams(CodeData codeData) {
    }

    @Override
    public void doAutoFocus(float x, float y, int width, int height) {
    }

    @Override
    public void setScalingFactor(int scalingFactor) {
    }

    @Override
    public boolean checkCodePositioning(CodeData2D barcode) {
        return false;
    }

    @Override
    public void setAuthScanning(boolean shouldScan) {
    }

    @Override
    public void resetAuthParams() {
    }
}
