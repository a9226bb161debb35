/*
 * Serializable state of a scanning session over a range of codes bounded by a first and a last
 * code. It holds boxed option flags, association progress flags, the associations collected, a
 * target code string and a quantity. The constructor sets most flags to false and the quantity to
 * 0. setStcParams then fills the quantity-check, apply-to-remaining and autosubmission options
 * together with the quantity.
 */
package com.renvorio.android.enterprise.model;

import com.renvorio.android.enterprise.room.ScmAssociation;
import com.melletra.mobile.android_api.model.QA.CodeInfo;

import java.io.Serializable;
import java.util.List;

public class RangeSession implements Serializable {

    /**
     * The constructor does not set this flag or the next two, so they stay null until their
     * setters or setStcParams run, and unboxing them earlier throws NullPointerException.
     */
    public Boolean enforceQtyCheck;
    public Boolean applyToRemaining;
    public Boolean autosubmission;
    public Boolean associateToSelf;
    public Boolean overwriteEnabled;
    public Boolean associationEnabled;
    public Boolean associationCompleted;
    public Boolean phaseComplete;
    /**
     * This list is null until setAssociationsList runs, and the setter keeps the caller's list
     * reference.
     */
    public List<ScmAssociation> associationsList;
    public String associateToCode;
    /**
     * The first and last range codes start null and are filled only through their setters.
     */
    public CodeInfo firstCode;
    public CodeInfo lastCode;
    /**
     * Because this is a primitive, it can never be null, unlike the boxed flags, and it starts at
     * 0.
     */
    public int quantity;

    public RangeSession() {

        associationEnabled = false;
        associationCompleted = false;
        phaseComplete = false;
        overwriteEnabled = false;
        associateToSelf = false;
        quantity = 0;
    }

    public Boolean getEnforceQtyCheck() {
        return enforceQtyCheck;
    }

    public void setEnforceQtyCheck(Boolean enforceQtyCheck) {
        this.enforceQtyCheck = enforceQtyCheck;
    }

    public Boolean getApplyToRemaining() {
        return applyToRemaining;
    }

    public void setApplyToRemaining(Boolean applyToRemaining) {
        this.applyToRemaining = applyToRemaining;
    }

    public Boolean getAutosubmission() {
        return autosubmission;
    }

    public void setAutosubmission(Boolean autosubmission) {
        this.autosubmission = autosubmission;
    }

    public Boolean getAssociateToSelf() {
        return associateToSelf;
    }

    public void setAssociateToSelf(Boolean associateToSelf) {
        this.associateToSelf = associateToSelf;
    }

    public Boolean getOverwriteEnabled() {
        return overwriteEnabled;
    }

    public void setOverwriteEnabled(Boolean overwriteEnabled) {
        this.overwriteEnabled = overwriteEnabled;
    }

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

    public String getAssociateToCode() {
        return associateToCode;
    }

    public void setAssociateToCode(String associateToCode) {
        this.associateToCode = associateToCode;
    }

    public CodeInfo getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(CodeInfo firstCode) {
        this.firstCode = firstCode;
    }

    public CodeInfo getLastCode() {
        return lastCode;
    }

    public void setLastCode(CodeInfo lastCode) {
        this.lastCode = lastCode;
    }

    /**
     * Sets the three options that the constructor leaves null, plus the quantity, in one call
     * without touching the association or overwrite flags; passing null for a flag stores null.
     */
    public void setStcParams(Boolean enforceQtyCheck, Boolean applyToRemaining, Boolean autosubmission, int qty) {
        this.enforceQtyCheck = enforceQtyCheck;
        this.applyToRemaining = applyToRemaining;
        this.autosubmission = autosubmission;
        this.quantity = qty;
    }
}
