/*
 * Tracks the two-query scan flow as a five-state machine whose next state is looked up in a table
 * indexed by the current state's id and a trigger index. Each public trigger method maps to one
 * column, and a null cell throws IllegalArgumentException, leaving the state unchanged. Switching
 * and reading share one static lock across all instances.
 */
package com.melletra.mobile.android_sdk.controllers;

public class DoubleQueryFlowStateMachine {

    private static final Object OBJ_LOCK = new Object();

    public enum DQFlowState {
        CONTENT(0),
        WAITING(1),
        WAITING_INFO(2),
        WAITING_ZOOM(3),
        AUTH(4);

        private int stateId;
        DQFlowState(int stateId) {
            this.stateId = stateId;
        }
        public int getStateId() { return stateId; }
    }

    /**
     * Rows follow DQFlowState ids, columns follow triggers 0 to 3 (read without params, read with
     * params, zoom finished, new params); e.g. WAITING plus zoom finished reads row 1, column 2,
     * giving WAITING_INFO.
     */
    private final DQFlowState[][] stateArguments = new DQFlowState[][]{
            {DQFlowState.WAITING, DQFlowState.WAITING_ZOOM, null, DQFlowState.CONTENT},
            {DQFlowState.WAITING, null, DQFlowState.WAITING_INFO, DQFlowState.WAITING_ZOOM},
            {DQFlowState.WAITING_INFO, null, DQFlowState.WAITING_INFO, DQFlowState.AUTH},
            {DQFlowState.WAITING, null, DQFlowState.AUTH, DQFlowState.WAITING_ZOOM},
            {DQFlowState.WAITING_INFO, DQFlowState.AUTH, null, DQFlowState.AUTH} };

    private DQFlowState currentState;

    public DoubleQueryFlowStateMachine(){
        currentState = DQFlowState.CONTENT;
    }

    public DoubleQueryFlowStateMachine(DQFlowState startingState){
        this.currentState = startingState;
    }

    public void triggerReadingWithoutParams(){ switchState(0); }
    public void triggerReadingWithParams(){ switchState(1);}
    public void triggerZoomFinished(){
       switchState(2);
    }
    public void triggerNewParamsReceived(){ switchState(3); }

    private void switchState(int trigger){
       synchronized(OBJ_LOCK) {
           DQFlowState state = stateArguments[currentState.getStateId()][trigger];
           if (state != null)
               this.currentState = state;
           else
               throw new IllegalArgumentException("Illegal transition: this state cannot receive this event!");
       }
    }

    public DQFlowState getCurrentState() {
        synchronized (OBJ_LOCK) {
            return currentState;
        }
    }
}
