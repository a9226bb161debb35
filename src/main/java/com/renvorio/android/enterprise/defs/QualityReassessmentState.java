/*
 * Two reassessment states, IDLE with id 0 and ACTIVE with id 1, each reporting its id through
 * StackFSMRequirement.
 */
package com.renvorio.android.enterprise.defs;

public enum QualityReassessmentState implements StackFSMRequirement {
    IDLE(0), ACTIVE(1);

    private int stateId;

    QualityReassessmentState(int stateId) {
        this.stateId = stateId;
    }

    @Override
    public int getStateId() {
        return stateId;
    }

}
