package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a range upload (`api/v2/scm/upload/range/`): how many codes it changed. */
public class RangeUploadResponse {
    @SerializedName("codes_affected")
    @Expose
    private int codesAffected;

    public int getCodesAffected() {
        return codesAffected;
    }
}
