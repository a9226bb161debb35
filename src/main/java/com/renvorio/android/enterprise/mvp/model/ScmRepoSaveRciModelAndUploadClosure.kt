/*
 * Records an async SCM upload's outcome before the caller hears of it. On success it copies the
 * response's task id onto the RCI model; on failure it stores the error there. Either way the
 * model is inserted through the repository, and the insert callback then notifies cb.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse

class ScmRepoSaveRciModelAndUploadClosure(private val rciModel: RciUploadModel,
                                 private val repo: ScmRepo,
                                 private val cb: TaskScannerModel.RciUploadCallback) : ScanSummaryModel.ScmUploadAsyncCallback {
        override fun onSuccess(bean: ScmUploadAsyncData?, response: ScmUploadAsyncResponse?) {
            // A null response leaves taskId null rather than keeping an earlier value.
            rciModel.taskId = if (response != null) response.taskId else null
            Logger.d("upload saveRciModelAndUpload ok")
            Logger.json(response)
            Logger.json(rciModel)
            repo.insertRciUploadModel(rciModel, SaveRciSuccessInsertCallback(rciModel, cb))
        }

        override fun onError(t: GenericError?) {
            rciModel.error = t
            repo.insertRciUploadModel(rciModel, SaveRciErrorInsertCallback(cb, t))
        }
    }
