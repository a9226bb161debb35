/*
 * Pairs an integer activation status with a string-to-string SCM data map, which Gson reads and
 * writes under snake_case keys through plain getters and setters.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ScmActivationData {
    /**
     * Stays 0 when the JSON has no activation_status key.
     */
    @Expose
    @SerializedName("activation_status")
    private int activationStatus;
    
    @Expose
    @SerializedName("scm_data")
    private Map<String, String> scmData;

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public Map<String, String> getScmData() {
        return scmData;
    }

    public void setScmData(Map<String, String> scmData) {
        this.scmData = scmData;
    }
}
