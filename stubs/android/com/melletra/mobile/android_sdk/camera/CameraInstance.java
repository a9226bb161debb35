// Stand-in: the vendor SDK's CameraInstance (opens the device camera with Android's Camera API 1 and delivers its
// preview frames, zoom, torch and focus); here a camera that opens nothing and delivers no frames.
package com.melletra.mobile.android_sdk.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Size;

@SuppressWarnings("deprecation")
public class CameraInstance {

    public CameraInstance(Context context, boolean consistentZoom, Point displaySize, AutoFitSurfaceView previewSurface,
                          Camera.PreviewCallback previewCallback, CameraInstanceListener listener) {
    }

    public CameraInstance(Context context, boolean consistentZoom, Point displaySize, AutoFitSurfaceView previewSurface,
                          Camera.PreviewCallback previewCallback, CameraInstanceListener listener, float desiredZoom) {
    }

    /** Always stopped: nothing is opened. */
    public boolean isCameraStopped() {
        return true;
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

    public void setZoom(int zoomIndex) {
    }

    public interface CameraInstanceListener {
        void onProcessingImageSizeReady(Size previewSize, float zoomRatio, int zoomIndex);
    }
}
