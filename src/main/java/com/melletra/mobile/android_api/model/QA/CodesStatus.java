/*
 * Gson model of a work order's scan progress: its id and type, the code application as both id and
 * name, and integer totals for scans performed, passed and failed, codes scanned and passed, scans
 * required and codes.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodesStatus {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("workorder_type")
    @Expose
    private String workorderType;
    /**
     * The application id and name come from separate keys and are not checked against each other.
     */
    @SerializedName("code_application")
    @Expose
    private int codeApplication;
    @SerializedName("code_application_name")
    @Expose
    private String codeApplicationName;
    /**
     * Counters are stored as sent, and nothing here checks that passed plus failed equals the
     * total. Ratios must also guard a zero total: 8 passed of 10 performed gives 0.8, while 0
     * performed would divide by zero.
     */
    @SerializedName("total_scans_performed")
    @Expose
    private int totalScansPerformed;
    @SerializedName("total_scans_performed_ok")
    @Expose
    private int totalScansPerformedOk;
    @SerializedName("total_codes_scanned")
    @Expose
    private int totalCodesScanned;
    @SerializedName("total_codes_scanned_ok")
    @Expose
    private int totalCodesScannedOk;
    @SerializedName("total_scans_performed_failure")
    @Expose
    private int totalScansPerformedFailure;
    /**
     * A missing key reads as 0, the same as an explicit zero, so zero required scans cannot be
     * told apart from an absent value.
     */
    @SerializedName("scans_required")
    @Expose
    private int scansRequired;
    @SerializedName("codes")
    @Expose
    private int codes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkorderType() {
        return workorderType;
    }

    public void setWorkorderType(String workorderType) {
        this.workorderType = workorderType;
    }

    public int getCodeApplication() {
        return codeApplication;
    }

    public void setCodeApplication(int codeApplication) {
        this.codeApplication = codeApplication;
    }

    public String getCodeApplicationName() {
        return codeApplicationName;
    }

    public void setCodeApplicationName(String codeApplicationName) {
        this.codeApplicationName = codeApplicationName;
    }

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

    public int getTotalScansPerformedFailure() {
        return totalScansPerformedFailure;
    }

    public void setTotalScansPerformedFailure(int totalScansPerformedFailure) {
        this.totalScansPerformedFailure = totalScansPerformedFailure;
    }

    public int getScansRequired() {
        return scansRequired;
    }

    public void setScansRequired(int scansRequired) {
        this.scansRequired = scansRequired;
    }

    public int getCodes() {
        return codes;
    }

    public void setCodes(int codes) {
        this.codes = codes;
    }

}
