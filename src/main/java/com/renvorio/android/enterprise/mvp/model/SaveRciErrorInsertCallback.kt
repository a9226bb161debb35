/*
 * After the failed upload's model has been inserted, reports the held error together with the
 * stored model to the upload callback.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel

class SaveRciErrorInsertCallback(private val cb: TaskScannerModel.RciUploadCallback, private val t: GenericError?) :
        TaskScannerModel.InsertRciUploadCallback {
        override fun onDone(model: RciUploadModel) {
            cb.onError(t, model)
        }
    }
