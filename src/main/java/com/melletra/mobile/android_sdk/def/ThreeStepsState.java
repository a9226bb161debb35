/*
 * Lists four scanning steps with ids equal to ordinals, CONTENT 0 to AUTH 3.
 */
package com.melletra.mobile.android_sdk.def;

public enum ThreeStepsState {
    CONTENT(0),
    CENTER_QR(1),
    FIT_QR(2),
    AUTH(3);

    private int stateId;

    ThreeStepsState(int stateId) {
        this.stateId = stateId;
    }

    public int getStateId() {
        return this.stateId;
    }
}
