/*
 * Carries one crop from the cropping step: the cropped image, its offsets, its CropType (FP or QR)
 * and, when given, new pattern centres.
 */
package com.melletra.mobile.android_sdk.core.auth;

import com.google.zxing.ResultPoint;

public class CropResult {
    public static enum CropType { FP, QR };
    private SimpleImage crop;
    private int[] offsets;
    private CropType cropType;
    private ResultPoint[] newPatternCenters;

    public CropResult(SimpleImage crop, int[] offsets, ResultPoint[] corners, CropType cropType) {
        this.crop = crop;
        this.offsets = offsets;
        this.newPatternCenters = corners;
        this.cropType = cropType;
    }

    /**
     * Leaves newPatternCenters null, so getNewPatternCenters returns null for crops built with
     * this constructor.
     */
    public CropResult(SimpleImage crop, int[] offsets, CropType cropType) {
        this.crop = crop;
        this.offsets = offsets;
        this.cropType = cropType;
    }

    public SimpleImage getCrop() {
        return crop;
    }

    public int[] getOffsets() {
        return offsets;
    }

    public ResultPoint[] getNewPatternCenters() {
        return newPatternCenters;
    }

    public CropType getCropType() {
        return cropType;
    }
}
