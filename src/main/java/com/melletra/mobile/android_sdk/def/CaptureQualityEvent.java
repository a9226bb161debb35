/*
 * Gives each capture quality event an integer code and looks events up by that code.
 */
package com.melletra.mobile.android_sdk.def;

import android.util.SparseArray;

public enum CaptureQualityEvent {
    NONE(0),
    TOO_BLURRY(1),
    TIMEOUT_STRUGGLING(2),
    TIMEOUT_LOW_ACTIVITY(3),
    TIMEOUT_LOW_QUALITY(4);

    /**
     * Built once at class load from every constant. valueOf(3) yields TIMEOUT_LOW_ACTIVITY, and a
     * code with no constant, such as 9, yields null.
     */
    private static final SparseArray<CaptureQualityEvent> sparseArray = new SparseArray<>();

    static {
        for (CaptureQualityEvent i : values()) {
            sparseArray.put(i.value, i);
        }
    }

    public static CaptureQualityEvent valueOf(int value) {
        return sparseArray.get(value);
    }

    private int value;

    CaptureQualityEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
