/*
 * Crops a CodeData2D to a SimpleImage through LocalProcessing with CropType.FP, creating a new
 * LocalProcessing on each call.
 */
package com.renvorio.android.enterprise.util

import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.auth.SimpleImage
import com.melletra.mobile.android_sdk.core.auth.LocalProcessing
import com.melletra.mobile.android_sdk.def.CropType

class MelletraImageUtils {
    val TAG: String = "MelletraImageUtils"

    fun cropFingerprint(data: CodeData2D): SimpleImage {
        val localProcessing = LocalProcessing(0.0f, 0.0f, 0, 0)
        val processResult = localProcessing.getCrop(data, CropType.FP, true)
        // Only the crop is kept from the processing result.
        return processResult.crop
    }
}
