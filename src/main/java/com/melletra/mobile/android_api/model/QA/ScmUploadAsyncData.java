/*
 * Models an asynchronous SCM upload payload for Gson. Each JSON key gets a getter and setter pair,
 * and no check is made on the values set.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ScmUploadAsyncData {
    /**
     * Each constraint name maps to a list of strings, so one key can hold several values.
     */
    @Expose
    @SerializedName("constraints")
    private Map<String, List<String>> constraints;

    @Expose
    @SerializedName("scm_data")
    private Map<String, String> scmData;

    /**
     * A primitive int, so an absent campaign reads as 0 rather than null.
     */
    @Expose
    @SerializedName("campaign")
    private int campaign;

    @Expose
    @SerializedName("reference")
    private String reference;

    public Map<String, List<String>> getConstraints() {
        return constraints;
    }

    public void setConstraints(Map<String, List<String>> constraints) {
        this.constraints = constraints;
    }

    public Map<String, String> getScmData() {
        return scmData;
    }

    public void setScmData(Map<String, String> scmData) {
        this.scmData = scmData;
    }

    public int getCampaign() {
        return campaign;
    }

    public void setCampaign(int campaign) {
        this.campaign = campaign;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
