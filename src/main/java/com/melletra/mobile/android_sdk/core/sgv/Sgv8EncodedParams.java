/*
 * Holds the type-8 layout values: the Sgv7 fields plus a fingerprint location read from index 7.
 * That location drives two answers together, so a value of 2 means fingerprint outside and offset
 * 10, and any other value means inside and offset 0. The reported placeholder width can also grow
 * by two cells, depending on that location and on the border, marker and cell sizes.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public class Sgv8EncodedParams extends FpV2EncodedParams {

    private final int version;
    private final int cellSizeInPixels;
    private final int placeholderSizeCells;
    private final int physicalSize;
    private final int minSpacePix;
    private final int markerSize;
    private final int borderSize;
    private final int fingerprintLocation;

    public Sgv8EncodedParams(int version, int cellSizeInPixels, int placeholderSizeCells, int physicalSize, int minSpacePix, int markerSize, int borderSize, int fingerprintLocation) {
        this.version = version;
        this.cellSizeInPixels = cellSizeInPixels;
        this.placeholderSizeCells = placeholderSizeCells;
        this.physicalSize = physicalSize;
        this.minSpacePix = minSpacePix;
        this.markerSize = markerSize;
        this.borderSize = borderSize;
        this.fingerprintLocation = fingerprintLocation;
    }

    public Sgv8EncodedParams(int[] encodedParams) {
        this.version = encodedParams[0];
        this.cellSizeInPixels = encodedParams[1];
        this.placeholderSizeCells = encodedParams[2];
        this.physicalSize = encodedParams[3];
        this.minSpacePix = encodedParams[4];
        this.markerSize = encodedParams[5];
        this.borderSize = encodedParams[6];
        this.fingerprintLocation = encodedParams[7];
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
    public boolean isFpOutside() {
        return this.fingerprintLocation == 2 ? true :  false;
    }

    @Override
    public int getPlaceholderSizeCells() {
        // Returns the stored width when the fingerprint is outside or the border exceeds the
        // marker by more than the cell size; otherwise it adds 2. For example, border 8, marker 8,
        // cell size 10 and location 0 give 0 > 10, which is false, so a stored 6 becomes 8.
        return this.isFpOutside() || this.borderSize - this.markerSize > this.cellSizeInPixels ? this.placeholderSizeCells : this.placeholderSizeCells + 2;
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

    public int getFingerprintLocation() {
        return fingerprintLocation;
    }

    @Override
    public int getSecureGraphicOffset() {
        return this.fingerprintLocation == 2 ? 10 : 0;
    }

}
