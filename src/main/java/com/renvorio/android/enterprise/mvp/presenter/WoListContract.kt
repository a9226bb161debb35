/*
 * Declares the contract for the work-order list screen. The presenter takes a User, refreshes the
 * list and keeps a selected position. The view shows the orders, an empty state, a refresh toggle
 * and a token-expired notice.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import com.renvorio.android.enterprise.room.WorkOrder
import com.melletra.mobile.android_api.model.QA.User

interface WoListContract {
    interface View : BaseFragmentView<Presenter>, LoadingView, ErrorView {
        fun enableWoView(value: Boolean)
        fun updateWoList(workOrders: List<WorkOrder>)
        fun setEmptyView()
        fun toggleRefreshing()
        fun showTokenExpired()
    }

    interface Presenter : BaseFragmentPresenter<View> {
        fun initUser(user: User)
        /**
         * The return is nullable, so callers must handle null as well as true and false.
         */
        fun isQaEnabled(): Boolean?
        fun refreshWoList()
        fun setSelection(pos: Int)
        fun getSelection(): Int
    }
}
