// Stand-in: the vendor SDK's Camera2Instance (opens the device camera with Android's Camera2 API and delivers its
// frames, zoom, torch and focus); here a camera that opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.camera;

import android.app.Activity;
import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.os.Handler;
import android.util.Size;

public class Camera2Instance {

    private Camera2Instance() {
    }

    public void startCamera() {
    }

    public void releaseCamera() {
    }

    public void setTorchOnOff(boolean on) {
    }

    public void doAutoFocus(float x, float y, int viewWidth, int viewHeight) {
    }

    public void doSmoothZoomIn(Handler zoomFinishedHandler) {
    }

    public void setNoZoom() {
    }

    public interface Camera2InstanceListener {
        void onImageAvailable(Image image, CaptureResult result);

        void onProcessingImageSizeReady(Size processingImageSize, float zoomFactor);

        void onPreviewImageSizeReady(Size previewImageSize, Size captureSize, float scaleFactor);

        void onCameraParamsKnown(float[] cameraParams);
    }

    public static class Builder {

        public Builder(Activity activity, Camera2InstanceListener listener, AutoFitTextureView textureView) {
        }

        public Builder startZoomedOut(boolean startZoomedOut) {
            return this;
        }

        public Builder startWithTorchOn(boolean startWithTorchOn) {
            return this;
        }

        public Builder desiredZoom(float desiredZoom) {
            return this;
        }

        public Builder useDummyOutput(boolean useDummyOutput) {
            return this;
        }

        public Builder desiredCameraId(String cameraId) {
            return this;
        }

        public Builder desiredPhysicalCameraId(String physicalCameraId) {
            return this;
        }

        public Camera2Instance build() {
            return new Camera2Instance();
        }
    }
}
