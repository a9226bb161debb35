package com.melletra.mobile.android_sdk.controllers

import android.app.Activity
import android.view.View
import com.melletra.mobile.android_sdk.camera.MelleTraCameraManager
import com.melletra.mobile.android_sdk.camera.config.ConsumerParams
import com.melletra.mobile.android_sdk.camera.config.ScanEngineParameters
import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.FrameData
import com.melletra.mobile.android_sdk.core.sgv.ConfigReader
import com.melletra.mobile.android_sdk.core.sgv.EncodedParams
import com.melletra.mobile.android_sdk.def.CodeData
import com.melletra.mobile.android_sdk.def.CodeOrigin
import com.melletra.mobile.android_sdk.def.CodeSpecialState
import com.melletra.mobile.android_sdk.def.CodeState
import com.melletra.mobile.android_sdk.def.MatcherResultBase
import com.melletra.mobile.android_sdk.def.NoZoomInDPState
import com.melletra.mobile.android_sdk.def.ProcessingStatus
import com.melletra.mobile.android_sdk.def.ScanningContext
import com.melletra.mobile.android_sdk.util.BasicFlowCameraUtility
import com.melletra.mobile.android_sdk.util.ModelSettingsManager
import com.melletra.mobile.android_sdk.util.managers.DoublePingManager
import com.melletra.mobile.android_sdk.util.managers.DoublePingSpecialCasesManager

/**
 * Based on DoublePingNoZoom use case scenario.
 */
