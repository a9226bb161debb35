/*
 * Decodes a luminance buffer with ZXing and sorts the decoded text into a CodeState. The
 * constructor builds one reader and one set of hints from obtainFormats and obtainTryHarder, and
 * every decode reuses them. getData runs decodeLum, checks the result points, and scales the
 * corners back by the factor. It then matches the text with ContentMatcher and, for REGULAR
 * content, decodes the parameter string. getContent wraps getData and turns any remaining state
 * into OK.
 */
package com.melletra.mobile.android_sdk.core.auth

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReaderST
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result2D
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.DataMatrixReader
import com.google.zxing.multi.ReaderST
import com.google.zxing.QRCodeMultiReader
import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.FPoint
import com.melletra.mobile.android_sdk.core.auth.SimpleImage
import com.melletra.mobile.android_sdk.core.decoding.ContentEncoder
import com.melletra.mobile.android_sdk.core.decoding.EncodingFormat
import com.melletra.mobile.android_sdk.core.decoding.ParameterException
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader
import com.melletra.mobile.android_sdk.def.BarcodeFormatST
import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.CodeState
import com.melletra.mobile.android_sdk.util.BaseMatcher
import com.melletra.mobile.android_sdk.util.ContentMatcher
import com.melletra.mobile.android_sdk.util.STMatcher
import java.util.EnumMap

open class TwoDCodeProcessor @JvmOverloads constructor(matchers: List<BaseMatcher> = arrayListOf(STMatcher())) {

    /**
     * This field must stay declared before reader. Kotlin runs initializers in declaration order,
     * so makeReader sets hints only after its null initializer has run; if the order were swapped,
     * hints would be reset to null.
     */
    private var hints: EnumMap<DecodeHintType, Any>? = null
    private val contentMatcher: ContentMatcher = ContentMatcher(matchers)

    /**
     * makeReader runs inside the base constructor, before any subclass initializer. Overrides of
     * obtainFormats and obtainTryHarder therefore must not read subclass fields.
     */
    private var reader: ReaderST = makeReader()

    /**
     * checkReadabilityAndCorners rejects a result that has fewer result points than this.
     */
    protected open val expectedNumberOfCorners: Int
        get() = 4

    protected open fun obtainFormats(): Set<BarcodeFormatST> {
        return setOf(BarcodeFormatST.QR_CODE, BarcodeFormatST.DATA_MATRIX)
    }

    protected open fun obtainTryHarder(): Boolean {
        return true
    }

    fun getData(scaledY: ByteArray, width: Int, height: Int, factor: Int): CodeData2D {
        return getData(scaledY, width, height, factor, true)
    }

    /**
     * factor is the ratio between the full image and the scaled buffer. The corners are multiplied
     * by it, so they are expressed in full-size coordinates.
     */
    fun getData(scaledY: ByteArray, width: Int, height: Int, factor: Int, checkCorners: Boolean): CodeData2D {
        val data = CodeData2D()

        val zxingRes = decodeLum(width, height, scaledY)
        // Without the corner check, only a decoded result is required, and the corners may be
        // fewer than expected.
        if (checkCorners) {
            if (!checkReadabilityAndCorners(zxingRes)) {
                data.state = CodeState.UNREADABLE
                return data
            }
        } else if (zxingRes == null || zxingRes.result == null) {
            data.state = CodeState.UNREADABLE
            return data
        }

        // For example, a point (50, 30) with factor 2 becomes (100, 60).
        data.corners = getRealSizeCorners(zxingRes!!, factor)
        data.message = zxingRes.result.text

        data.width = zxingRes.width
        data.height = zxingRes.height

        // The format is mapped by enum name, so the two enums must share the constant names;
        // Enum.valueOf throws for an unknown name.
        data.barcodeFormat = BarcodeFormatST.valueOf(zxingRes.result.barcodeFormat.name)

        val matcherResult = contentMatcher.matchContent(zxingRes.result.text)
        data.matcherResult = matcherResult
        data.origin = matcherResult.origin

        if (!matcherResult.matches) {
            data.state = CodeState.NOT_PROPRIETARY
            return data
        } else {
            if (matcherResult.origin == CodeOrigin.REGULAR) {
                val paramString = matcherResult.encodedParamsString

                if (paramString == null || paramString.length == 0) {
                    data.state = CodeState.NOT_PARAMETRIZED
                    return data
                }

                // A null result means the parameter string could not be decoded, and the code is
                // then treated as not proprietary.
                val params = decodeMessage(matcherResult.encodedParamsString)

                if (params == null) {
                    data.state = CodeState.NOT_PROPRIETARY
                    return data
                }

                data.setEncodedParams(ConfigReader.getEncodedParams(params))
                data.setParams(params)

                val encodedParams = data.encodedParams

                // Version 6 parameters are read but get NO_AUTH.
                if (encodedParams != null && encodedParams.version == 6) {
                    data.state = CodeState.NO_AUTH
                    return data
                }

            } else if (matcherResult.origin != CodeOrigin.REGULAR) {
                data.state = CodeState.OK
                return data
            }
        }

        // A REGULAR code with parameters of any other version returns with its state left at the
        // value from CodeData2D's construction; getContent maps this to OK.
        return data
    }

