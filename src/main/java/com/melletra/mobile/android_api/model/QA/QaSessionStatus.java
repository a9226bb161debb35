/*
 * Holds the scan and code counters of a QA session as Gson reads and writes them under snake_case
 * JSON keys, with a getter and setter per counter. Nothing here links the counters: the ok and
 * failure scan counts are not checked against the total, and a counter stays 0 when its key is
 * absent.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QaSessionStatus {
    @SerializedName("total_scans_performed") @Expose
    private int totalScansPerformed;

    @SerializedName("total_scans_performed_ok") @Expose
    private int totalScansPerformedOk;

    @SerializedName("total_scans_performed_failure") @Expose
    private int totalScansPerformedFailure;

    @SerializedName("total_codes_scanned") @Expose
    private int totalCodesScanned;

    @SerializedName("total_codes_scanned_ok") @Expose
    private int totalCodesScannedOk;

    public int getTotalScansPerformed() {
        return totalScansPerformed;
    }

    public void setTotalScansPerformed(int totalScansPerformed) {
        this.totalScansPerformed = totalScansPerformed;
    }

    public int getTotalScansPerformedOk() {
        return totalScansPerformedOk;
    }

    public void setTotalScansPerformedOk(int totalScansPerformedOk) {
        this.totalScansPerformedOk = totalScansPerformedOk;
    }

    public int getTotalScansPerformedFailure() {
        return totalScansPerformedFailure;
    }

    public void setTotalScansPerformedFailure(int totalScansPerformedFailure) {
        this.totalScansPerformedFailure = totalScansPerformedFailure;
    }

    public int getTotalCodesScanned() {
        return totalCodesScanned;
    }

    public void setTotalCodesScanned(int totalCodesScanned) {
        this.totalCodesScanned = totalCodesScanned;
    }

    public int getTotalCodesScannedOk() {
        return totalCodesScannedOk;
    }

    public void setTotalCodesScannedOk(int totalCodesScannedOk) {
        this.totalCodesScannedOk = totalCodesScannedOk;
    }
}