class NoZoomFlowController private constructor(
    activity: Activity,
    modelSettings: ModelSettingsManager,
    private val callback: BasicFlowCallback,
    scanEngineParams: ScanEngineParameters,
    useOptics: Boolean
) {

    // Manager of code data and server parameters per message used in the flow
    private val manager = DoublePingManager()
    private val specialCasesManager = DoublePingSpecialCasesManager()

    // Flow state machine instance. It is changed in synchronized blocks under OBJ_LOCK
    private var stateMachine = NoZoomInDPStateMachine()

    // DP camera manager instance used to communicate with MelleTra Engine
    private lateinit var cameraManager: BasicFlowCameraUtility
    /**
     * Every frame reaches callback.onCameraResult, including unsupported frames and frames that
     * have just paused processing for a special state.
     */
    private val managerCallback: MelleTraCameraManager.ManagerCallback =
        object : MelleTraCameraManager.ManagerCallback {
            override fun onCameraResult(frameData: FrameData) {
                if (frameData.processingStatus != ProcessingStatus.UNSUPPORTED) {
                    val codeData2D = frameData.currentCodeData
                    // Special-state evaluation runs only for readable proprietary codes of REGULAR
                    // origin. Other frames are just forwarded.
                    if (codeData2D != null
                        && codeData2D.state != CodeState.NOT_PROPRIETARY
                        && codeData2D.state != CodeState.UNREADABLE
                        && codeData2D.state != CodeState.NO_AUTH
                        && codeData2D.origin == CodeOrigin.REGULAR
                    ) {
                        val codeData = evaluateCodeContent(codeData2D)
                        val state =
                            specialCasesManager.evaluateSpecialState(
                                frameData.scanningContext,
                                codeData2D,
                                frameData.processingStatus
                            )
                        // Processing is paused before the callback is told, so no further frames
                        // are handled while the special state is shown. restartProcessing resumes
                        // it.
                        if (state != CodeSpecialState.NONE) {
                            cameraManager.pauseProcessing()
                            callback.onCodeSpecialState(
                                codeData2D.message,
                                state,
                                codeData.encodedParams
                            )
                        }
                    }
                }
                // a phone that can't authenticate only reads the code: in this auth flow, that read is the scan's result
                val result = if (frameData.processingStatus == ProcessingStatus.UNSUPPORTED) FrameData(
                    ScanningContext.AUTH, frameData.processingStatus, frameData.currentCodeData, frameData.qualityProcessData
                ) else frameData
                callback.onCameraResult(result, stateMachine.currentState)
            }

            override fun onConfigurationDone(
                previewCodeProportion: Float,
                trueZoomFactor: Float,
                captureResolutionLimitsRatio: Float
            ) {
                callback.onConfigurationDone(
                    previewCodeProportion,
                    trueZoomFactor,
                    captureResolutionLimitsRatio
                )
            }
        }

    /**
     * Decide about flow route based on code content.
     */
    private fun evaluateCodeContent(codeData2D: CodeData2D): CodeData {
        // Routing happens only when the message changes. Repeated frames of the same code skip
        // this block and only return its stored data.
        if (!manager.isSameMessage(codeData2D.message)) {
            manager.setCurrentMessage(codeData2D.message, codeData2D.encodedParams)
            val codeData = manager.getCodeData(codeData2D.message)
            // Without server settings, the engine's auth params are cleared so they do not carry
            // over from the previous code. The caller is then asked for params and answers through
            // setCodeParams.
            if (!codeData.hasServerSettings()) {
                synchronized(OBJ_LOCK) {
                    if (codeData.hasEncodedParams()) {
                        // We have code params but no activation data from server
                        stateMachine.triggerDifferentUsableCode()
                    } else {
                        // Unsupported code without params or activation status
                        stateMachine.triggerDifferentUnusableCode()
                    }
                }
                cameraManager.resetAuthParams()
                callback.onParamsNeeded(codeData2D.matcherResult)
            } else {
                synchronized(OBJ_LOCK) {
                    stateMachine.triggerDifferentUsableCode()
                }
                cameraManager.setAuthParams(codeData)
            }
        }
        // Read after setCurrentMessage, so a new message returns the data just registered.
        return manager.getCodeData(codeData2D.message)
    }

    /**
     * Reset internal values of the flow.
     */
    fun resetFlow() {
        // Replacing the whole state machine under OBJ_LOCK keeps other locked blocks from
        // triggering transitions on the old instance.
        synchronized(OBJ_LOCK) {
            stateMachine = NoZoomInDPStateMachine()
        }
        specialCasesManager.reset()
        manager.reset()
    }


    /**
     * Unpause camera processing/preview after pause caused by decision about special case.
     */
    fun restartProcessing() {
        cameraManager.restartProcessing()
    }

    /**
     * Pause camera processing/preview.
     */
    fun pauseProcessing() {
        cameraManager.pauseProcessing()
    }

    /**
     * Starts camera processing/preview.
     *
     */
    fun startCamera() {
        cameraManager.startCamera()
    }

    /**
     * Release camera. After release, camera must be restarted using `startCamera`.
     */
    fun releaseCamera() {
        cameraManager.releaseCamera()
        // Resetting here means the next startCamera begins with a fresh state machine and no
        // current message.
        resetFlow()
    }

    /**
     * Performs camera autofocus at provided coordinates.
     */
    fun doAutoFocus(motionX: Float, motionY: Float, viewWidth: Int, viewHeight: Int) {
        cameraManager.doAutoFocus(motionX, motionY, viewWidth, viewHeight)
    }

    /**
     * Returns preview control view. Must be placed on the view layout so it can be used to show camera preview.
     */
    fun getPreviewView(): View {
        // Throws NullPointerException if the camera utility returns no preview view.
        return cameraManager.getGetPreviewView()!!
    }

    /**
     * Set parameters of MelleTra2D codes for reading and activation parameters from server.
     *
     */
    fun setCodeParams(
        message: String,
        encodedParamsString: String,
        blurThreshBias: Int,
        activationStatus: Int,
        trainingStatus: Int
    ) {
        // Server statuses are recorded before the params are decoded, so they stay recorded even
        // when decoding throws below.
        val state =
            specialCasesManager.setServerParamsAndCheck(message, activationStatus, trainingStatus)
        // Either decode step failing throws IllegalArgumentException before processing is paused
        // or any params are stored.
        val encodedParamsArray = ConfigReader.decodeParamString(encodedParamsString)
            ?: throw IllegalArgumentException("Invalid encoded parameters: $encodedParamsString")
        val encodedParams = ConfigReader.getEncodedParams(encodedParamsArray)
            ?: throw IllegalArgumentException("Invalid encoded parameters: $encodedParamsString")

        // The params are still stored after a special state is reported, so they are available if
        // processing is restarted.
        if (state != CodeSpecialState.NONE) {
            cameraManager.pauseProcessing()
            callback.onCodeSpecialState(message, state, encodedParams)
        }

        manager.setServerParams(message, encodedParams, blurThreshBias)
        synchronized(OBJ_LOCK) {
            stateMachine.triggerGotParams()
            // Auth params are applied only when the answer matches the message being scanned. An
            // answer for an earlier code is stored but not applied to the engine.
            if (manager.isSameMessage(message)) {
                cameraManager.setAuthParams(manager.currentParams)
            }
        }
    }

    interface BasicFlowCallback {
        fun onCameraResult(frameData: FrameData?, flowState: NoZoomInDPState)
        fun onParamsNeeded(matcherResult: MatcherResultBase?)
        fun onConfigurationDone(
            previewCodeProportion: Float,
            trueZoomFactor: Float,
            captureResolutionLimitsRatio: Float
        )

        fun onCodeSpecialState(
            message: String,
            specialState: CodeSpecialState,
            encodedParams: EncodedParams
        )
    }

    /**
     * Builder pattern for creating [NoZoomFlowController].
     *
     * @param activity Application activity in which UI is embedded.
     * @param modelSettings Model settings for decoding matrix codes.
     * @param callback Flow controller callback.
     * @param scanEngineParams Parameters for the scanning engine.
     * @param useOptics Whether to run [MelleTraCameraManager] with or without the optics support.
     */
    data class Builder @JvmOverloads constructor(
        internal val activity: Activity,
        internal val modelSettings: ModelSettingsManager,
        internal val callback: BasicFlowCallback,
        internal var scanEngineParams: ScanEngineParameters = ConsumerParams.Builder()
            .startZoomedOut(false)
            .startWithTorchOn(true)
            .build(),
        internal var useOptics: Boolean = true
    ) {

        fun scanEngineParams(params: ScanEngineParameters) = apply { this.scanEngineParams = params }
        fun useOptics(useOptics: Boolean) = apply { this.useOptics = useOptics }

        /**
         * Declared for Java callers. build runs the init block, which creates the camera utility.
         */
        @Throws(android.hardware.camera2.CameraAccessException::class)
        fun build() = NoZoomFlowController(activity, modelSettings, callback, scanEngineParams, useOptics)
    }

    companion object {
        /**
         * Held in the companion object, so this one lock is shared by all controller instances.
         */
        private val OBJ_LOCK = Any()
    }

    /**
     * Placed after the property initializers, because Kotlin runs them in order and
     * managerCallback must already be set when it is passed here.
     */
    init {
        cameraManager =
            BasicFlowCameraUtility(
                activity,
                modelSettings,
                useOptics,
                scanEngineParams,
                managerCallback
            )
    }
}
