// Stand-in: the vendor SDK's FRBD (its native blob-detector filter that finds a secure graphic's markers in an
// image); here a filter whose response is flat, so no marker stands out.
package com.melletra.mobile.android_sdk.core.blur;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;

public class FRBD {

    /** A flat (all-zero) response, one value per pixel. */
    public static int[] process(SimpleImage image, float sigma, boolean darkBlobs, boolean normalize) {
        return new int[image.getWidth() * image.getHeight()];
    }

    /** A flat (all-zero) response, one value per pixel. */
    public static int[] process(SimpleImage image, int radius, float sigma, boolean normalize) {
        return new int[image.getWidth() * image.getHeight()];
    }
}
