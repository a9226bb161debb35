/*
 * Receives the result of an association range upload and records the outcome in the local upload
 * model. On success it hides progress, resets the presenter's upload state, stores the
 * affected-code count (0 when absent) and the Completed state, saves the model and shows the done
 * dialog. On failure it clears the task id, marks the model Failed, saves it, hides progress and
 * empties the code list. It then passes the status code to the presenter's error handling.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import com.renvorio.android.enterprise.defs.EScmTaskStatus
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.mvp.model.ScmRepo
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse

class TaskScannerPresenterSaveAndRangeUploadForAssociationOnDoneClosure(private var presenter: TaskScannerPresenter, private var rciUploadModel: RciUploadModel): ScmRepo.RangeScanUploadedCb {

    override fun onUploaded(result: RangeUploadResponse) {
        Logger.d("range scan ok response::")
        Logger.json(result)
        presenter.mView?.hideProgress()
        presenter.resetUpload()
        rciUploadModel.codesChanged = result?.codesAffected ?: 0
        rciUploadModel.state = EScmTaskStatus.Completed.keyName
        Logger.d("upload range scan done and show model")
        Logger.json(rciUploadModel)
        presenter.repo.insertRciUploadModel(rciUploadModel, AssociationUploadSuccessCallback())
        presenter.mView?.showTaskDoneDialog()
    }

    override fun onError(statusCode: Int, errorMessageTitle: String, errorMessage: String) {
        rciUploadModel.taskId = ""
        rciUploadModel.state = EScmTaskStatus.Failed.keyName
        presenter.repo.insertRciUploadModel(rciUploadModel, AssociationUploadErrorCallback())
        presenter.mView?.hideProgress()
        presenter.codeInfoList.clear()
        presenter.handleRequestErrorBasedOnErrorCode(statusCode, errorMessage)
    }
}
