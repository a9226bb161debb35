/*
 * Base type for versioned parameter sets, exposing version, cell size and fingerprint placement.
 */
package com.melletra.mobile.android_sdk.core.sgv;

import java.io.Serializable;

public abstract class EncodedParams implements Serializable {

    public abstract int getVersion();

    public abstract int getCellSizeInPixels();

    public abstract boolean isFpOutside();

}
