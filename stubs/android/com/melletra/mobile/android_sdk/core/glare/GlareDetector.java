// Stand-in: the vendor SDK's GlareDetector (measures the share of a code's area washed out by glare, natively); here
// a detector that finds no glare.
package com.melletra.mobile.android_sdk.core.glare;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_ui.ROI;

public class GlareDetector {

    /** No glare: 0. */
    public float detectGlare(byte[] image, int imageWidth, ROI roi) {
        return 0f;
    }

    /** No glare: 0. */
    public float detectGlareInRoi(SimpleImage image, ROI roi) {
        return 0f;
    }
}
