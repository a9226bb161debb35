/*
 * Keeps the signed-in user's upload task records in the local database in step with the server.
 * uploadTask sends a copy of the model and, on success or error alike, passes it to
 * updateRciUploadModel. That method stores the row and calls syncLocalTaskRecords, which asks the
 * server for the status of the unsynced tasks. updateLocalTasks then writes those statuses back
 * and returns the full list. Database work runs inside executeOnDiskIO blocks, database results
 * are handed back through executeOnMainThread, and all queries and writes are keyed by
 * MainApplication.user?.email.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.model.GenericError
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.util.DateConverterUtil
import com.renvorio.android.enterprise.util.Logger
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse
import com.melletra.mobile.android_api.model.QA.Task
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Response

class HistoryActivityModel(context: Context) : ScmRepo(context) {

    fun fetchLocalTaskRecords(callback: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val tasks =
                appDatabase.uploadDao().tasks(MainApplication.user?.email)
            stTaskExecutor.executeOnMainThread {
                // When the query returns null the callback is not invoked at all, neither
                // onFetched nor onFailed.
                tasks?.let {
                    callback.onFetched(it)
                }

            }
        }

    }

    fun fetchLocalTaskRecordsByDate(dateFrom: Date, dateTo: Date, callback: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val tasks =
                appDatabase.uploadDao().tasksByDateRange(
                    MainApplication.user?.email,
                    DateConverterUtil.getDateByCalDays(dateFrom, -1),
                    DateConverterUtil.getDateByCalDays(dateTo, 1)
                )
            stTaskExecutor.executeOnMainThread {
                tasks?.let {
                    callback.onFetched(it)
                }
            }
        }
    }

    /**
     * Upload the model to server.
     *
     * @param model RciUploadModel
     * @param callback UploadsCallback
     */
    fun uploadTask(model: RciUploadModel, callback: UploadsCallback) {

        // The constraints and scmData maps are copied into fresh ConcurrentHashMap instances;
        // ConcurrentHashMap rejects null keys and values, so a null entry in either source map
        // makes putAll throw.
        val data = ScmUploadAsyncData().apply {
            campaign = model.campaign
            reference = model.reference
            constraints = ConcurrentHashMap()
            constraints.putAll(model.constraints)
            scmData = ConcurrentHashMap()
            scmData?.putAll(model.scmData)
        }

        uploadScmAssociationAsync(data,
            object : ScanSummaryModel.ScmUploadAsyncCallback {

                override fun onSuccess(
                    bean: ScmUploadAsyncData,
                    response: ScmUploadAsyncResponse?
                ) {

                    // A null response leaves taskId null, and syncLocalTaskRecords later leaves
                    // such a record out of the ids it sends to the server.
                    model.taskId = response?.taskId
                    Logger.d("upload response::")
                    Logger.json(response)

                    updateRciUploadModel(model, callback)
                }

                override fun onError(t: GenericError) {

                    // The error is kept on the model and the record is stored anyway, so a failed
                    // upload still reaches the local DB and still triggers a sync.
                    model.error = t
                    updateRciUploadModel(model, callback)
                }
            })

    }

    /**
     * update local DB for the uploaded records
     *
     * @param obj RciUploadModel
     * @param cb UploadsCallback
     */
    fun updateRciUploadModel(obj: RciUploadModel, cb: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {

            // Stamping the current user's email ties the row to the per-user queries used by the
            // fetch and sync methods.
            obj.appUser = MainApplication.user?.email

            appDatabase.uploadDao().update(obj)

            stTaskExecutor.executeOnMainThread {
                // Because the sync starts only after update has run, its unsynced query reads the
                // database after this write.
                syncLocalTaskRecords(cb)
            }
        }
    }

    /**
     * Get the unsynced task records from local DB and fetch their task status from server.
     *
     * @param callback UploadsCallback
     */
    fun syncLocalTaskRecords(callback: UploadsCallback) {

        stTaskExecutor.executeOnDiskIO {

            val unsyncedTasks =
                appDatabase.uploadDao().unsyncedTasks(MainApplication.user?.email)
            Logger.d("query tasks from local DB, to prepare to upload")
            Logger.json(unsyncedTasks)

            val taskIds = ArrayList<String>()
            // An empty result goes to onFailed rather than to onFetched with an empty list.
            if (unsyncedTasks!!.isNotEmpty()) {

                for (task in unsyncedTasks) {
                    val taskId = task.taskId
                    // Records without a server task id are left out of the request; with three
                    // unsynced rows of which one lacks an id, two ids are sent.
                    if (taskId != null) {
                        taskIds.add(taskId)
                    }
                }

                stTaskExecutor.executeOnMainThread {
                    api.getScmTasksUsingIds(*taskIds.map { it }.toTypedArray())
                        .enqueue(object : STECallback<List<Task>>() {
                            override fun onSuccess(
                                call: Call<List<Task>>,
                                response: Response<List<Task>>?
                            ) {
                                // A successful call with a null body fires neither onFetched nor
                                // onFailed.
                                response?.body()?.let { tasks ->
                                    updateLocalTasks(tasks, callback)
                                }
                            }

                            override fun onErrorResponse(
                                statusCode: Int,
                                errorMessageTitle: String,
                                errorMessage: String
                            ) {
                                callback.onFailed()
                            }
                        })
                }
            } else {
                stTaskExecutor.executeOnMainThread {
                    callback.onFailed()
                }
            }
        }

    }

    /**
     * Update local DB for the new received tasks data.
     *
     * @param tasks List<Task>
     * @param callback UploadsCallback
     */
    fun updateLocalTasks(tasks: List<Task>, callback: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {

            for (task in tasks) {
                // The states pending and in-progress are written with updateTempProcessingStatus;
                // every other state, including null, goes to updateProcessingStatus.
                if (task.state == "pending" || task.state == "in-progress") {
                    appDatabase.uploadDao().updateTempProcessingStatus(
                        MainApplication.user?.email,
                        task.codesAffected,
                        task.id,
                        DateConverterUtil.convertDate(task.startedAt),
                        DateConverterUtil.convertDate(task.completedAt),
                        task.state
                    )
                } else {
                    appDatabase.uploadDao().updateProcessingStatus(
                        MainApplication.user?.email,
                        task.codesAffected,
                        task.id,
                        DateConverterUtil.convertDate(task.startedAt),
                        DateConverterUtil.convertDate(task.completedAt),
                        task.state
                    )
                }
            }

            // After all status writes, the user's full task list is read again, so the callback
            // receives every record and not only the ones just updated.
            val modifiedTask = appDatabase.uploadDao().tasks(MainApplication.user?.email)
            stTaskExecutor.executeOnMainThread {
                modifiedTask?.let {
                    callback.onFetched(it)
                }
            }
        }
    }

    /**
     * Receives task lists and failure signals from the fetch and sync methods; in this class
     * onFailed is called only from syncLocalTaskRecords.
     */
    interface UploadsCallback {
        fun onFetched(tasks: List<RciUploadModel>)
        fun onFailed()
    }
}
