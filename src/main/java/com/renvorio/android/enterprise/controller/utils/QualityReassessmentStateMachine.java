package com.renvorio.android.enterprise.controller.utils;

import com.renvorio.android.enterprise.controller.StackFSM2;
import com.renvorio.android.enterprise.defs.QualityReassessmentState;

/**
 * This state machine controls the job flow for quality reassessment
 */
public class QualityReassessmentStateMachine{
	/**
	  Transition table:

  rows (states):
          S0: IDLE
          S1: ACTIVE

  columns (triggered events):
          E1: triggerOkEvent()
          E0: triggerPrintingIssue()
          E1-1: triggerNewCodeEvent()
          E1-2: triggerRescanRefused()

          E1,	E0,		E1-1,	E1-2,
  S0: nothing, active, illegal, illegal
  S1: idle, idle, nothing, idle

	 * */

	private final StackFSM2.StackAction[][] transitions = new StackFSM2.StackAction[][]{
			//	E1:						E0:							E1-1:    E1-2:
			{StackFSM2.StackAction.NOTHING,	StackFSM2.StackAction.REPLACE,	null, null}, // S0: IDLE
			{StackFSM2.StackAction.REPLACE,	StackFSM2.StackAction.REPLACE,	StackFSM2.StackAction.NOTHING, StackFSM2.StackAction.REPLACE}	// S1: ACTIVE
	};

	/**
	 * Both tables use the current state's getStateId() as row (IDLE 0, ACTIVE 1) and the event as
	 * column. A null action cell reaches StackFSM2's switch and throws NullPointerException, so
	 * new code or rescan refused while IDLE throws.
	 */
	private final QualityReassessmentState[][] stateArguments = new QualityReassessmentState[][]{
			//	E1:					 E0:								E1-1:							E1-2:
			{null,					QualityReassessmentState.ACTIVE, null,						null},// S0: IDLE
			{QualityReassessmentState.IDLE,QualityReassessmentState.IDLE,	null,						QualityReassessmentState.IDLE}// S1: ACTIVE
	};

	private StackFSM2<QualityReassessmentState> stack;
	/**
	 * Independent of the state. Transitions never clear it; only resetCodeContent does.
	 */
	private String faultyScanContent;
	/**
	 * State machine constructor
	 */
    public QualityReassessmentStateMachine(){
        stack = new StackFSM2<>(QualityReassessmentState.IDLE);
    }

	/**
	 * State machine constructor
	 * @param state initiate state of the state machine
	 */
    public QualityReassessmentStateMachine(QualityReassessmentState state){
        stack = new StackFSM2<>(state);
    }

	/**
	 * Trigger the event "ok"
	 */
	public void triggerOkEvent(){
	    // The id is read twice before the stack changes, so both lookups use the old state. For
	    // example, ACTIVE plus ok gives REPLACE with IDLE.
	    stack.performTransition(transitions[getCurrentStateId()][0], stateArguments[getCurrentStateId()][0]);
    }

	/**
	 * Trigger the event "report printing issue"
	 */
    public void triggerPrintingIssue(){
        // IDLE moves to ACTIVE and ACTIVE moves to IDLE.
        stack.performTransition(transitions[getCurrentStateId()][1], stateArguments[getCurrentStateId()][1]);
    }

	/**
	 * Trigger the event "new code"
	 */
    public void triggerNewCodeEvent(){
        // Does nothing while ACTIVE and throws NullPointerException while IDLE.
        stack.performTransition(transitions[getCurrentStateId()][2], stateArguments[getCurrentStateId()][2]);
    }

	/**
	 * Trigger the event "rescan refused"
	 */
    public void triggerRescanRefused(){
        stack.performTransition(transitions[getCurrentStateId()][3], stateArguments[getCurrentStateId()][3]);
    }

    private int getCurrentStateId(){
        // The tables use only REPLACE and NOTHING, so the stack keeps exactly one state. This
        // throws NullPointerException only if the machine was built with a null state.
        return stack.getCurrentState().getStateId();
    }

	/**
	 * Get the state machine's current state
	 * @return current state
	 */
	public QualityReassessmentState getCurrentState(){
        return stack.getCurrentState();
    }

	/**
	 * Get the content of the code picked as faulty
	 * @return content of the faulty code
	 */
	public String getFaultyScanContent() {
		return faultyScanContent;
	}

	/**
	 * Set the content of the code picked as faulty
	 * @param faultyScanContent new content
	 */
	public void setFaultyScanContent(String faultyScanContent) {
		this.faultyScanContent = faultyScanContent;
	}

	/**
	 * Check whether the scanned content matches the stored faulty content
	 * @param content new input content from the code scan
	 * @return true if it matches the stored faulty content, false otherwise or if none is stored
	 */
	public boolean checkCodeContent(String content){
		// With nothing stored, this is false even for null content. Otherwise a null content never
		// matches.
		if(faultyScanContent==null) return false;
		else return faultyScanContent.equals(content);
	}

	/**
	 * Flush the stored faulty code content
	 */
	public void resetCodeContent() {
    	faultyScanContent = null;
	}
}
