/*
 * Three activation states, each carrying its integer code 0, 1 or 2, read back through getType.
 */
package com.renvorio.android.enterprise.common.models;

public enum BundleActivationStatus {
    INACTIVE(0),
    ACTIVE(1),
    BLACKLISTED(2);

    private int type;
    BundleActivationStatus(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
