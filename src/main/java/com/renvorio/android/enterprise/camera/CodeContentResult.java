/*
 * Pairs a processing status with the barcode data of one scan report and logs the data when
 * constructed. The status alone decides whether getReportType calls it an authentication report or
 * a content report.
 */
package com.renvorio.android.enterprise.camera;

import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.core.CodeData2D;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanReportType;

public class CodeContentResult {
    ProcessingStatus processingStatus;
    BarcodeData barcodeData;


    public CodeContentResult(ProcessingStatus processingStatus, BarcodeData barcodeData) {
        Logger.d("CodeContentResult  ====");
        Logger.json(barcodeData);

        this.processingStatus = processingStatus;
        this.barcodeData = barcodeData;
    }

    public ProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(ProcessingStatus processingStatus) {
        this.processingStatus = processingStatus;
    }

    /**
     * Returns the barcode data field.
     */
    public BarcodeData getRegularCodeData() {
        return barcodeData;
    }

    /** The kind of report: a completed processing is the code's authentication report, any other carries its content only. */
    public ScanReportType getReportType() {
        return processingStatus == ProcessingStatus.COMPLETED ? ScanReportType.AUTH : ScanReportType.CONTENT;
    }

    /**
     * Accepts only CodeData2D, a narrower type than the constructor takes, which is stored in the
     * BarcodeData field.
     */
    public void setBarcodeData(CodeData2D barcodeData) {
        this.barcodeData = barcodeData;
    }

}
