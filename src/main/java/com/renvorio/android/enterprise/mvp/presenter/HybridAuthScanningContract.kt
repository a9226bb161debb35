/*
 * Declares the contract between a hybrid authentication scanning screen and its presenter. The
 * presenter receives SDK frame results and sends captured 2D codes to the server, with blurry or
 * unsupported captures going out as separate requests, and it supports manual submission. The view
 * reacts with the authentication result, with popups for retries, network issues, expired tokens
 * or repeat scans, and with camera and submit toggles. initialiseTask takes the task together with
 * string maps for the SDK and for popups.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.camera.CameraUtility
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.IScanningBaseView
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.CodeData2D
import com.melletra.mobile.android_sdk.core.FrameData
import java.util.HashMap

interface HybridAuthScanningContract {

    interface View : BaseFragmentView<Presenter>,
        IScanningBaseView {

        fun showGenericError(msg: String?)

        fun onDone(scanStatus: TaskScanStatus)
        /**
         * Receives the possibly null server result together with the scanned code and whether the
         * request kind was supported.
         */
        fun setAuthAPIResult(result: AuthResult?, code: CodeData2D, isRequestSupported: Boolean)
        fun authFailed()
        fun backToFillFragment(genericResultsFragment: Task?)
        fun enableItemMode(
            status: TaskScanStatus,
            scanScreen: ScanScreen?,
            rangesOrQuantity: String?
        )

        fun toggleSubmit(enable: Boolean)

        fun showRetryPopup()

        fun showTokenExpired()

        fun showNetworkIssuePopup()

        fun enableCamera(enable: Boolean)
        fun switchToNextChildItem(status: TaskScanStatus)
        fun showCodeNotFound()
        fun getStringRes(resId: Int): String
        fun showAlreadyScannedPopup()
        /**
         * Redeclares a parent interface member that takes a status code, title and message.
         */
        override fun showCommonErrorDialog(statusCode: Int, errorTitle: String, errorMsg: String)
        fun goHome()
        fun setToggleVisibility(visibilityState: Int)

        fun setCameraType(camType: CameraUtility.CamType?)
    }

    interface Presenter : BaseFragmentPresenter<View> {
        fun getView(): View?
        fun onSdkResult(codeData2D: FrameData)
        fun sendCaptureToServer(codeData: CodeData2D)
        fun sendBlurryRequest(codeData: CodeData2D)
        fun sendUnsupportedRequest(codeData: CodeData2D)
        fun manuallySubmit()
        fun initialiseTask(
            task: Task,
            stringsForSdk: HashMap<String, String>,
            stringsPopup: HashMap<String, String>
        )

        fun initCamera()
    }
}
