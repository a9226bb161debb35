/*
 * Carries the outcome of one blur test: a flag set when the sharpness score fell below the
 * threshold, and the score itself.
 */
package com.melletra.mobile.android_sdk.core.blur;

public class BlurData {

    private boolean isBlurry;
    private float score;

    BlurData(boolean isBlurry, float score)
    {
        this.isBlurry = isBlurry;
        this.score = score;
    }

    public boolean isBlurry()
    {
        return this.isBlurry;
    }

    public float getScore()
    {
        return this.score;
    }
}
