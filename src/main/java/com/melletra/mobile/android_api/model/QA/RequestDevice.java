/*
 * Describes the calling device for a request as a numeric type and an upper-cased model string,
 * either passed in by the caller or read from android.os.Build.
 */
package com.melletra.mobile.android_api.model.QA;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class RequestDevice {
    @Expose
    @SerializedName("type")
    private int deviceType = 0;

    @Expose
    @SerializedName("model_number")
    private String modelNumber;

    @SuppressWarnings("unused")
    public RequestDevice(int deviceType, String modelNumber) {
        this.deviceType = deviceType;
        this.modelNumber = modelNumber;
    }

    /**
     * Leaves deviceType at its default of 0 and fills modelNumber from the running device.
     */
    @SuppressWarnings("unused")
    public RequestDevice() {
        this.modelNumber = getDeviceModelId();
    }

    /**
     * Adds the manufacturer in front unless the model already starts with it, and the check is
     * case-sensitive: manufacturer "Acme" with model "Acme X1" gives "ACME X1", and with model
     * "X1" also gives "ACME X1". Locale.ROOT keeps the upper-casing independent of the device
     * language.
     */
    private String getDeviceModelId() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase(Locale.ROOT);
        } else {
            return (manufacturer + " " + model).toUpperCase(Locale.ROOT);
        }
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }
}
