package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** The body of an SCM upload (`api/v2/scm/upload/`): the key that identifies each item, and the items' SCM values. */
public class ScmUploadData {
    @SerializedName("data_key")
    @Expose
    private String dataKey;
    @SerializedName("items")
    @Expose
    private List<Map<String, String>> items;

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }
}
