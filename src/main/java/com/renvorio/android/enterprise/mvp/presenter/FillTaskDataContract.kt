/*
 * Declares the contract between the task data entry screen and its presenter. The presenter is
 * given a Task and an outlet URL, exposes the updated Task and its input fields, and applies SCM
 * values to fields. The view renders fields and scan results, supplies the device location, and
 * navigates onward with a finished task.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.location.Location

import com.renvorio.android.enterprise.main.tasksv2.models.InputField
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView

interface FillTaskDataContract {

    interface Presenter : BaseFragmentPresenter<View> {

        fun initialiseTask(task: Task, outletUrl: String)
        fun checkPendingUploads()
        fun updatedTaskObject(): Task?
        fun getInputFields(): List<InputField>?
        fun updateFieldsIfNeeded()
        fun updateScmField(scmField: InputField, scmValue: String, manualRefresh: Boolean)

    }


    interface View : BaseFragmentView<Presenter?>, ErrorView, LoadingView {

        fun updateValues(fields: List<InputField>)
        fun fetchedScmFieldsList(scmFieldList: MutableList<InputField>)
        fun showMinimumFieldsReqd()
        fun addScannedData(code: String, extendedId: String)
        fun addScannedSku(code: String)

        /**
         * Returns a nullable Task, so the presenter has to handle a view that has nothing to
         * restore.
         */
        fun restoreTask(): Task?
        fun showEmptyImg()
        fun navigate(task: Task)
        fun showDefaultFields(inputFields: List<InputField>)
        fun showToast(resid: Int)
        /**
         * Nullable, so the presenter must allow for no location being available.
         */
        val location: Location?
        fun showLocationNotFound(msg: String)
    }
}
