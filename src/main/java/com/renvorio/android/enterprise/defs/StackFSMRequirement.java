/*
 * Contract for state types that report an integer state id.
 */
package com.renvorio.android.enterprise.defs;

public interface StackFSMRequirement {
    int getStateId();
}
