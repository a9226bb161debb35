/*
 * Handles a successful code check during a range-scan association. It records the checked code and
 * scanned value on the presenter, moves to the task's second scan screen, counts the scan, stops
 * the camera and reports the status to the view. Then it resets the status and starts the
 * association save-and-upload.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import com.renvorio.android.enterprise.main.tasksv2.models.ScanScreen
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.CodeInfo

class TaskScannerPresenterHandleAssociationScanResultForRangeScanOnCheckSuccessfullyClosure(private var taskScannerPresenter: TaskScannerPresenter, private var scannedValue: String) : TaskScannerPresenter.ICheckActions
{
    override fun onCheckSuccessfully(codeInfo: CodeInfo) {
        taskScannerPresenter.codeInfoList.add(codeInfo)
        Logger.json(codeInfo)
        // Uses the task's second scan screen, or a fresh ScanScreen when the task has no screen
        // list.
        taskScannerPresenter.currentScanScreen = taskScannerPresenter.mTask.scanScreens?.get(1) ?: ScanScreen()
        taskScannerPresenter.scanresultHash[scannedValue] = scannedValue
        taskScannerPresenter.taskScanStatus.scanCount++
        taskScannerPresenter.updateItemQtyForUnlimitedChildren()
        taskScannerPresenter.mView?.enableCamera(false)
        // Update view
        taskScannerPresenter.mView?.onDone(taskScannerPresenter.taskScanStatus)

        taskScannerPresenter.resetTaskScanStatusForNextAssociation()
        // Save and upload the association
        taskScannerPresenter.saveAndRangeUploadForAssociation()
    }
}
