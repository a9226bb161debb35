/*
 * Holds the type-7 layout values, with the same seven fields and array order as Sgv4EncodedParams.
 * The two differ only in their fixed answers: this class always reports the fingerprint outside
 * and a secure graphic offset of 10.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public class Sgv7EncodedParams extends FpV2EncodedParams {

    private final int version;
    private final int cellSizeInPixels;
    private final int placeholderSizeCells;
    private final int physicalSize;
    private final int minSpacePix;
    private final int markerSize;
    private final int borderSize;

    public Sgv7EncodedParams(int version, int cellSizeInPixels, int placeholderSizeCells, int physicalSize, int minSpacePix, int markerSize, int borderSize) {
        this.version = version;
        this.cellSizeInPixels = cellSizeInPixels;
        this.placeholderSizeCells = placeholderSizeCells;
        this.physicalSize = physicalSize;
        this.minSpacePix = minSpacePix;
        this.markerSize = markerSize;
        this.borderSize = borderSize;
    }

    /**
     * Reads indices 0 to 6 as version, cell size, placeholder width, physical size, minimum
     * spacing, marker size and border size; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public Sgv7EncodedParams(int[] encodedParams) {
        this.version = encodedParams[0];
        this.cellSizeInPixels = encodedParams[1];
        this.placeholderSizeCells = encodedParams[2];
        this.physicalSize = encodedParams[3];
        this.minSpacePix = encodedParams[4];
        this.markerSize = encodedParams[5];
        this.borderSize = encodedParams[6];
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public int getCellSizeInPixels() {
        return cellSizeInPixels;
    }

    @Override
    public int getPlaceholderSizeCells() {
        return placeholderSizeCells;
    }

    @Override
    public int getPhysicalSize() {
        return physicalSize;
    }

    public int getMinSpacePix() {
        return minSpacePix;
    }

    @Override
    public int getMarkerSize() {
        return markerSize;
    }

    public int getBorderSize() {
        return borderSize;
    }

    @Override
    public int getSecureGraphicOffset() {
        // Constant, and equal to what Sgv8EncodedParams returns when its fingerprint location is
        // 2, the case where that class also reports the fingerprint outside.
        return 10;
    }

    @Override
    public boolean isFpOutside() {
        return true;
    }

}
