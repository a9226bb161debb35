/*
 * Two scanning steps, WAITING_FOR_PARAMS 0 and AUTH 1, with ids matching ordinals.
 */
package com.melletra.mobile.android_sdk.def;

public enum NoZoomInDPState {
    WAITING_FOR_PARAMS(0),
    AUTH(1);

    private final int stateId;

    NoZoomInDPState(int stateId) {
        this.stateId = stateId;
    }

    public int getStateId() {
        return this.stateId;
    }
}
