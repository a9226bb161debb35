/*
 * Tracks a two-state referencing process (idle or processing) together with the feedback message
 * to show after each scan-related event. Each call to triggerEvent looks up both the next state
 * and the feedback in two parallel tables, using the current state as the row and the event as the
 * column. getCurrentState and getCurrentStateFeedback then expose the result of the last event,
 * and reset returns to IDLE with SHOW_REMAINING.
 */
package com.renvorio.android.enterprise.controller;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;

public class ReferencingStateMachine {
	private static final String TAG = "setBottomMessage";
	/**
	 * Rows follow the ReferencingProcessState ordinal order and columns follow
	 * ReferencingEvent.getIndex, so reordering either enum or this table shifts every lookup; from
	 * IDLE, only NEW_CODE leads to PROCESSING.
	 */
	private final ReferencingProcessState[][] stateArguments = new ReferencingProcessState[][]{
		// Event : "new code",				"needed scan",					"redundant scan",				"existing diff code",			"complete"
		{ReferencingProcessState.PROCESSING,ReferencingProcessState.IDLE,	ReferencingProcessState.IDLE,	ReferencingProcessState.IDLE,	ReferencingProcessState.IDLE},		// IDLE
		{ReferencingProcessState.PROCESSING, ReferencingProcessState.PROCESSING, ReferencingProcessState.IDLE, ReferencingProcessState.PROCESSING, ReferencingProcessState.IDLE}		// PROCESSING
	};
	/**
	 * Same shape and order as stateArguments, and an entry is always chosen from the row of the
	 * state before the event.
	 */
	private final FeedbackType[][] feedbacks = new FeedbackType[][]{
			// Event : "new code",			"needed scan",					"redundant scan",					"existing diff code",							"complete"
			{FeedbackType.SHOW_REMAINING,						FeedbackType.ERROR,		FeedbackType.SCAN_NEW,		FeedbackType.ERROR,						FeedbackType.ERROR},		// IDLE
			{FeedbackType.SCAN_PREVIOUS, FeedbackType.SHOW_REMAINING,	FeedbackType.SCAN_NEW,	FeedbackType.SCAN_PREVIOUS,				FeedbackType.COMPLETE}		// PROCESSING
	};

	/*
	 * The states of this state machine
	 */
	public enum ReferencingProcessState {
		IDLE,
		PROCESSING
	}

	public enum ReferencingEvent {
		NEW_CODE(0),
		NEEDED_SCAN (1),
		REDUNDANT_SCAN(2),
		EXISTING_DIFF_CODE(3),
		COMPLETE(4);

		/**
		 * Column index into both tables; the values 0 to 4 match the five table columns.
		 */
		private int index;

		private ReferencingEvent(int i){
			index = i;
		}

		public int getIndex() {
			return index;
		}
	}


	public enum FeedbackType {
		/**
		 * Each message string is loaded once, when the enum class is first initialized, so
		 * MainApplication.getAppContext() must already return a context at that moment.
		 */
		ERROR(MainApplication.getAppContext().getString(R.string.feedback_type_message_error)),
		SHOW_REMAINING(MainApplication.getAppContext().getString(R.string.feedback_type_message_processing)),
		SCAN_PREVIOUS(MainApplication.getAppContext().getString(R.string.feedback_type_message_scan_pre)),
		SCAN_NEW(MainApplication.getAppContext().getString(R.string.feedback_type_message_scannew)),
		COMPLETE(MainApplication.getAppContext().getString(R.string.feedback_type_message_complete));

		private String msg;
		private FeedbackType(String msg){
			this.msg = msg;
		}

		public String getMsg(){return msg;}
	}


	private ReferencingProcessState currentState = ReferencingProcessState.IDLE;
	/**
	 * Same starting feedback that reset restores.
	 */
	private FeedbackType currentFeedback = FeedbackType.SHOW_REMAINING;

	public ReferencingStateMachine(){

	}

	public void triggerEvent(ReferencingEvent event){
		int currentStateId = currentState.ordinal();
		// currentStateId is captured before currentState is reassigned, so the feedback lookup
		// below also uses the old row; PROCESSING plus COMPLETE gives state IDLE and feedback
		// COMPLETE, whereas reading the new IDLE row would give ERROR.
		currentState = stateArguments[currentStateId][event.getIndex()];
		currentFeedback = feedbacks[currentStateId][event.getIndex()];
	}

	public ReferencingProcessState getCurrentState() {
		return currentState;
	}

	public FeedbackType getCurrentStateFeedback(){
		return currentFeedback;
	}

	public void reset(){
		currentState = ReferencingProcessState.IDLE;
		currentFeedback = FeedbackType.SHOW_REMAINING;
	}
}
