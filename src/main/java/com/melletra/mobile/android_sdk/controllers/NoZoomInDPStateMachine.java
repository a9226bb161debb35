/*
 * Tracks the no-zoom double-ping flow with the same locked table lookup as the other state
 * machines, but with three events: different unusable code 0, different usable code 1 and got
 * params 2. A machine starts in AUTH by default.
 */
package com.melletra.mobile.android_sdk.controllers;

import com.melletra.mobile.android_sdk.def.NoZoomInDPState;

public class NoZoomInDPStateMachine {
    private NoZoomInDPState currentState;
    /**
     * Both rows are identical and hold no null, so the next state depends only on the event. Event
     * 0 gives WAITING_FOR_PARAMS, events 1 and 2 give AUTH, and no transition from state id 0 or 1
     * throws.
     */
    private final NoZoomInDPState[][] stateArguments = {
            {NoZoomInDPState.WAITING_FOR_PARAMS, NoZoomInDPState.AUTH, NoZoomInDPState.AUTH},
            {NoZoomInDPState.WAITING_FOR_PARAMS, NoZoomInDPState.AUTH, NoZoomInDPState.AUTH},
    };
    /**
     * The lock is static and shared by every instance, as in the other state machines.
     */
    private static final Object OBJ_LOCK  = new Object();

    public NoZoomInDPStateMachine(){
        this.currentState = NoZoomInDPState.AUTH;
    }

    public NoZoomInDPStateMachine(NoZoomInDPState currentState){
        this.currentState = currentState;
    }

    public void triggerDifferentUnusableCode (){
        switchState(0);
    }

    public void triggerDifferentUsableCode(){
        switchState(1);
    }

    public void triggerGotParams(){
        switchState(2);
    }


    private void switchState(int eventId){
        synchronized (OBJ_LOCK){
            // Any state id other than 0 or 1 indexes past the two rows and raises
            // ArrayIndexOutOfBoundsException.
            NoZoomInDPState nextState = stateArguments[this.currentState.getStateId()][eventId];
            if (nextState == null){
                throw new IllegalArgumentException("Illegal transition: this state cannot receive this event! Current state: "+this.currentState.name()+" event id: "+eventId);
            }
            this.currentState = nextState;
        }
    }

    public NoZoomInDPState getCurrentState(){
        synchronized (OBJ_LOCK){
            return this.currentState;
        }
    }

}
