/*
 * Maps each scan input kind to a string code and finds the kind matching a code.
 */
package com.renvorio.android.enterprise.defs

enum class ScanInputType(val value: String) {
    BARCODE("barcode"),
    ST_QR("st-qr"),
    ST_QR_AUTH("st-qr-auth"),
    NFC("nfc"),
    ST_QR_RANGE("st-qr-range");


    /**
     * Compares codes exactly, case included, and throws NoSuchElementException when no constant's
     * value equals type.
     */
    fun getType(type: String): ScanInputType {
        return values().first { it.value == type }
    }
}
