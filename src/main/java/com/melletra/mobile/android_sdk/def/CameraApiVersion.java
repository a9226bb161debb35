/*
 * Maps camera API versions to integer codes both ways, and Gson writes each constant as its
 * numeric string.
 */
package com.melletra.mobile.android_sdk.def;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum CameraApiVersion {
    @SerializedName("0")
    NONE(0),
    @SerializedName("1")
    CAMERA_V1(1),
    @SerializedName("2")
    CAMERA_V2(2);

    /**
     * Filled once in the static block, so lookup by int is direct: 2 gives CAMERA_V2, and an
     * unlisted code such as 5 gives null.
     */
    private static final Map<Integer, CameraApiVersion> map = new HashMap<>();

    static {
        for (CameraApiVersion apiVersion : CameraApiVersion.values()) {
            map.put(apiVersion.value, apiVersion);
        }
    }

    public static CameraApiVersion valueOf(int apiValue) {
        return map.get(apiValue);
    }

    private final int value;

    CameraApiVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
