/*
 * Lists the reasons a code can be blacklisted, each with a numeric value, an English description
 * and a translation key, and turns a raw index back into a reason.
 */
package com.renvorio.android.enterprise.defs;

/**
 * @Title: BlacklistReason
 */
public enum BlacklistReason {
    NONE(0, "None", "CONSTANT.blacklisted_reason.none"),
    COUNTERFEIT(1, "Counterfeits Detected", "CONSTANT.blacklisted_reason.counterfeits_detected"),
    LOW_QUALITY(2, "Low Quality", "CONSTANT.blacklisted_reason.low_quality"),
    OVERPRINT(3, "Overprint", "CONSTANT.blacklisted_reason.overprint"),
    STOLEN(4, "Stolen", "CONSTANT.blacklisted_reason.stolen"),
    DAMAGE(5, "Damage", "CONSTANT.blacklisted_reason.damaged"),
    LOST(6, "Lost", "CONSTANT.blacklisted_reason.lost"),
    MISPRINT(7, "Misprint", "CONSTANT.blacklisted_reason.misprint"),
    NOT_SOLD(8, "Not Sold", "CONSTANT.blacklisted_reason.not_sold"),
    WO_CANCELLED(9, "WO Failed", "CONSTANT.blacklisted_reason.wo_canceled"),
    MAXIMUM_SCAN_COUNT_EXCEEDED(10, "Maximum scan count exceeded", "CONSTANT.blacklisted_reason.maximum_scan_count_exceeded"),
    ERROR(99, "Wrong index", "Wrong index");

    private int value;
    private String description;
    private String txKey;

    BlacklistReason(int value, String description, String txKey) {
        this.value = value;
        this.description = description;
        this.txKey = txKey;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getTxKey() {
        return txKey;
    }

    /**
     * Looks up by declaration position, not by the value field. Index 10 gives
     * MAXIMUM_SCAN_COUNT_EXCEEDED, and 11 gives ERROR because ERROR is the last constant. Any
     * index from 12 up, including 99, also falls back to ERROR.
     */
    public static BlacklistReason getByIndex(int index) {
        if (index > BlacklistReason.values().length - 1) return ERROR;
        return BlacklistReason.values()[index];
    }
}
