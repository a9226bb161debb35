/*
 * Carries substrate counts and a list for Gson: uncalibrated and total are ints, while list
 * arrives as a single string, not an array.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubstratesInfo {
    @SerializedName("uncalibrated") @Expose
    private int uncalibrated;

    @SerializedName("list") @Expose
    private String list;

    /**
     * Nothing here checks uncalibrated against total; absent counts read as 0.
     */
    @SerializedName("total") @Expose
    private int total;

    public int getUncalibrated() {
        return uncalibrated;
    }

    public void setUncalibrated(int uncalibrated) {
        this.uncalibrated = uncalibrated;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
