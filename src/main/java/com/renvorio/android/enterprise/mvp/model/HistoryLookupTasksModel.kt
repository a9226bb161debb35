/*
 * Stores lookup results for the signed-in user in the local database and reads them back, either
 * all of them or within a date range. insertLookupResult writes inside executeOnDiskIO and reports
 * no completion. Each fetch reads inside executeOnDiskIO and posts a non-null result to the
 * callback through executeOnMainThread.
 */
package com.renvorio.android.enterprise.mvp.model

import android.content.Context
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.util.DateConverterUtil
import java.util.Date

class HistoryLookupTasksModel(context: Context?) : ScmRepo(context) {

    fun insertLookupResult(mDBLookupResultBean: DBLookupResultBean) {
        stTaskExecutor.executeOnDiskIO {
            appDatabase.lookupResultDao().insert(mDBLookupResultBean)
        }
    }

    fun fetchLocalTaskRecords(callback: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val dbLookupResultBeans =
                appDatabase.lookupResultDao().getAll(MainApplication.user?.email)
            stTaskExecutor.executeOnMainThread {
                dbLookupResultBeans?.let {
                    callback.onFetched(it)
                }

            }
        }

    }

    /**
     * Before querying, the range is moved one calendar day outward on each side via
     * getDateByCalDays; a null result reaches no callback, and this class never calls onFailed.
     */
    fun fetchLocalTaskRecords(dateFrom: Date, dateTo: Date, callback: UploadsCallback) {
        stTaskExecutor.executeOnDiskIO {
            val dbLookupResultBeans =
                appDatabase.lookupResultDao().getByDateRange(
                    MainApplication.user?.email,
                    DateConverterUtil.getDateByCalDays(dateFrom, -1),
                    DateConverterUtil.getDateByCalDays(dateTo, 1)
                )
            stTaskExecutor.executeOnMainThread {
                dbLookupResultBeans?.let {
                    callback.onFetched(it)
                }
            }
        }
    }

    interface UploadsCallback {
        fun onFetched(tasks: List<DBLookupResultBean>)
        fun onFailed()
    }
}
