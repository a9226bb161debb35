/*
 * Wraps the message string of a QR image response; the field is final and set only by the
 * constructor, so the value cannot change after creation.
 */
package com.melletra.mobile.android_api.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QrImageResult {
    @Expose
    @SerializedName("message")
    private final String resultMessage;

    public QrImageResult(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
