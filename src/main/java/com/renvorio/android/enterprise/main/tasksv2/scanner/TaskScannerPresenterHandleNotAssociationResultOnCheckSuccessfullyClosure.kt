/*
 * Handles a successful code check outside association mode. It records the code and scanned value,
 * counts the scan, stops the camera and reports the status to the view, then resets it and starts
 * the plain save-and-upload.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import com.melletra.mobile.android_api.model.QA.CodeInfo

class TaskScannerPresenterHandleNotAssociationResultOnCheckSuccessfullyClosure(private var taskScannerPresenter: TaskScannerPresenter, private var scannedValue: String) : TaskScannerPresenter.ICheckActions {

    override fun onCheckSuccessfully(codeInfo: CodeInfo) {

        // Inserting at index 1 requires codeInfoList to already hold at least one entry, otherwise
        // add throws IndexOutOfBoundsException.
        taskScannerPresenter.codeInfoList.add(1, codeInfo)
        // Update scan view model status
        taskScannerPresenter.scanresultHash[scannedValue] = scannedValue
        taskScannerPresenter.taskScanStatus.scanCount++
        taskScannerPresenter.updateItemQtyForUnlimitedChildren()
        taskScannerPresenter.mView?.enableCamera(false)
        // Update viewmodel
        taskScannerPresenter.mView?.onDone(taskScannerPresenter.taskScanStatus)

        taskScannerPresenter.resetTaskScanStatusForNextAssociation()

        taskScannerPresenter.saveAndRangeUpload()
    }
}
