package com.melletra.mobile.android_sdk.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Device helpers of the SDK. */
public class SystemUtils {

    /** The default display's size in pixels (x: width, y: height). */
    public static Point getDefaultDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
