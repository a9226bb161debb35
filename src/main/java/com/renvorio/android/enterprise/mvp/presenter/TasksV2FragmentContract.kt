/*
 * Declares the contract for the task list screen: the presenter receives a Taskv2 payload and
 * search text, and the view shows the list or an empty state. The view also opens one of two task
 * screens, and both get the current and fallback translation maps.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.content.Context
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.Taskv2
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView

interface TasksV2FragmentContract {
    interface View : BaseFragmentView<Presenter>, LoadingView, ErrorView {
        fun setEmptyView()
        fun switchToLookup(task: Task, translationStrings: HashMap<String, String>, defaultTranslationStrings: HashMap<String, String>)
        fun switchToUpdateTask(task: Task, translationStrings: HashMap<String, String>, defaultTranslationStrings: HashMap<String, String>)
        /**
         * Receives the full list after initTasks and a filtered list after filterData.
         */
        fun updateTasksList(tasks: List<Task>)
    }

    interface Presenter : BaseFragmentPresenter<View> {

        fun handleTask(task: Task)
        /**
         * Both parameters are nullable; a null task ends in setEmptyView.
         */
        fun initTasks(context: Context?, task: Taskv2?)
        fun filterData(newText: String?)
    }
}
