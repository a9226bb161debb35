/*
 * Defines the two-way contract between the scanner screen and its presenter. The view hands
 * barcode reads and manual submission to the presenter. The presenter drives the view back through
 * camera, sound, mode-switching, popup, dialog and navigation calls. The view also gets loading
 * and error display from its inherited interfaces. Both sides are plain interfaces, so all
 * behaviour lives in their implementations.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.TaskScanStatus
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import com.melletra.mobile.android_sdk.core.BarcodeData

interface TaskScannerContract {

    interface Presenter : BaseFragmentPresenter<View>
    {
        fun initialiseTask(task: Task, stringList: java.util.HashMap<String, String>, defaultStringList: java.util.HashMap<String, String>)
        fun process3rdPartyCode(mReadingResult: BarcodeData)
        fun processScanResult(mReadingResult: BarcodeData)
        fun manuallySubmit()
    }

    interface View : BaseFragmentView<Presenter>, LoadingView, ErrorView
    {
        fun getStringRes(res: Int): String
        fun enableCamera(enable: Boolean)
        // The flag is nullable, so an implementation sees three states rather than just valid and
        // invalid.
        fun playSound(validCode: Boolean?)
        fun showNotBelongToYourCompanyError()
        fun showNotInSameCampaignError()
        fun showSelfAssociationError()
        fun showAlreadyScannedPopup()
        fun showNotInSameBundlePopup()
        fun show2ndSequenceShouldGreaterPopup()
        fun showAssociationCompletion()
        fun startAssociation(scanScreen: ScanScreen?)
        fun enableAssociationMode(taskScanStatus: TaskScanStatus, scannedScreens: List<ScanScreen>, animation: Boolean)
        fun enableItemMode(taskScanStatus: TaskScanStatus, scannedScreens: List<ScanScreen>, animation: Boolean)
        fun switchToNextChildItem(taskScanStatus: TaskScanStatus)
        // The check-success closures call this after disabling the camera and incrementing
        // scanCount, and before the presenter resets the status for the next association.
        fun onDone(taskScanStatus: TaskScanStatus)
        fun backToFillFragment(task: Task)
        fun showGenericError(msg: String)
        fun showErrorPopup(title: String)
        fun showTaskDoneDialog()
        fun toggleSubmit(show: Boolean)
        fun showToast(msg: Int)
        fun goHome()
    }
}
