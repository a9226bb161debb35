/*
 * Selects which symbologies to expect: QR, Data Matrix or both.
 */
package com.melletra.mobile.android_sdk.def;

public enum ExpectedCodeFormat {
    QR_CODE,
    DATAMATRIX,
    QR_AND_DATAMATRIX
}
