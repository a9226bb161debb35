/*
 * Loads lookup-history records from the repository, optionally within a date range, and hands each
 * fetched list of DBLookupResultBean to the attached view. Progress shows until a callback fires,
 * and a failure only hides the indicator.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.mvp.model.HistoryLookupTasksModel
import java.util.Date

class HistoryLookupTasksPresenter(
    internal var repo: HistoryLookupTasksModel,
    private var mainView: HistoryLookupTasksContract.View?
) : HistoryLookupTasksContract.Presenter {

    /**
     * Throws IllegalStateException while no view is attached, so every call through it needs
     * takeView first and fails after dropView.
     */
    override val view: HistoryLookupTasksContract.View
        get() = mainView ?: throw IllegalStateException("View not attached")


    override fun getRecords() {
        view?.showProgress()

        repo.fetchLocalTaskRecords(object : HistoryLookupTasksModel.UploadsCallback {
            override fun onFetched(tasks: List<DBLookupResultBean>) {
                view?.hideProgress()
                view?.displayLocalTasks(tasks)
            }

            override fun onFailed() {
                view?.hideProgress()
            }
        })
    }

    /**
     * Uses the repository overload that takes both dates. It is not part of the contract, so
     * callers need the concrete type.
     */
    fun getRecordsByDate(dateFrom: Date, dateTo: Date) {
        view?.showProgress()
        repo.fetchLocalTaskRecords(
            dateFrom,
            dateTo,
            object : HistoryLookupTasksModel.UploadsCallback {
                override fun onFetched(tasks: List<DBLookupResultBean>) {
                    view?.hideProgress()
                    view?.displayLocalTasks(tasks)
                }

                override fun onFailed() {
                    view?.hideProgress()
                }
            })
    }

    override fun takeView(view: HistoryLookupTasksContract.View) {
        mainView = view
    }

    override fun dropView() {
        mainView = null
    }
}
