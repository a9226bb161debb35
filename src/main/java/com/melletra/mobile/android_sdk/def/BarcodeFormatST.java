package com.melletra.mobile.android_sdk.def;

/** The barcode symbologies the scanning SDK reads (named as zxing names them). */
public enum BarcodeFormatST {
    AZTEC,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E
}
