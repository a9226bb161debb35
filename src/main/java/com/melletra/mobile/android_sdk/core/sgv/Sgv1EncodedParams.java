/*
 * Holds the type-1 parameters: version, four densities, a starting threshold, cell size and
 * placeholder width. It does not extend FpV2EncodedParams and always reports the fingerprint
 * inside.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public class Sgv1EncodedParams extends EncodedParams {

    private final int version;
    private final int[] densities;  // max expected density for each fingerprint type t = 0..3
    private final int initialThreshold;
    private final int cellSizeInPixels;
    private final int placeholderSizeCells;  // width of grayscale placeholder in cells

    /**
     * Expects at least eight entries in type-1 config order, with the densities at indices 1 to 4;
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public Sgv1EncodedParams(int[] encodedParams) {
        this.version = encodedParams[0];
        this.densities = new int[]{encodedParams[1], encodedParams[2], encodedParams[3], encodedParams[4]};
        this.initialThreshold = encodedParams[5];
        this.cellSizeInPixels = encodedParams[6];
        this.placeholderSizeCells = encodedParams[7];
    }

    public Sgv1EncodedParams(int version, int[] densities, int initialThreshold, int cellSizeInPixels, int placeholderSizeCells) {
        this.version = version;
        // Stores the caller's array itself, so later changes to it show through getDensities.
        this.densities = densities;
        this.initialThreshold = initialThreshold;
        this.cellSizeInPixels = cellSizeInPixels;
        this.placeholderSizeCells = placeholderSizeCells;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public int getCellSizeInPixels() {
        return cellSizeInPixels;
    }

    public int[] getDensities() {
        return densities;
    }

    public int getInitialThreshold() {
        return initialThreshold;
    }

    public int getPlaceholderSizeCells() {
        return placeholderSizeCells;
    }

    @Override
    public boolean isFpOutside() {
        return false;
    }
}
