/*
 * Extends AuthRequestHelper with part maps for enterprise QA flows: a QA stage capture, a
 * work-order authentication and a session capture. Each builds a fresh PartMapBuilder and combines
 * the inherited location, device and app helpers with code-data helpers. The private helpers
 * differ from addCodeData in their key names and in how a missing image fails. All three maps pass
 * false, so the base image is the one encoded.
 */
package com.melletra.mobile.android_sdk.network

import android.location.Location

import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.util.AppInfo
import com.melletra.mobile.android_sdk.util.DeviceInfo

import okhttp3.RequestBody

class EnterpriseRequestHelper : AuthRequestHelper() {
    /**
     * This map has no timestamp, device or app info: it holds only the code data under
     * scan_parameters keys, the location and the stage number.
     */
    fun makeMapForQa(data: CodeData2D, qaStage: Int, location: Location? = null) : Map<String, RequestBody> {
        val pmb = PartMapBuilder()

        addAuthData(pmb, data, false)
        addLocation(pmb, location)
        pmb.add("stage", qaStage)

        return pmb.build()
    }

    /**
     * The parts of a work order's QA capture (the older QA screens; EnterpriseApi's verify/2/): the code as an
     * authentication sends it (a QR code: its base image), the work order and the production stage it was scanned in.
     */
    fun makeMapForQaAuth(data: CodeData2D, location: Location?, deviceInfo: DeviceInfo, appInfo: AppInfo,
                         workOrderId: Int, productionStage: Int): Map<String, RequestBody> {
        val pmb = PartMapBuilder()
        pmb.add("mobile_scan_timestamp", System.currentTimeMillis())
        pmb.add("workorder", workOrderId)
        pmb.add("production_stage", productionStage)
        // This call goes through the inherited addCodeData, so a null base image ends in
        // RuntimeException rather than the NullPointerException of the private helpers, and
        // custom_key is included when it is set.
        addCodeData(pmb, data, false)
        addLocation(pmb, location)
        addDeviceInfo(pmb, deviceInfo)
        addAppInfo(pmb, appInfo)
        return pmb.build()
    }

    /** As above, for a scan without a location. */
    fun makeMapForQaAuth(data: CodeData2D, deviceInfo: DeviceInfo, appInfo: AppInfo, workOrderId: Int, productionStage: Int): Map<String, RequestBody> =
        makeMapForQaAuth(data, null, deviceInfo, appInfo, workOrderId, productionStage)

    private fun addAuthData(mapBuilder: PartMapBuilder, data: CodeData2D, imageIsFP: Boolean) {
        mapBuilder.add("message", data.matcherResult.codeId)
        mapBuilder.add("scan_parameters.blur_score", data.blurScore)
        mapBuilder.add("scan_parameters.qr_patterns_centers", data.corners)
        mapBuilder.add("scan_parameters.crop_offset", data.cropOffsets)
        // The !! throws NullPointerException when the selected image is null, before getImBytes
        // runs; only a failed encode reaches the RuntimeException below.
        val imBytes = if (imageIsFP) AuthRequestHelper.getImBytes(data.cropImage!!) else AuthRequestHelper.getImBytes(data.baseImage!!)
        if (imBytes == null) {
            throw RuntimeException("Impossible to format image")
        }
        mapBuilder.addJpeg(imBytes)
    }

    fun makeMapForQaCapture(data: CodeData2D, deviceInfo: DeviceInfo, appInfo: AppInfo,
                    sessionId: Int, insufficientQuality: Boolean, location: Location? = null)
            : Map<String, RequestBody> {
        val pmb = PartMapBuilder()
        pmb.add("mobile_scan_timestamp", System.currentTimeMillis())
        pmb.add("session", sessionId)
        if(insufficientQuality){
            pmb.add("unreadable", insufficientQuality)
        }
        addCodeDataPS(pmb, data,false)
        addLocation(pmb, location)
        addDeviceInfo(pmb, deviceInfo)
        addAppInfo(pmb, appInfo)
        return pmb.build()
    }

    private fun addCodeDataPS(mapBuilder: PartMapBuilder, data: CodeData2D, imageIsFP: Boolean) {
        // The code is sent from data.message under the key code, not from the matcher result's id
        // that the other helpers use.
        mapBuilder.add("code", data.message)
        mapBuilder.add("blur_score", data.blurScore)
        mapBuilder.add("qr_patterns_centers", data.corners)
        mapBuilder.add("crop_offset", data.cropOffsets)
        val imBytes = if (imageIsFP) AuthRequestHelper.getImBytes(data.cropImage!!) else AuthRequestHelper.getImBytes(data.baseImage!!)

        if (imBytes == null) {
            throw RuntimeException("Impossible to format image")
        }
        mapBuilder.addJpeg(imBytes)
    }
}
