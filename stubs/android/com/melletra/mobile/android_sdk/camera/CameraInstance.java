// Stand-in: the vendor SDK's CameraInstance (opens the device camera with Android's Camera API 1 and delivers its
// preview frames, zoom, torch and focus). Here the camera sees a picture (PictureFrames, -Dcamera.image): started,
// it reports its preview size to its listener and then hands NV21 preview frames to the Camera.PreviewCallback,
// again and again until released, with the Camera that the callback gives the buffer back to. Torch, focus and zoom
// are accepted and change nothing.
package com.melletra.mobile.android_sdk.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Size;

import java.util.Arrays;

@SuppressWarnings("deprecation")
public class CameraInstance {
    private final Camera.PreviewCallback previewCallback;
    private final CameraInstanceListener listener;
    private final PictureFrames frames = new PictureFrames();
    private Camera camera;

    public CameraInstance(Context context, boolean consistentZoom, Point displaySize, AutoFitSurfaceView previewSurface,
                          Camera.PreviewCallback previewCallback, CameraInstanceListener listener) {
        this.previewCallback = previewCallback;
        this.listener = listener;
    }

    public CameraInstance(Context context, boolean consistentZoom, Point displaySize, AutoFitSurfaceView previewSurface,
                          Camera.PreviewCallback previewCallback, CameraInstanceListener listener, float desiredZoom) {
        this(context, consistentZoom, displaySize, previewSurface, previewCallback, listener);
    }

    public boolean isCameraStopped() {
        return frames.isStopped();
    }

    public void startCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        Camera opened = camera;
        byte[] luminance = PictureFrames.luminance();
        byte[] nv21 = Arrays.copyOf(luminance, luminance.length * 3 / 2);
        Arrays.fill(nv21, luminance.length, nv21.length, (byte) 128);
        frames.pictureChanged();
        frames.start(() -> listener.onProcessingImageSizeReady(PictureFrames.SIZE, PictureFrames.ZOOM, 0), () -> {
            if (frames.pictureChanged()) {
                byte[] seen = PictureFrames.luminance();
                System.arraycopy(seen, 0, nv21, 0, seen.length);
            }
            previewCallback.onPreviewFrame(nv21.clone(), opened);
        });
    }

    public void releaseCamera() {
        frames.stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void setTorchOnOff(boolean on) {
    }

    public void doAutoFocus(float x, float y, int viewWidth, int viewHeight) {
    }

    /** The zoom is reached at once: the handler hears that it has finished. */
    public void doSmoothZoomIn(Handler zoomFinishedHandler) {
        zoomFinishedHandler.sendEmptyMessage(0);
    }

    public void setNoZoom() {
    }

    public void setZoom(int zoomIndex) {
    }

    public interface CameraInstanceListener {
        void onProcessingImageSizeReady(Size previewSize, float zoomRatio, int zoomIndex);
    }
}
