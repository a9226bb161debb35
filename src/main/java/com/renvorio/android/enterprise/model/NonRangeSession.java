/*
 * Serializable state for a session without a code range, made up of three boxed progress flags and
 * the list of associations gathered. Each field is public and also has a plain getter and setter.
 */
package com.renvorio.android.enterprise.model;

import com.renvorio.android.enterprise.room.ScmAssociation;

import java.io.Serializable;
import java.util.List;

public class NonRangeSession implements Serializable {
    /**
     * The boxed flags start as false rather than null, so they can be unboxed right after
     * construction, but a setter given null stores null.
     */
    public Boolean associationEnabled = false;
    public Boolean associationCompleted = false;
    public Boolean phaseComplete = false;
    /**
     * This list stays null until setAssociationsList is called, and that setter stores the
     * reference it is passed.
     */
    public List<ScmAssociation> associationsList;

    public Boolean getAssociationEnabled() {
        return associationEnabled;
    }

    public void setAssociationEnabled(Boolean associationEnabled) {
        this.associationEnabled = associationEnabled;
    }

    public Boolean getAssociationCompleted() {
        return associationCompleted;
    }

    public void setAssociationCompleted(Boolean associationCompleted) {
        this.associationCompleted = associationCompleted;
    }

    public Boolean getPhaseComplete() {
        return phaseComplete;
    }

    public void setPhaseComplete(Boolean phaseComplete) {
        this.phaseComplete = phaseComplete;
    }

    public List<ScmAssociation> getAssociationsList() {
        return associationsList;
    }

    public void setAssociationsList(List<ScmAssociation> associationsList) {
        this.associationsList = associationsList;
    }
}
