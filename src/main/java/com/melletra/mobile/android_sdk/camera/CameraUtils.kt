/*
 * Lists every camera the system reports, skips front-facing ones, and maps each remaining id to
 * its physical camera ids when it is a logical multi-camera, otherwise to null.
 */
package com.melletra.mobile.android_sdk.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Build

/**
 * Get map of non front-facing camera ids mapped to their physical camera ids (null when the camera is not a logical multi-camera).
 */
fun getCameraChoices(context: Context): Map<String, ArrayList<String>?> {
    val cameraChoices = HashMap<String, ArrayList<String>?>()

    val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    val cameraIdList = manager.cameraIdList

    for (id in cameraIdList) {
        val chars = manager.getCameraCharacteristics(id)
        // A camera with no LENS_FACING value does not equal the front-facing constant, so it is
        // kept.
        if (chars.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT) {
            continue
        }
        // physicalCameraIds exists only from API 28, so on older devices every kept id maps to
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val capabilities = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            capabilities?.let {
                if (it.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA)) {
                    // Copies the physical id set into a new list, so a logical camera with two
                    // physical sensors maps to a two-element list.
                    cameraChoices[id] = ArrayList(chars.physicalCameraIds.toMutableList())
                } else {
                    cameraChoices[id] = null
                }
            } ?: run {
                // A missing capability array is handled like a camera without the logical
                // multi-camera capability.
                cameraChoices[id] = null
            }
        } else {
            cameraChoices[id] = null
        }
    }

    return cameraChoices
}
