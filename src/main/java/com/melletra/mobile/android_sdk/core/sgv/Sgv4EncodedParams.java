/*
 * Holds the type-4 layout values for FpV2EncodedParams, built from a decoded seven-entry array or
 * from explicit arguments in the same order. The layout queries return stored fields, but the
 * secure graphic offset is fixed at 0 and the fingerprint is always reported inside.
 * getMinSpacePix and getBorderSize are extra getters outside the abstract contract.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public class Sgv4EncodedParams extends FpV2EncodedParams {

    private final int version;
    private final int cellSizeInPixels;  // size of cell in pixels
    private final int placeholderSizeCells;  // width of grayscale placeholder in cells
    private final int physicalSize;  // width of the entire secure graphic in cells
    private final int minSpacePix;  // minimum space between QR code and fp/grayscale
    private final int markerSize;  // size of marker squares in cells
    private final int borderSize; // size of border around QR in cells

    public Sgv4EncodedParams(int version, int cellSizeInPixels, int placeholderSizeCells, int physicalSize, int minSpacePix, int markerSize, int borderSize) {
        this.version = version;
        this.cellSizeInPixels = cellSizeInPixels;
        this.placeholderSizeCells = placeholderSizeCells;
        this.physicalSize = physicalSize;
        this.minSpacePix = minSpacePix;
        this.markerSize = markerSize;
        this.borderSize = borderSize;
    }

    /**
     * Index order matches the explicit constructor's parameter order; an array shorter than seven
     * entries throws ArrayIndexOutOfBoundsException.
     */
    public Sgv4EncodedParams(int[] encodedParams) {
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
        // Fixed at 0 for this version, where Sgv7EncodedParams returns 10 and Sgv8 and Sgv9 derive
        // it from their own fields.
        return 0;
    }

    @Override
    public boolean isFpOutside() {
        return false;
    }

}
