// Stand-in: the vendor SDK's CameraManager interface (the common face of its device camera managers); here the call
// its ProcessHandler makes: handing a manager back the result of a processed frame on the main thread.
package com.melletra.mobile.android_sdk.camera;

import android.os.Message;

/** A device camera manager that takes back the results of its processed frames. */
public interface CameraManager {
    void manageCamResult(Message msg);
}
