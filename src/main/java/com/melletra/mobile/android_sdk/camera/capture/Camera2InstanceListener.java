package com.melletra.mobile.android_sdk.camera.capture;

import android.hardware.camera2.CaptureResult;
import android.media.Image;
import android.util.Size;

/**
 * Receives camera events. Each Image handed to onImageAvailable has to be closed by the listener,
 * either at once or after processing.
 */
public interface Camera2InstanceListener {
    /**
     * Callback for when a new image is available from the camera
     *
     * @see CaptureCamera2Manager#pauseProcessing()
     */
    void onImageAvailable(Image image, CaptureResult result);

    /**
     * Callback for when the size of the {@link Image} that will be pulled from the ImageReader has
     * been determined. This is used to initialize the sized image buffers that will be reused
     * on each frame
     */
    void onProcessingImageSizeReady(Size size, float trueZoom);

    /**
     * Callback for when the preview screen dimensions have been determined
     */
    void onPreviewImageSizeReady(Size previewSize, Size captureSize, float realZoom);

    /**
     * Callback for when the camera intrinsic properties are known
     */
    void onCameraParamsKnown(float[] cameraParams);
}
