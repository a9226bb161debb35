/*
 * Holds the three-step scan flow as a four-state machine whose next state comes from a table
 * indexed by the current state's id and one of three trigger indices. A null cell makes
 * switchState throw IllegalArgumentException naming the state and trigger, keeping the current
 * state. Switching and reading share one static lock across all instances.
 */
package com.melletra.mobile.android_sdk.controllers;

public class ThreeStepFlowStateMachine {

    private static final Object OBJ_LOCK = new Object();

    public enum ThreeStepState {


        CONTENT(0), CENTER_QR(1), FIT_QR(2), AUTH(3);


        private int stateId;

        ThreeStepState(int stateId) {
            this.stateId = stateId;
        }

        public int getStateId() {
            return stateId;
        }
    }

    /**
     * Columns are code not centered, zoom finished and light on; CONTENT and CENTER_QR go to
     * CENTER_QR or FIT_QR and stay put on light, FIT_QR accepts only light (to AUTH), and AUTH
     * accepts nothing.
     */
    private final ThreeStepState[][] stateArguments = new ThreeStepState[][]{{ThreeStepState.CENTER_QR, ThreeStepState.FIT_QR, ThreeStepState.CONTENT}, {ThreeStepState.CENTER_QR,
            ThreeStepState.FIT_QR, ThreeStepState.CENTER_QR},     /*AFTER PASSING FIT*/ {null, null, ThreeStepState.AUTH}, /* FROM AUTH */{null, null, null}};

    private ThreeStepState currentState;

    public ThreeStepFlowStateMachine() {
        currentState = ThreeStepState.CONTENT;
    }

    public ThreeStepFlowStateMachine(ThreeStepState startingState) {
        this.currentState = startingState;
    }

    public void triggerCodeNotCentered() {
        switchState(0);
    }

    public void triggerZoomFinished() {
        switchState(1);
    }

    public void triggerLightIsOn() {
        switchState(2);
    }

    private void switchState(int trigger) {
        synchronized (OBJ_LOCK) {
            ThreeStepState state = stateArguments[currentState.getStateId()][trigger];
            if (state != null) this.currentState = state;
            else throw new IllegalArgumentException("Illegal transition: this state cannot receive this event! Current state: " + currentState.name() + " event id: " + trigger);
        }
    }

    public ThreeStepState getCurrentState() {
        synchronized (OBJ_LOCK) {
            return currentState;
        }
    }
}
