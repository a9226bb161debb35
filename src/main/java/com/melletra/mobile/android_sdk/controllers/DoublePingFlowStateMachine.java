/*
 * Tracks the double-ping scanning flow as a table-driven state machine. Each trigger method passes
 * a fixed event id from 0 to 6 to switchState, which looks up the next state in stateArguments
 * while holding a lock. A null entry makes the trigger throw IllegalArgumentException and leaves
 * the current state unchanged. A machine starts in CONTENT unless another state is passed to the
 * constructor.
 */
package com.melletra.mobile.android_sdk.controllers;

import com.melletra.mobile.android_sdk.def.DoublePingState;

/**
 * Transition table: rows are indexed by the current state id, columns by the event id.
 * A null entry marks a transition that is not allowed.
 */

public class DoublePingFlowStateMachine {
    private DoublePingState currentState;
    /**
     * There are seven columns, one per trigger in declaration order: not centered 0, zoom usable
     * 1, zoom unusable 2, light on 3, different unusable 4, different usable 5, got params 6. The
     * first two rows accept every event. Rows 2 and 3 reject events 0 to 2, and rows 4 and 5
     * reject events 0 to 3.
     */
    private final DoublePingState[][] stateArguments = {
            {DoublePingState.CENTER_QR, DoublePingState.FIT_QR, DoublePingState.WAITING_FOR_PARAMS,
                    DoublePingState.CONTENT, DoublePingState.CONTENT, DoublePingState.CONTENT, DoublePingState.CONTENT},
            {DoublePingState.CENTER_QR, DoublePingState.FIT_QR, DoublePingState.WAITING_FOR_PARAMS,
                    DoublePingState.CENTER_QR, DoublePingState.CENTER_QR, DoublePingState.CENTER_QR, DoublePingState.CENTER_QR},
            {null, null, null, DoublePingState.WAITING_FOR_PARAMS, DoublePingState.WAITING_FOR_PARAMS, DoublePingState.FIT_QR, DoublePingState.FIT_QR},
            {null, null, null, DoublePingState.AUTH, DoublePingState.WAITING_FOR_PARAMS, DoublePingState.FIT_QR, DoublePingState.FIT_QR},
            {null, null, null, null, DoublePingState.NEEDS_PARAMS, DoublePingState.AUTH, DoublePingState.AUTH},
            {null, null, null, null, DoublePingState.NEEDS_PARAMS, DoublePingState.AUTH, DoublePingState.AUTH},
    };
    /**
     * The lock is static, so every instance of this class serializes its transitions on the same
     * monitor, not only on its own.
     */
    private static final Object OBJ_LOCK  = new Object();

    public DoublePingFlowStateMachine(){
        this.currentState = DoublePingState.CONTENT;
    }

    public DoublePingFlowStateMachine(DoublePingState currentState){
        this.currentState = currentState;
    }

    public void triggerCodeNotCentered(){
        switchState(0);
    }

    public void triggerZoomFinishedAndUsableCode(){
        switchState(1);
    }

    public void triggerZoomFinishedButUnusableCode(){
        switchState(2);
    }

    public void triggerLightOn(){
        switchState(3);
    }

    public void triggerDifferentUnusableCode (){
        switchState(4);
    }

    public void triggerDifferentUsableCode(){
        switchState(5);
    }

    public void triggerGotParams(){
        switchState(6);
    }


    private void switchState(int eventId){
        synchronized (OBJ_LOCK){
            // A state id that is negative or 6 or more falls outside the six rows and raises
            // ArrayIndexOutOfBoundsException instead of the message below.
            DoublePingState nextState = stateArguments[this.currentState.getStateId()][eventId];
            if (nextState == null){
                throw new IllegalArgumentException("Illegal transition: this state cannot receive this event! Current state: "+this.currentState.name()+" event id: "+eventId);
            }
            this.currentState = nextState;
        }
    }

    /**
     * The read takes the same lock, so a caller sees the state written by the last completed
     * transition.
     */
    public DoublePingState getCurrentState(){
        synchronized (OBJ_LOCK){
            return this.currentState;
        }
    }



}
