package com.renvorio.android.enterprise.controller;

import com.renvorio.android.enterprise.defs.ProductionState;

import java.io.Serializable;

/**
 * Both tables are indexed by the current state's getStateId(), so ids must run 0 to 5 in S0 to S5
 * order. Columns are 0 completed, 1 back to MR, 2 printing issue.
 */
public class StateMachine implements Serializable{
	/**
	Transition table:

	rows (states):
			S0: MR
			S1: CPR for MR
			S2: Unusable
			S3: CPR for SMR
			S4: LPR for CPR
			S5: LPR for SMR

	columns (actions):
			A1: triggerCompletedEvent()
			A0: triggerBackToMR()
			A0-2: triggerPrintingIssue()
	
		A1, A0, A0-2
	S0: pop&push, nothing, nothing(Warning pop)
	S1: pop&push, pop&push, pop&push
	S2: illegal, illegal, illegal
	S3: illegal, pop&push, nothing
	S4: pop&push, nothing, nothing(Warning pop)
	S5: nothing, pop&push, pop&push
	 * */
	private final StackFSM.StackAction[][] transitions = new StackFSM.StackAction[][]{
			//	A1:						A0:							A0-2:
			{StackFSM.StackAction.REPLACE,	StackFSM.StackAction.NOTHING,	StackFSM.StackAction.NOTHING}, // S0: MR
			{StackFSM.StackAction.REPLACE,	StackFSM.StackAction.REPLACE,	StackFSM.StackAction.REPLACE},	// S1: CPR for MR
			{null,				null,							null},						// S2: Unusable
			{null,				StackFSM.StackAction.REPLACE,	StackFSM.StackAction.NOTHING},// S3: CPR for SMR
			{StackFSM.StackAction.REPLACE,	StackFSM.StackAction.NOTHING,	StackFSM.StackAction.NOTHING},// S4: LPR for CPR
			{StackFSM.StackAction.NOTHING,	StackFSM.StackAction.REPLACE,	StackFSM.StackAction.REPLACE}	// S5: LPR for SMR
	};

	/**
	 * This holds the state pushed for each cell. It may be null only where the action is NOTHING
	 * or null, otherwise StackFSM throws IllegalArgumentException.
	 */
	private final ProductionState[][] stateArguments = new ProductionState[][]{
			//	A1:					A0:						A0-2:
			{ProductionState.REF,	null,							null},	// S0: MR
			{ProductionState.CPR,	ProductionState.MR,				ProductionState.MR},	// S1: CPR for MR
			{null,				null,							null},				// S2: Unusable
			{null,				ProductionState.SMR,			null},	// S3: CPR for SMR
			{ProductionState.CPR,	null,							null},	// S4: LPR for CPR
			{null,				ProductionState.SMR,			ProductionState.LPR}	// S5: LPR for SMR
	};

	private StackFSM stack;

	public StateMachine(){
		stack = new StackFSM();
	}

	public StateMachine(ProductionState state){
		stack = new StackFSM(state);
	}

	public void triggerCompletedEvent(){
		// Both ids are read before the transition, so they name the same row. For example, MR plus
		// completed gives REPLACE with REF, leaving REF on top. An empty stack gives id -1 and
		// ArrayIndexOutOfBoundsException.
		stack.performTransition(transitions[stack.getCurrentStateId()][0],
				stateArguments[stack.getCurrentStateId()][0]);
	}

	public void triggerBackToMR() {
		stack.performTransition(transitions[stack.getCurrentStateId()][1],
				stateArguments[stack.getCurrentStateId()][1]);
	}

	public void triggerPrintingIssue(){
		stack.performTransition(transitions[stack.getCurrentStateId()][2],
				stateArguments[stack.getCurrentStateId()][2]);
	}

	public ProductionState getCurrentState(){
		return stack.getCurrentState();
	}

	public enum ButtonStatus {
		Available,
		Completed,
		CompletedAndUnavailable,
		Unavailable,
	}
}
