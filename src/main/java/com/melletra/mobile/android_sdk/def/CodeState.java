/*
 * Lists the possible read results for a code, each paired with an integer.
 */
package com.melletra.mobile.android_sdk.def;

import java.io.Serializable;

public enum CodeState implements Serializable {
    UNREADABLE(0),
    OK(1),
    TOO_SMALL(2),
    BLURRY(3),
    NOT_PROPRIETARY(4),
    FP_NOT_IN_FRAME(5),
    NO_AUTH(6),
    GLARE(7),
    NOT_PARAMETRIZED(8),
    TOO_BIG (9);

    /**
     * For every constant this equals its ordinal, from UNREADABLE 0 to TOO_BIG 9.
     */
    private int state;

    CodeState(int state) {
        this.state = state;
    }

    public int getState(){
        return state;
    };
}
