/*
 * Adds to the task model the two callback contracts that the RCI upload flow uses.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel

class TaskScannerModel(context: Context?) : TasksModel(context) {
    /////////////////////////////////////////////////////////////////
    // RCI logic
    /////////////////////////////////////////////////////////////////
    interface InsertRciUploadCallback {
        /**
         * Called once the model has been inserted; implementations then notify the upload caller.
         */
        fun onDone(model: RciUploadModel)
    }

    /**
     * onError receives the failure along with the stored model, whose error field holds it.
     */
    interface RciUploadCallback {
        fun onDone(model: RciUploadModel?)
        fun onError(t: GenericError?, model: RciUploadModel?)
    }
}
