package com.melletra.mobile.android_sdk.camera.capture;

/**
 * Camera operations used by the manager. doAutoFocus takes the texture height before the width.
 */
public interface Camera2InstanceInterface {
    /**
     * Starts the camera session. This must be called before images can be processed.
     */
    void startCamera();

    /**
     * Release the camera & stops images from being produced
     */
    void releaseCamera();

    /**
     * Turn torch on or off while camera is active
     */
    void setTorchOnOff(boolean torchOn);

    /**
     * Perform focus at the given point
     */
    void doAutoFocus(float x, float y, int textureHeight, int textureWidth);

    /**
     * Take a still picture from the camera
     */
    void takePicture();
}
