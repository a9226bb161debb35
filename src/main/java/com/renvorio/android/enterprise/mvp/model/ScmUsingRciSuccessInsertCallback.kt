/*
 * Once the RCI model has been inserted, replays the upload's success to the async callback. It
 * uses the upload data and response given at construction; the inserted model is not forwarded.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.RciUploadModel
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse

class ScmUsingRciSuccessInsertCallback(private val cb: ScanSummaryModel.ScmUploadAsyncCallback,
                                       private val scmUploadAsyncData: ScmUploadAsyncData,
                                       private val response: ScmUploadAsyncResponse?) : TaskScannerModel.InsertRciUploadCallback {
        override fun onDone(model: RciUploadModel) {
            cb.onSuccess(scmUploadAsyncData, response)
        }
    }