    fun getData(scaledY: SimpleImage, factor: Int): CodeData2D {
        return getData(scaledY.data, scaledY.width, scaledY.height, factor, true)
    }

    fun getContent(scaledY: ByteArray, width: Int, height: Int, checkForCorners: Boolean): CodeData2D {
        // A factor of 1 keeps the corners in the coordinates of the given buffer.
        val data = getData(scaledY, width, height, 1, checkForCorners)

        if (data.state != CodeState.NOT_PROPRIETARY && data.state != CodeState.UNREADABLE && data.state != CodeState.NO_AUTH && data.state != CodeState.NOT_PARAMETRIZED) {
            data.state = CodeState.OK
        }

        return data
    }

    private fun decodeMessage(paramString: String?): IntArray? {
        if (paramString == null) {
            return null
        }

        val encoder = ContentEncoder(EncodingFormat.QR_LIMITED_ALPHANUMERIC)

        try {
            // A string shorter than two characters throws here, and the catch below turns that
            // into null.
            val conFigurationSub = paramString.substring(0, 2)

            // The first two characters are decoded with a one-field layout {10}. The resulting
            // number selects, through ConfigReader, the field layout used to decode the whole
            // string.
            val numOfBytesAfterParam = encoder.decode(conFigurationSub, intArrayOf(10))[0]

            // If no config exists for that number, !! throws a NullPointerException, which the
            // generic catch turns into null.
            val config = ConfigReader.getConfig(numOfBytesAfterParam)!!
            return encoder.decode(paramString, config)

        } catch (e: ParameterException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    private fun getRealSizeCorners(zxingRes: Result2D, scalingFactor: Int): Array<FPoint> {
        val resultPoints = zxingRes.result.resultPoints
        return Array<FPoint>(resultPoints.size) { FPoint((resultPoints[it].x * scalingFactor).toFloat(), (resultPoints[it].y * scalingFactor).toFloat()) }
    }

    /**
     * Returns false if the result is missing, the points array is null, there are too few points,
     * or any single point is null.
     */
    private fun checkReadabilityAndCorners(zxingRes: Result2D?): Boolean {
        if (zxingRes == null || zxingRes.result == null ||
                zxingRes.result.resultPoints == null ||
                zxingRes.result.resultPoints.size < expectedNumberOfCorners) {
            return false
        }

        (zxingRes.result.resultPoints).forEach {
            if (it == null) {
                return false
            }
        }

        return true
    }

    protected open fun decodeLum(width: Int, height: Int, scaledY: ByteArray): Result2D? {
        // The whole buffer is used with no crop and no reversal, so scaledY must hold at least
        // width*height bytes.
        val source = PlanarYUVLuminanceSource(scaledY, width, height, 0, 0, width, height, false)

        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

        var zxingRes: Result2D? = null
        if (reader is QRCodeMultiReader) {
            try {
                // Only the first of the decoded codes is kept. Exceptions, including one from
                // indexing an empty array, are printed, and the method returns null.
                zxingRes = (reader as QRCodeMultiReader).decodeMultipleST(binaryBitmap, hints)[0]
            } catch (e: Exception) {
                System.err.println(e.toString())
            }

        } else {
            try {
                zxingRes = reader.decodeST(binaryBitmap, hints)
            } catch (e: Exception) {
                System.err.println(e.toString())
            }

        }

        return zxingRes
    }

    private fun makeReader(): ReaderST {
        val formats = obtainFormats()

        // Any format other than QR_CODE or DATA_MATRIX makes construction fail.
        formats.forEach { format ->
            if (format != BarcodeFormatST.QR_CODE && format != BarcodeFormatST.DATA_MATRIX) {
                throw IllegalArgumentException("Only the QR Code and DataMatrix formats are allow for the moment.")
            }
        }

        val zxingFormats = ArrayList<BarcodeFormat>(formats.size)

        formats.forEach { format ->
            zxingFormats.add(BarcodeFormat.valueOf(format.name))
        }

        // The hints are created once and shared by every later decodeLum call on this instance.
        hints = EnumMap(DecodeHintType::class.java)
        hints!![DecodeHintType.POSSIBLE_FORMATS] = zxingFormats
        hints!![DecodeHintType.TRY_HARDER] = obtainTryHarder()

        val reader: ReaderST

        // A single format gets its own reader, as in QrProcessor and DMProcessor; the default pair
        // of formats uses MultiFormatReaderST.
        if (formats.size == 1) {
            if (formats.contains(BarcodeFormatST.QR_CODE)) {
                reader = QRCodeMultiReader()
            } else if (formats.contains(BarcodeFormatST.DATA_MATRIX)) {
                reader = DataMatrixReader()
            } else {
                reader = MultiFormatReaderST()
            }
        } else {
            reader = MultiFormatReaderST()
        }

        return reader
    }
}
