/*
 * Immutable holder for one crop result: the cropped SimpleImage, its integer offsets, an optional
 * array of FPoint centers and the CropType. The constructors store the caller's arrays without
 * copying them, and the getters return those same references.
 */
package com.melletra.mobile.android_sdk.core;

import com.melletra.mobile.android_sdk.core.auth.SimpleImage;
import com.melletra.mobile.android_sdk.def.CropType;

public class CropResult {

    private int offsets[];
    private FPoint newPatternCenters[];
    private SimpleImage crop;
    private CropType cropType;


    public CropResult(SimpleImage crop, int offsets[], FPoint[] newPatternCenters, CropType cropType){
        this.crop = crop;
        this.offsets = offsets;
        this.newPatternCenters = newPatternCenters;
        this.cropType = cropType;
    }

    /**
     * This constructor leaves newPatternCenters null, so getNewPatternCenters returns null for
     * results built through it.
     */
    public CropResult(SimpleImage crop, int offsets[], CropType cropType){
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

    public FPoint[] getNewPatternCenters() {
        return newPatternCenters;
    }

    public CropType getCropType() {
        return cropType;
    }
}
