/*
 * Holds the state of the three-step scan flow as a table lookup. Code not centered is event 0,
 * zoom finished 1 and light on 2. switchState replaces currentState with the entry for the current
 * state id and event under a class-wide lock, and throws IllegalArgumentException on a null entry.
 */
package com.melletra.mobile.android_sdk.controllers;

import com.melletra.mobile.android_sdk.def.ThreeStepsState;

public class ThreeStepsFlowStateMachine {
    private ThreeStepsState currentState;
    /**
     * Rows 0 and 1 send event 0 to CENTER_QR and event 1 to FIT_QR, and differ only on event 2
     * (CONTENT versus CENTER_QR). Row 2 accepts only event 2, giving AUTH. Row 3 accepts nothing,
     * so a state with id 3 stays put until the machine is replaced.
     */
    private final ThreeStepsState[][] stateArguments = {
            {ThreeStepsState.CENTER_QR, ThreeStepsState.FIT_QR, ThreeStepsState.CONTENT},
            {ThreeStepsState.CENTER_QR, ThreeStepsState.FIT_QR, ThreeStepsState.CENTER_QR},
            {null, null, ThreeStepsState.AUTH},
            {null, null, null},
    };
    /**
     * The lock is static, so transitions on every instance share one monitor.
     */
    private static final Object OBJ_LOCK  = new Object();

    public ThreeStepsFlowStateMachine(){
        this.currentState = ThreeStepsState.CONTENT;
    }

    public ThreeStepsFlowStateMachine(ThreeStepsState currentState){
        this.currentState = currentState;
    }

    public void triggerCodeNotCentered(){
        switchState(0);
    }

    public void triggerZoomFinished(){
        switchState(1);
    }

    public void triggerLightIsOn(){
        switchState(2);
    }

    private void switchState(int eventId){
        synchronized (OBJ_LOCK){
            ThreeStepsState nextState = stateArguments[this.currentState.getStateId()][eventId];
            if (nextState == null){
                throw new IllegalArgumentException("Illegal transition: this state cannot receive this event! Current state: "+this.currentState.name()+" event id: "+eventId);
            }
            this.currentState = nextState;
        }
    }

    public ThreeStepsState getCurrentState(){
        synchronized (OBJ_LOCK){
            return this.currentState;
        }
    }



}
