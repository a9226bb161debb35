/*
 * Database-insert callback that ignores the stored upload model and writes a single debug log line
 * when the insert completes.
 */
package com.renvorio.android.enterprise.main.tasksv2.scanner

import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.mvp.model.TaskScannerModel
import com.renvorio.android.enterprise.util.Logger

class TaskScannerPresenterSaveAndRangeUploadOnUploadedClosure: TaskScannerModel.InsertRciUploadCallback
{
    override fun onDone(model: RciUploadModel) {
        Logger.d("insert into db done")
    }
}
