/*
 * Two animation commands, start and stop, carrying the fixed integer codes 0 and 1.
 */
package com.renvorio.android.enterprise.defs;

public enum AnimationState {

    START_ANIMATION(0),
    STOP_ANIMATION(1);


    private int state;
    AnimationState(int state){
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
