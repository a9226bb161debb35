/*
 * Adds placeholder, physical size, marker size and offset queries implemented by versions 4, 7, 8,
 * 9.
 */
package com.melletra.mobile.android_sdk.core.sgv;

public abstract class FpV2EncodedParams extends EncodedParams {

    public abstract int getPlaceholderSizeCells();

    public abstract int getPhysicalSize();

    public abstract int getMarkerSize();

    public abstract int getSecureGraphicOffset();

}
