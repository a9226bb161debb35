/*
 * Lists six scanning steps, each with an id equal to its ordinal, CONTENT 0 through AUTH 5.
 */
package com.melletra.mobile.android_sdk.def;

public enum DoublePingState {
    CONTENT(0),
    CENTER_QR(1),
    WAITING_FOR_PARAMS(2),
    FIT_QR(3),
    NEEDS_PARAMS(4),
    AUTH(5);

    private int stateId;

    DoublePingState(int stateId) {
        this.stateId = stateId;
    }

    public int getStateId() {
        return this.stateId;
    }
}
