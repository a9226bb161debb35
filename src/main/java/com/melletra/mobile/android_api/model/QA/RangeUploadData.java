/*
 * Gathers the fields of a range upload request so Gson can write them under snake_case keys;
 * callers fill it through setters before handing it to serialization.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RangeUploadData
{
    @SerializedName("extended_id_1") @Expose
    private String extendedId1;

    @SerializedName("extended_id_2") @Expose
    private String extendedId2;

    @SerializedName("override") @Expose
    private boolean override;

    /**
     * Has a setter but no getter, so Java code only writes it; its value leaves the object through
     * Gson serialization.
     */
    @SerializedName("complete_sequence") @Expose
    private boolean completeSequence;

    /**
     * Keys and values are both strings; a map that is never set stays null, and Gson by default
     * leaves null fields out of its output.
     */
    @SerializedName("scm_data") @Expose
    private Map<String, String> scmData;

    public String getExtendedId1() {
        return extendedId1;
    }

    public void setExtendedId1(String extendedId1) {
        this.extendedId1 = extendedId1;
    }

    public String getExtendedId2() {
        return extendedId2;
    }

    public void setExtendedId2(String extendedId2) {
        this.extendedId2 = extendedId2;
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

    public void setCompleteSequence(boolean completeSequence)
    {
        this.completeSequence = completeSequence;
    }
}
