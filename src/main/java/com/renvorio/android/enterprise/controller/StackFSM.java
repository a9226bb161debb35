package com.renvorio.android.enterprise.controller;

import com.renvorio.android.enterprise.defs.ProductionState;

import java.io.Serializable;
import java.util.EmptyStackException;
import java.util.Stack;

/**
 * The top of the stack is the current state. Both constructors start with exactly one state on it.
 */
public class StackFSM implements Serializable{
	// Object to apply operation on its stack:
	public enum StackAction{
		REPLACE,	// Replace the content of the stack top with the new job (a pop + a push)
		PUSH,		// Push the new job to the stack
		POP,		// Pop the current job from the stack
		NOTHING		// Do nothing
	}

	// Stack as FSM for the MR flow
	private Stack<ProductionState> mStack;

	public StackFSM(){
		// Create the stack
		mStack = new Stack<>();
		// Push the init state to the stack
		mStack.push(ProductionState.MR);
	}

	public StackFSM(ProductionState state){
		// Create the stack
		mStack = new Stack<>();
		// Push the init state to the stack
		mStack.push(state);
	}

	/**
	 * Perform the transition (push, pop, replace the top of the stack, or, do nothing)
	 * @param action how the stack changes
	 * @param state the state to push; may be null only for POP and NOTHING
	 */
	public void performTransition(StackAction action, ProductionState state){
		 // A null action, as in an illegal table cell, is rejected before the stack is touched.
		 if(action == null)
			throw new IllegalArgumentException("Illegal transition: this state cannot receive this event!");
		else if(action != StackAction.NOTHING && action != StackAction.POP && state == null)
			throw new IllegalArgumentException("Illegal state: state cannot be null!");
		else {
			switch (action) {
				// Pop runs before push. On an empty stack, pop throws EmptyStackException and
				// nothing is pushed.
				case REPLACE:
					// replace the top of stack
					mStack.pop();
					mStack.push(state);
					break;
				case PUSH:
					// push the new state
					mStack.push(state);
					break;
				case POP:
					// This can leave the stack empty. After that, the getters return null and -1.
					mStack.pop();
					break;
				case NOTHING:
					break;
				default:
					throw new IllegalArgumentException("Illegal transition: this state cannot receive this event!");
			}
		}


	}

	/**
	 * Get the current state from the stack top
	 * @return current job
	 */
	public ProductionState getCurrentState(){
		try{
			return mStack.peek();
		}catch (EmptyStackException e){
			return null;
		}
	}

	/**
	 * Get the current job state's id from the stack top
	 * @return state id
	 */
	public int getCurrentStateId(){
		// Returns -1 on an empty stack. Using that as a table row index throws
		// ArrayIndexOutOfBoundsException.
		try{
			return mStack.peek().getStateId();
		}catch (EmptyStackException e){
			return -1;
		}
	}
}
