// Stand-in: the vendor SDK's AutoFitSurfaceView (a camera preview that keeps the camera's aspect ratio); here a
// plain SurfaceView.
package com.melletra.mobile.android_sdk.camera;

import android.content.Context;
import android.view.SurfaceView;

public class AutoFitSurfaceView extends SurfaceView {
    public AutoFitSurfaceView(Context context) {
        super(context);
    }
}
