package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The result of a QA scan sent to `api/v2/mobile/verify/2/`: status "ok", "print-quality", "capture-quality"… */
public class QaAuthResult {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("good_scan_count")
    @Expose
    private int goodScanCount;

    public String getStatus() {
        return status;
    }

    public int getGoodScanCount() {
        return goodScanCount;
    }
}
