/*
 * Wraps one of two camera managers behind a single set of calls, so a flow's layout does not need
 * to know which one runs. The constructor turns the given ScanEngineParameters into an RnDParams
 * builder and adjusts a few settings. It then builds either a StCamera2Manager (useOptics true) or
 * a MelleTraCameraManager and turns on auth scanning for it. Only that one field is assigned and
 * the other stays null, so each public method forwards to both through safe calls and only the
 * built manager acts.
 */
package com.melletra.mobile.android_sdk.util

import android.app.Activity
import android.hardware.camera2.CameraAccessException
import android.view.View

import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager
import com.melletra.mobile.android_sdk.camera.config.CameraConfigRnD
import com.melletra.mobile.android_sdk.camera.config.EnterpriseParams
import com.melletra.mobile.android_sdk.camera.config.ManagerConfigRnD
import com.melletra.mobile.android_sdk.camera.config.RnDParams
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters
import com.melletra.mobile.android_sdk.camera.no_zoom.StCamera2Manager
import com.melletra.mobile.android_sdk.def.CodeData

/**
 * Provide a layer of abstraction, between the camera(s) being used for a particular flow, and the layout being used
 */
class BasicFlowCameraUtility(var activity: Activity,
                             modelSettings: ModelSettingsManager,
                             private val useOptics: Boolean,
                             params: ScanEngineParameters,
                             callback: MelleTraCameraManager.ManagerCallback) {

    /**
     * Assigned only when useOptics is false; otherwise it stays null.
     */
    private var steCamera: MelleTraCameraManager? = null
    /**
     * Assigned only when useOptics is true; otherwise it stays null.
     */
    private var opticCamera: StCamera2Manager? = null

    /**
     * Copies the settings shared by every flow from the camera and manager configs, then adds
     * subtype-specific ones. RnDParams adds zoom, camera ids, dummy output, crop, QA, quality,
     * resolution limits, QR blur threshold and the required camera API. EnterpriseParams adds only
     * crop, QA and the two quality values. Any other subtype gets only the shared settings.
     */
    private fun makeRnDParams(params: ScanEngineParameters): RnDParams.Builder {

        var builder = RnDParams.Builder()
            .startZoomedOut(params.cameraConfig.startZoomedOut())
            .startWithTorchOn(params.cameraConfig.startWithTorchOn())
            .detailedContent(params.managerConfig.requireDetailedContent())
            .returnAngleInfo(params.managerConfig.returnAngleInfo())
            .matchers(params.managerConfig.matchers)
            .expectedFormat(params.managerConfig.expectedCodeFormat)

        // Precondition: an RnDParams must carry a CameraConfigRnD and a ManagerConfigRnD,
        // otherwise these casts throw ClassCastException.
        if(params is RnDParams){
            builder = builder
                .desiredZoom((params.cameraConfig as CameraConfigRnD).desiredZoom)
                .useDummyOutput((params.cameraConfig as CameraConfigRnD).useDummyOutput())
                .desiredCameraId((params.cameraConfig as CameraConfigRnD).desiredCameraId)
                .desiredPhysicalCameraId((params.cameraConfig as CameraConfigRnD).desiredPhysicalCameraId)
                .cropType((params.managerConfig as ManagerConfigRnD).cropType)
                .isQa((params.managerConfig as ManagerConfigRnD).isQa)
                .qualityTimeout((params.managerConfig as ManagerConfigRnD).qualityTimeout)
                .qualityLowerMargin((params.managerConfig as ManagerConfigRnD).qualityLowerMargin)
                .minCaptureResolution((params.managerConfig as ManagerConfigRnD).minCaptureResolution)
                .maxCaptureResolution((params.managerConfig as ManagerConfigRnD).maxCaptureResolution)
                .qrBlurThreshold((params.managerConfig as ManagerConfigRnD).qrBlurThreshold)
                .imposeCameraApi((params.requiredCameraApi))
        }else if(params is EnterpriseParams){
            // An EnterpriseParams also needs its managerConfig to be a ManagerConfigRnD for these
            // casts to succeed.
            builder = builder
                .cropType((params.managerConfig as ManagerConfigRnD).cropType)
                .isQa((params.managerConfig as ManagerConfigRnD).isQa)
                .qualityTimeout((params.managerConfig as ManagerConfigRnD).qualityTimeout)
                .qualityLowerMargin((params.managerConfig as ManagerConfigRnD).qualityLowerMargin)
        }

        return builder
    }

    init {
        // The torch is set after makeRnDParams has copied startWithTorchOn, so the last torch
        // value the builder receives is always true, whatever the params asked for.
        val builder = makeRnDParams(params).startWithTorchOn(true)
        if (useOptics) {
            // The 40000 cap is given after any R&D resolution limit, so it is the last maximum the
            // optic builder receives.
            builder.maxCaptureResolution(40000F)
            opticCamera = StCamera2Manager.Builder(activity, modelSettings, callback)
                    .scanEngineParams(builder.build())
                    .build()
            opticCamera?.setAuthScanning(true)
        } else {
            // A CameraAccessException is printed and rethrown, so construction fails instead of
            // returning a utility with neither manager set.
            try {
                // startZoomedOut is forced to false after the value copied from the camera config.
                builder.startZoomedOut(false)
                steCamera = MelleTraCameraManager.Builder(activity, modelSettings, callback)
                        .scanEngineParams(builder.build())
                        .build()
                steCamera?.setAuthScanning(true)
            } catch (e : CameraAccessException){ e.printStackTrace(); throw e }
        }
    }

    /**
     * Chooses by useOptics and returns that manager's preview, or null if that field is null.
     */
    fun getGetPreviewView():View? {
        return if (useOptics) opticCamera?.getPreviewView() else steCamera?.getPreviewView()
    }

    /**
     * Forwards the tap position and view size to the built manager, while the null field skips the
     * call; the methods below follow the same pattern.
     */
    fun doAutoFocus(motionX: Float, motionY: Float, viewWidth: Int, viewHeight: Int) {
        opticCamera?.doAutoFocus(motionX, motionY, viewWidth, viewHeight)
        steCamera?.doAutoFocus(motionX, motionY, viewWidth, viewHeight)
    }
    fun startCamera() {
        opticCamera?.startCamera()
        steCamera?.startCamera()
    }
    /**
     * The fields are not cleared here, so later calls still reach the same manager.
     */
    fun releaseCamera() {
        opticCamera?.releaseCamera()
        steCamera?.releaseCamera()
    }
    fun restartProcessing() {
        opticCamera?.restartProcessing()
        steCamera?.restartProcessing()
    }
    fun pauseProcessing() {
        opticCamera?.pauseProcessing()
        steCamera?.pauseProcessing()
    }
    fun resetAuthParams() {
        opticCamera?.resetAuthParams()
        steCamera?.resetAuthParams()
    }
    fun setAuthParams(codeData: CodeData){
        opticCamera?.setAuthParams(codeData)
        steCamera?.setAuthParams(codeData)
    }
}
