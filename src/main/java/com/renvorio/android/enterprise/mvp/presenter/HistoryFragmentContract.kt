/*
 * Declares the history screen contract. The presenter loads records and reuploads a single local
 * RciUploadModel, while the view shows server task groups, adds more groups, lists local uploads
 * and reports an expired token.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import com.melletra.mobile.android_api.model.QA.TaskGroup

interface HistoryFragmentContract {

    interface Presenter : BaseFragmentPresenter<View> {
        /**
         * Nullable, so callers must allow for the view being detached.
         */
        val view: View?
        fun getRecords()
        fun reuploadItem(model: RciUploadModel)
    }

    interface View : BaseFragmentView<Presenter?>, ErrorView, LoadingView {
        fun showTokenExpired()
        fun displayTasksGroup(taskGroup: List<TaskGroup?>?)
        fun displayLocalTasks(taskGroup: List<RciUploadModel?>?)
        fun addTasksGroup(taskGroup: List<TaskGroup?>?)
    }
}
