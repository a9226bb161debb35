/*
 * Gson model that pairs proofsheet and session ids with a two-dimensional boolean grid read from
 * the hyphenated codes-status key.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeStatusPS2 {

    /**
     * Stays null when the key is missing. Inner arrays take whatever lengths the JSON gives, so
     * rows need not all be the same length.
     */
    @SerializedName("codes-status")
    @Expose
    private boolean[][] codesStatus = null;
    @SerializedName("proofsheet")
    @Expose
    private int proofsheet;
    @SerializedName("session")
    @Expose
    private int session;

    public boolean[][] getCodesStatus() {
        return codesStatus;
    }

    public void setCodesStatus(boolean[][] codesStatus) {
        this.codesStatus = codesStatus;
    }

    public int getProofsheet() {
        return proofsheet;
    }

    public void setProofsheet(int proofsheet) {
        this.proofsheet = proofsheet;
    }

    public int getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }
}
