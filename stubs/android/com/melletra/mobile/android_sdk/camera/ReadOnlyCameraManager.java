// Stand-in: the vendor SDK's ReadOnlyCameraManager (reads barcodes from the device camera's frames through its native
// code processors); here a camera that opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.view.View;

import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.BarcodeFormatST;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.util.BaseMatcher;
import com.melletra.mobile.android_sdk.util.ModelSettingsManager;

import java.util.List;

public class ReadOnlyCameraManager implements CameraManager {

    private final View previewView;

    private ReadOnlyCameraManager(Builder builder) {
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

    public interface ManagerCallback {
        void onCameraResult(ProcessingStatus status, BarcodeData data);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity, ModelSettingsManager modelSettings, ManagerCallback managerCallback) {
            this.activity = activity;
        }

        public Builder formatList(List<BarcodeFormatST> formats) {
            return this;
        }

        public Builder tryHarder(boolean tryHarder) {
            return this;
        }

        public Builder matchers(List<BaseMatcher> matchers) {
            return this;
        }

        public ReadOnlyCameraManager build() throws CameraAccessException {
            return new ReadOnlyCameraManager(this);
        }
    }
}
