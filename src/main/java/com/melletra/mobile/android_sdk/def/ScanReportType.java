/*
 * Report kinds with stable integer codes; a map filled once when the enum loads lets valueOf(int)
 * turn a code back into its constant, returning null for any code other than 0 or 1.
 */
package com.melletra.mobile.android_sdk.def;

import java.util.HashMap;
import java.util.Map;

public enum ScanReportType {
    AUTH(0),
    CONTENT(1);
    private static final Map<Integer,ScanReportType> map = new HashMap<>();
    static {
        for (ScanReportType legEnum : ScanReportType.values()) {
            map.put(legEnum.value, legEnum);
        }
    }
    private int value;
    ScanReportType(int value) {
        this.value = value;
    }
    public static ScanReportType valueOf(int leg) {
        return map.get(leg);
    }
    public int getValue() {
        return value;
    }
}
