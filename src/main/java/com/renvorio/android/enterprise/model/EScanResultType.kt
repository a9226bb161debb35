/*
 * Lists the three kinds of scan result: NFC, quick scan and auth.
 */
package com.renvorio.android.enterprise.model

enum class EScanResultType {
    NFC,
    QUICK_SCAN,
    AUTH
}
