/*
 * Task states, each with a numeric code, a hyphenated key used in text and a display label. A
 * key-to-state map is built once when the enum loads.
 */
package com.renvorio.android.enterprise.defs;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum EScmTaskStatus {

    Pending(0, "pending", "Pending"),
    InProgress(1, "in-progress", "In Progress"),
    Completed(2, "complete", "Completed"),
    Failed(3, "failed", "Failed");

    private static final Map<String, EScmTaskStatus> lookup = new HashMap<>();
    private int state;
    private String keyName;
    private String localName;

    static {
        // Keys the map by keyName, so lookups must match strings such as "in-progress" exactly,
        // including case.
        for (EScmTaskStatus s : EScmTaskStatus.values()) {
            lookup.put(s.getKeyName(), s);
        }
    }

    private EScmTaskStatus(int state, String keyName, String localName) {
        this.state = state;
        this.keyName = keyName;
        this.localName = localName;
    }

    public static EScmTaskStatus get(String statusName) {
        // A null or empty name is treated as InProgress, while any other unknown name returns
        // null.
        if (TextUtils.isEmpty(statusName)) {
            return InProgress;
        }
        return lookup.get(statusName);
    }

    public int getState() {
        return state;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getLocalName() {
        return localName;
    }
}
