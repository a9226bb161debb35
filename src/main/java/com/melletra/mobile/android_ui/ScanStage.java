/*
 * Ordered scan stages with progress percents, which ConsumerScanningUi compares so that stage
 * changes only move forward.
 */
package com.melletra.mobile.android_ui;

public enum ScanStage{
    STAGE0(0),
    STAGE1(25),
    STAGE2(50),
    STAGE3(75),
    STAGE4(100);

    private int progressPercent;

    ScanStage(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public int getProgressPercent() {
        return progressPercent;
    }
}
