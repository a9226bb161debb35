/*
 * Names four scan report kinds: completed, in progress, unsupported, blocked.
 */
package com.melletra.mobile.android_sdk.def;

public enum ScanReportType_Old {
    COMPLETED_RESULT,
    IN_PROGRESS,
    UNSUPPORTED_RESULT,
    BLOCKED_RESULT
}
