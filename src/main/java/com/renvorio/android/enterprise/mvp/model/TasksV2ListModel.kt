/*
 * Stamps each sub-task with its parent's campaign, then stores the parent task on a background
 * disk thread.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.model.Taskv2

class TasksV2ListModel(context: Context) : CommonDataRepo(context) {

  fun insertTask(task: Taskv2) {

    // Throws if the sub-task list is null; fields must be copied before the insert so stored
    // sub-tasks carry them.
    for (subTask in task.tasks!!) {
      subTask.campaignId = task.campaignId.toString()
      subTask.campaignName = task.campaignName
    }

    stTaskExecutor.executeOnDiskIO {
      appDatabase.taskV2Dao().insert(task)
    }
  }
}
