// Stand-in: the vendor SDK's AutoFitTextureView (a camera preview that keeps the camera's aspect ratio); here a
// plain TextureView.
package com.melletra.mobile.android_sdk.camera;

import android.content.Context;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context) {
        super(context);
    }
}
