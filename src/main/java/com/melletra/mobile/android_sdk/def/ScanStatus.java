/*
 * Scan states with integer codes 0 to 3; the static map filled from values() backs valueOf(int),
 * which returns null for an unknown code, unlike the built-in valueOf(String), which throws.
 */
package com.melletra.mobile.android_sdk.def;

import java.util.HashMap;
import java.util.Map;

public enum ScanStatus {
    COMPLETED_RESULT(0),
    IN_PROGRESS(1),
    UNSUPPORTED_RESULT(2),
    BLOCKED(3);

    private static final Map<Integer,ScanStatus> map = new HashMap<>();
    static {
        for (ScanStatus legEnum : ScanStatus.values()) {
            map.put(legEnum.value, legEnum);
        }
    }
    private int value;
    ScanStatus(int value) {
        this.value = value;
    }
    public static ScanStatus valueOf(int leg) {
        return map.get(leg);
    }
    public int getValue() {
        return value;
    }
}
