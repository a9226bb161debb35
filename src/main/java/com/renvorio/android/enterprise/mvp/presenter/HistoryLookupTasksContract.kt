/*
 * Declares the paired view and presenter interfaces for a lookup-history screen. The presenter
 * loads records, and the view, which also handles loading and error display, receives task groups
 * or local lookup results.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import com.melletra.mobile.android_api.model.QA.TaskGroup

interface HistoryLookupTasksContract {

    interface Presenter : BaseFragmentPresenter<View> {
        fun getRecords()
        /**
         * Gives the presenter a non-null view to call.
         */
        val view: View
    }

    interface View : BaseFragmentView<Presenter>, ErrorView, LoadingView {

        fun addTasksGroup(dates: List<TaskGroup>)

        fun displayTasksGroup(dates: List<TaskGroup>)
        fun showTokenExpired()
        fun displayLocalTasks(tasks: List<DBLookupResultBean>)
    }
}
