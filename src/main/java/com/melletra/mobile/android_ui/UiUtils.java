package com.melletra.mobile.android_ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Unit conversions and tinting for the scanning UI. */
public class UiUtils {

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2Dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** Tints the image with the colour resource. */
    public static void changeImgColor(Context context, ImageView imageView, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}
