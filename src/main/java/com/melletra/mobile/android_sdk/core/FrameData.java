package com.melletra.mobile.android_sdk.core;

import com.melletra.mobile.android_sdk.def.CodeState;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;
import com.melletra.mobile.android_sdk.def.ScanningContext;
import com.melletra.mobile.android_sdk.util.managers.CaptureQualityManager;

/**
 * Useful to store there other data useful for information callback.
 */
public class FrameData {

    private ScanningContext scanningContext;
    private ProcessingStatus processingStatus;
    private CodeData2D currentCodeData;
    private CaptureQualityManager.QualityProcessData qualityProcessData;

    public FrameData(ScanningContext scanningContext, ProcessingStatus processingStatus, CodeData2D currentCodeData, CaptureQualityManager.QualityProcessData qualityProcessData) {
        this.scanningContext = scanningContext;
        this.processingStatus = processingStatus;
        this.currentCodeData = currentCodeData;
        this.qualityProcessData = qualityProcessData;
    }

    public ScanningContext getScanningContext() {
        return scanningContext;
    }

    public ProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    public CodeData2D getCurrentCodeData() {
        return currentCodeData;
    }

    public CaptureQualityManager.QualityProcessData getQualityProcessData() {
        return qualityProcessData;
    }

    /**
     * As sometimes we want to display partial codes (for example in calibarion) but sometimes we need to display
     * more reliable data (codes whioch are not blocked). This function helps handle that.
     */
    public CodeData2D getRelevantCodeData() {
        // Only in AUTH context, and only when the frame completed with an OK code or is blocked,
        // the quality manager's best data replaces this frame's code. currentCodeData must be
        // non-null when status is COMPLETED, and qualityProcessData whenever this branch is taken.
        if (
                scanningContext == ScanningContext.AUTH &&
                        (
                                ((processingStatus == ProcessingStatus.COMPLETED) && (currentCodeData.getState() == CodeState.OK)) ||
                                        (processingStatus == ProcessingStatus.BLOCKED)
                        )
        ) {
            return qualityProcessData.getCurrentBestData();
        } else {
            // Every other context or status returns this frame's data even when it is partial or
            // not OK.
            return currentCodeData;
        }

    }
}
