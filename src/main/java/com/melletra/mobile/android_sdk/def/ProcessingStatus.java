/*
 * Pairs four processing outcomes with integer codes and resolves a code back to its outcome.
 */
package com.melletra.mobile.android_sdk.def;

import android.util.SparseArray;

public enum ProcessingStatus {
    COMPLETED(0),
    IN_PROGRESS(1),
    UNSUPPORTED(2),
    BLOCKED(3);

    private static final SparseArray<ProcessingStatus> sparseArray = new SparseArray<>();

    static {
        for (ProcessingStatus i : values()) {
            sparseArray.put(i.value, i);
        }
    }

    /**
     * Reads the table filled at class load: 3 gives BLOCKED, and any unlisted code gives null.
     */
    public static ProcessingStatus valueOf(int value) {
        return sparseArray.get(value);
    }

    private int value;

    ProcessingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
