/*
 * Restricts the code processor to QR codes, so makeReader builds a QRCodeMultiReader; content is
 * matched with STMatcher unless other matchers are given.
 */
package com.melletra.mobile.android_sdk.core.auth

import com.melletra.mobile.android_sdk.def.BarcodeFormatST
import com.melletra.mobile.android_sdk.util.BaseMatcher
import com.melletra.mobile.android_sdk.util.STMatcher

class QrProcessor(contentRegex: List<BaseMatcher> = arrayListOf(STMatcher())) : TwoDCodeProcessor(contentRegex) {

    override fun obtainFormats(): Set<BarcodeFormatST> {
        return setOf(BarcodeFormatST.QR_CODE)
    }
}
