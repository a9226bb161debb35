package com.melletra.mobile.android_sdk.util;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Simple implementation of a finite-state-machine backed by Stack<? extends Object>
 *
 * @param <T> the state type
 */
public class StackFSM<T> {

    /**
     * Starts with only the root state. Popping it leaves the stack empty.
     */
    private Stack<T> mStack = new Stack<>();

    public StackFSM(T rootState) {
        mStack.push(rootState);
    }

    /**
     * Perform one transition, which may be replacing of state or
     * pushing a new state to the top, which may be popped later
     *
     * @param action    the kind of transition
     * @param nextState the following state to transit to
     */
    public void performTransition(StackAction action, T nextState) {

        // A null action throws NullPointerException here. POP or REPLACE on an empty stack throws
        // EmptyStackException.
        switch (action) {
            case REPLACE:
                mStack.pop();
                mStack.push(nextState);
                break;
            case PUSH:
                mStack.push(nextState);
                break;
            case POP:
                mStack.pop();
                break;
            case NOTHING:
                // DO NOTHING
                break;
            // Not reached with the four current actions. Only a new constant without a case ends
            // up here.
            default:
                throw new IllegalArgumentException("Illegal transition: this state cannot receive this event!");
        }
    }

    public T getCurrentState() {
        try {
            // Also returns null if a null state was pushed.
            T state = mStack.peek();
            return state;
        } catch (EmptyStackException e) {
            return null;
        }
    }

    /**
     * NOTHING leaves the stack unchanged
     */
    public enum StackAction {
        REPLACE, PUSH, POP, NOTHING
    }
}
