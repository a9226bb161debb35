// Stand-in: the vendor SDK's CameraManager interface (the common face of its device camera managers); here the calls
// its stand-in managers answer.
package com.melletra.mobile.android_sdk.camera;

import android.view.View;

/** A device camera that reads codes from its frames. */
public interface CameraManager {
    void startCamera();

    void releaseCamera();

    void restartProcessing();

    void pauseProcessing();

    <T extends View> T getPreviewView();

    void setCameraTorchModeOnOff(boolean on);

    void doAutoFocus(float x, float y, int width, int height);
}
