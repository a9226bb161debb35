package com.melletra.mobile.android_sdk.util;

import android.os.Build;

/** The phone that sends a capture: model, kernel, OS name and version (no IMEI is read). */
public class DeviceInfo {
    private final String model = Build.MODEL;
    private final String kernelVersion = System.getProperty("os.version");
    private final String imei = null;
    private final String os = "Android";
    private final String osVersion = Build.VERSION.RELEASE;

    public String getModel() {
        return model;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
