/*
 * Completes a successful save: once the RCI model is in the database, logs the model given at
 * construction and hands the inserted one to the upload callback's onDone.
 */
package com.renvorio.android.enterprise.mvp.model

import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.util.Logger

class SaveRciSuccessInsertCallback(private val rciModel: RciUploadModel,
                                   private val cb: TaskScannerModel.RciUploadCallback) : TaskScannerModel.InsertRciUploadCallback {
        override fun onDone(model: RciUploadModel) {
            Logger.d("saved into DB model::")
            Logger.json(rciModel)
            cb.onDone(model)
        }
    }
