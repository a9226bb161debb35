/*
 * Wraps an async SCM association upload so its result is stored before the caller hears of it. On
 * success the response's task id goes onto the RCI model (null when the response is null); on
 * failure the error goes there. Either way the model is inserted through the repository, and the
 * matching insert callback replays the result to cb.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse

class ScmRepoUploadScmUsingRciClosure(private val rciModel: RciUploadModel,
                                private val repo: ScmRepo,
                                private val cb: ScanSummaryModel.ScmUploadAsyncCallback,
                                private val scmUploadAsyncData: ScmUploadAsyncData) : ScanSummaryModel.ScmUploadAsyncCallback {
        override fun onSuccess(bean: ScmUploadAsyncData?, response: ScmUploadAsyncResponse?) {
            Logger.e("uploadScmAssociationAsync ok!!! " + if (response != null) response.taskId else null)
            rciModel.taskId = if (response != null) response.taskId else null
            // The scmUploadAsyncData given at construction, not the bean argument, is what gets
            // replayed to cb.
            repo.insertRciUploadModel(rciModel, ScmUsingRciSuccessInsertCallback(cb, scmUploadAsyncData, response))
        }

        override fun onError(t: GenericError?) {
            Logger.e("uploadScmAssociationAsync error!!!")
            rciModel.error = t
            repo.insertRciUploadModel(rciModel, ScmUsingRciErrorInsertCallback(cb, t))
        }
    }
