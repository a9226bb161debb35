package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer to a work order submit (`api/v2/mobile/workorders/{id}/submit/`); its detail holds "OK" on success. */
public class WorkOrderResetSubmitResponse {
    @SerializedName("detail")
    @Expose
    private String detail;

    public String getDetail() {
        return detail;
    }
}
