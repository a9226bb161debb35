/*
 * Gson-mapped payload that pairs a bundle string with an override flag and a string map read from
 * the scm_data key.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BundleUploadData {
    @SerializedName("bundle")
    @Expose
    private String bundle;
    /**
     * A primitive boolean, so a missing key reads as false; its getter uses the is prefix.
     */
    @SerializedName("override")
    @Expose
    private boolean override;
    @SerializedName("scm_data")
    @Expose
    private Map<String, String> scmData;

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public boolean isOverride() {
        return override;
    }

    public void setOverride(boolean override) {
        this.override = override;
    }

    public Map<String, String> getScmData() {
        return scmData;
    }

    public void setScmData(Map<String, String> scmData) {
        this.scmData = scmData;
    }
}
