/*
 * Holds the minimal type-6 parameters, only a version and a cell size in pixels, read from the
 * first two array entries or passed directly; the fingerprint is always reported inside.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public class Sgv6EncodedParams extends EncodedParams {

    private final int version;
    private final int cellSizeInPixels;

    public Sgv6EncodedParams(int[] encodedParams) {
        this.version = encodedParams[0];
        this.cellSizeInPixels = encodedParams[1];
    }

    public Sgv6EncodedParams(int version, int cellSizeInPixels) {
        this.version = version;
        this.cellSizeInPixels = cellSizeInPixels;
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
        return false;
    }

}
