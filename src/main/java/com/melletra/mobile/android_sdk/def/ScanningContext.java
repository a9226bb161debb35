/*
 * Tags scanning as AUTH (0) or CONTENT (1) and converts codes back to constants.
 */
package com.melletra.mobile.android_sdk.def;

import android.util.SparseArray;

public enum ScanningContext {
    AUTH(0),
    CONTENT(1);

    private static final SparseArray<ScanningContext> sparseArray = new SparseArray<>();

    static {
        for (ScanningContext i : values()) {
            sparseArray.put(i.value, i);
        }
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static ScanningContext valueOf(int value) {
        return sparseArray.get(value);
    }

    private int value;

    ScanningContext(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
