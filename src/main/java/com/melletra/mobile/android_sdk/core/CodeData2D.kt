/*
 * Holds the result of reading one two-dimensional code: its size, corner points, quality scores
 * (blur, glare, size proportion), pose, and the base and cropped images with their offsets.
 * setCropResult fills either the base image and corners or only the cropped image, depending on
 * the crop type.
 */
package com.melletra.mobile.android_sdk.core

import com.melletra.mobile.android_sdk.core.auth.SimpleImage
import com.melletra.mobile.android_sdk.core.metrics.PoseInfo
import com.melletra.mobile.android_sdk.def.CropType

class CodeData2D(
        var width: Int = 0,
        var height: Int = 0,
        var corners: Array<FPoint>? = null,
        var blurScore: Float = 0.toFloat(),
        var baseImage: SimpleImage? = null,
        var cropImage: SimpleImage? = null,
        var cropOffsets: IntArray? = null,
        var glareProportion: Float = 0.toFloat(),
        var sizeProportion: Float = 0.toFloat(),
        var angleInfo: PoseInfo? = null
) : BarcodeData() {
    fun setCropResult(cropResult: CropResult) {
        // A CARRIER crop replaces the base image and takes its new pattern centers as the corners.
        // Any other crop only sets cropImage and leaves the corners as they were. The offsets are
        // overwritten in both cases.
        if (cropResult.cropType == CropType.CARRIER) {
            baseImage = cropResult.crop
            corners = cropResult.newPatternCenters
            cropOffsets = cropResult.offsets
        } else {
            cropImage = cropResult.crop
            cropOffsets = cropResult.offsets
        }
    }
}
