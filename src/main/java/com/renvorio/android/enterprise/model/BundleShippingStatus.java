/*
 * Shipping states for a bundle, each carrying a fixed integer code from 0 to 2 that getType
 * returns.
 */
package com.renvorio.android.enterprise.model;

public enum BundleShippingStatus {
    UNSHIPPED(0),
    SHIPPED(1),
    RECEIVED(2);

    private int type;
    BundleShippingStatus(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
}
