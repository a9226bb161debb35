package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The result of a calibration capture (`api/v2/mobile/calibration/capture/`): which proofsheet cell was read. */
public class CaptureResult2 {
    @SerializedName("proofsheet")
    @Expose
    private int proofsheet;
    @SerializedName("row")
    @Expose
    private int row;
    @SerializedName("column")
    @Expose
    private int column;

    public int getProofsheet() {
        return proofsheet;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
