/*
 * Wraps a string-to-string map that Gson maps to the JSON key app_data; it is set through the
 * constructor and only read afterwards.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AppData {
    @SerializedName("app_data")
    @Expose
    private Map<String,String> appData;

    public AppData(Map<String, String> appData){
        this.appData = appData;
    }

    public Map<String, String> getAppData() {
        return appData;
    }
}
