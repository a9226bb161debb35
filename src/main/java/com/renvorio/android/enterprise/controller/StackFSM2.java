/*
 * Keeps a stack of states of any type whose top is the current state; performTransition pops,
 * pushes, replaces the top or leaves it unchanged, and getCurrentState reads the top.
 */
package com.renvorio.android.enterprise.controller;

import java.util.EmptyStackException;
import java.util.Stack;

public class StackFSM2<T> {
    public enum StackAction {
        REPLACE,
        PUSH,
        POP,
        NOTHING
    }

    private Stack<T> mStack;

    public StackFSM2(T state){
        mStack = new Stack<>();
        mStack.push(state);
    }

    /**
     * Nothing is checked here: a null action throws NullPointerException from the switch, and POP
     * or REPLACE on an empty stack throws EmptyStackException.
     */
    public void performTransition(StackAction action, T state){
        switch (action) {
            case REPLACE:
                mStack.pop();
                mStack.push(state);
                break;
            case PUSH:
                mStack.push(state);
                break;
            case POP:
                mStack.pop();
                break;
            case NOTHING:
                break;
            default:
                throw new IllegalArgumentException("Illegal transition: this state cannot receive this event!");
        }
    }

    /**
     * Get the current state from the stack top
     * @return current state
     */
    public T getCurrentState(){
        // Returns null rather than throwing once every state has been popped.
        try{
            return mStack.peek();
        }catch (EmptyStackException e){
            return null;
        }
    }

}
