/*
 * Builds the named multipart bodies for requests that report a scanned code: one map for a full
 * authentication with an image, another for a code reported only by its id. Each entry point
 * creates a fresh PartMapBuilder, adds its own leading fields and then calls the shared add*
 * helpers, which only append parts, so the subclass reuses them in its own maps. getImBytes turns
 * a SimpleImage into JPEG bytes for the image part, and returns null instead of throwing when the
 * conversion fails.
 */
package com.melletra.mobile.android_sdk.network

import android.graphics.Bitmap
import android.location.Location
import android.text.TextUtils

import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.auth.SimpleImage
import com.melletra.mobile.android_sdk.util.AppInfo
import com.melletra.mobile.android_sdk.util.DeviceInfo
import com.melletra.mobile.android_sdk.util.managers.StLocationManager

import java.io.ByteArrayOutputStream

import okhttp3.RequestBody

open class AuthRequestHelper {
    fun makeMapForAuth(data: CodeData2D, codeSpace: String, deviceInfo: DeviceInfo, appInfo: AppInfo,
                       withOptics: Boolean, location: Location? = null, insufficientQuality: Boolean = false) : Map<String, RequestBody> {
        val pmb = PartMapBuilder()
        pmb.add("mobile_scan_timestamp", System.currentTimeMillis())

        pmb.add("with_optic", withOptics)
        // The unreadable part is added only when insufficientQuality is true, so a false value
        // leaves the map without an unreadable key.
        when {
            insufficientQuality -> pmb.add("unreadable", insufficientQuality)
            else -> {}
        }
        pmb.add("code_space", codeSpace)

        // Passing true selects the cropped image rather than the base image; if that image is null
        // or cannot be encoded, addCodeData throws and no map is returned.
        addCodeData(pmb, data, true)
        addLocation(pmb, location)
        addDeviceInfo(pmb, deviceInfo)
        addAppInfo(pmb, appInfo)

        return pmb.build()
    }

    fun makeMapForUnsupportedRequest(codeId: String, codeSpace: String, deviceInfo: DeviceInfo, appInfo: AppInfo, location: Location? = null) : Map<String, RequestBody> {
        val pmb = PartMapBuilder()
        pmb.add("mobile_scan_timestamp", System.currentTimeMillis())
        pmb.add("extended_id", codeId)
        pmb.add("code_space", codeSpace)
        addLocation(pmb, location)
        addDeviceInfo(pmb, deviceInfo)
        addAppInfo(pmb, appInfo)

        return pmb.build()
    }

    fun addAppInfo(mapBuilder: PartMapBuilder, appInfo: AppInfo){
        mapBuilder.add("mobile_app_version", appInfo.versionName)
    }

    fun addCodeData(mapBuilder: PartMapBuilder, data: CodeData2D, imageIsFP: Boolean){
        mapBuilder.add("extended_id", data.matcherResult.codeId)
        mapBuilder.add("blur_score", data.blurScore)
        mapBuilder.add("qr_patterns_centers", data.corners)
        mapBuilder.add("crop_offset", data.cropOffsets)
        // A null image short-circuits through let to null, so a missing image and a failed encode
        // both end in the same RuntimeException below.
        val imBytes = if (imageIsFP) data.cropImage?.let { getImBytes(it) } else data.baseImage?.let { getImBytes(it) }
        if (imBytes == null) {
            throw RuntimeException("Impossible to format image")
        }
        mapBuilder.addJpeg(imBytes)
        addOptionalValue(mapBuilder, "custom_key", data.matcherResult.customKey)
    }

    fun addLocation(mapBuilder: PartMapBuilder, location: Location?){
        if (location != null){
            mapBuilder.add("location.latitude", StLocationManager.getFormatedCoordinate(location.latitude))
            mapBuilder.add("location.longitude", StLocationManager.getFormatedCoordinate(location.longitude))
            mapBuilder.add("location.positioning", StLocationManager.getMelleTraPositioningId(location.provider))
        } else {
            mapBuilder.add("location.latitude", 0.0)
            mapBuilder.add("location.longitude", 0.0)
            mapBuilder.add("location.positioning", StLocationManager.getMelleTraPositioningId(""))
        }
    }

    fun addDeviceInfo(mapBuilder: PartMapBuilder, deviceInfo: DeviceInfo){
        // require throws IllegalArgumentException when model is null or empty, before any device
        // part is added.
        require(!TextUtils.isEmpty(deviceInfo.model)) { "Device info: model is null" }
        mapBuilder.add("device.model", deviceInfo.model)
        addOptionalValue(mapBuilder, "device.kernel", deviceInfo.kernelVersion)
        addOptionalValue(mapBuilder, "device.imei", deviceInfo.imei)
        addOptionalValue(mapBuilder, "device.os", deviceInfo.os)
        addOptionalValue(mapBuilder, "device.os_version", deviceInfo.osVersion)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves the key out instead
     * of sending an empty part.
     */
    private fun addOptionalValue(mapBuilder: PartMapBuilder, key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) { mapBuilder.add(key, value) }
    }

    companion object {
        @JvmStatic
        fun getImBytes(image: SimpleImage): ByteArray? {
            var bmp: Bitmap? = null
            var array: ByteArray? = null
            try {
                val outputStream = ByteArrayOutputStream()
                bmp = image.CreateBitmap()
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                array = outputStream.toByteArray()
                outputStream.flush()
                outputStream.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                bmp?.recycle()
            }
            return array
        }
    }
}
