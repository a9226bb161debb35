/*
 * Groups, inside a plain class, the view and presenter interfaces for a lookup screen. The
 * presenter starts a task, turns a backend result, barcode data and an optional location into a
 * next step, and can restart or show NFC results. The view launches the matching scan flow or
 * displays results, errors and sounds.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import com.renvorio.android.enterprise.main.auth.ScanResult
import com.renvorio.android.enterprise.main.tasksv2.models.ResultScreen
import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.EScanResultType
import com.renvorio.android.enterprise.mvp.activities.BaseActivityPresenter
import com.renvorio.android.enterprise.mvp.activities.BaseActivityView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_sdk.core.BarcodeData

class LookupScreenContract {
    interface View : BaseActivityView<Presenter?>, LoadingView, ErrorView {

        fun displayRegularView(barcodeData: BarcodeData?, scanResult: Int)
        fun initAuthenticate(task: Task?)
        fun initNFCScan(type: String?, scanInfo: ScanScreen?)
        fun initQuickScan(type: String?, scanInfo: ScanScreen?)
        /**
         * Takes every result source as a nullable parameter, so an implementation must cope with
         * any subset being absent; lookupResults and results are both CodeLookupResponse.
         */
        fun displayResults(
            type: EScanResultType?,
            inputString: String?,
            resultsScreens: List<ResultScreen?>?,
            task: Task?,
            lookupResults: CodeLookupResponse?,
            results: CodeLookupResponse?,
            authResults: AuthResult?,
            otherResults: ScanResult?
        )

        fun tokenExpired()

        fun showGenericError(
            errorTitle: String?,
            errorMsg: String?,
            positiveListener: DialogInterface.OnClickListener?
        )

        fun showLocationNotFound(msg: String?)
        override fun showNetworkIssuePopup()
        fun initHybridAuthenticate(task: Task?)
        fun playSuccessSound()
        fun playFailSound()
        /**
         * Lets the presenter ask whether the screen is in front.
         */
        fun isFront(): Boolean
    }

    interface Presenter : BaseActivityPresenter {
        val view: View?
        fun initTask(task: Task?)
        /**
         * codeData is the only non-null input; backendResult and location may be missing.
         */
        fun utiliseScanInfo(
            backendResult: AuthResult?, codeData: BarcodeData, location: Location?,
            scmEnabled: Boolean
        )

        fun restartTask()
        /**
         * Needs a Context in addition to the NFC data and lookup response.
         */
        fun displayNFCResult(nfcData: String?, results: CodeLookupResponse?, context: Context)
    }
}
