/*
 * Holds mutable data for one code: a message, encoded parameters with a separate flag for whether
 * they exist, a server settings flag and a blur threshold bias. The constructor sets all of them
 * together, and setters change them afterwards.
 */
package com.melletra.mobile.android_sdk.def;

import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;

public class CodeData {

    private String message;
    private EncodedParams encodedParams;
    /**
     * Stored apart from encodedParams, and no setter keeps this flag and that reference in step.
     */
    private boolean hasEncodedParams;
    /**
     * Passed through as given, because the class applies no range to it.
     */
    private int blurThresholdBias;

    private boolean hasServerSettings;

    public CodeData(
            String message,
            EncodedParams encodedParams,
            boolean hasEncodedParams,
            boolean hasServerSettings,
            int blurThresholdBias
    ) {
        this.message = message;
        this.encodedParams = encodedParams;
        this.hasEncodedParams = hasEncodedParams;
        this.hasServerSettings = hasServerSettings;
        this.blurThresholdBias = blurThresholdBias;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EncodedParams getEncodedParams() {
        return encodedParams;
    }

    public void setEncodedParams(EncodedParams encodedParams) {
        this.encodedParams = encodedParams;
    }

    public boolean hasEncodedParams() {
        return hasEncodedParams;
    }

    public void setHasEncodedParams(boolean hasEncodedParams) {
        this.hasEncodedParams = hasEncodedParams;
    }

    public int getBlurThresholdBias() {
        return blurThresholdBias;
    }

    public void setBlurThresholdBias(int blurThresholdBias) {
        this.blurThresholdBias = blurThresholdBias;
    }

    public boolean hasServerSettings() {
        return hasServerSettings;
    }

    public void setHasServerSettings(boolean hasServerSettings) {
        this.hasServerSettings = hasServerSettings;
    }

}
