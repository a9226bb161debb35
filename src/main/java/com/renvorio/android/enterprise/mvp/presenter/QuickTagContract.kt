/*
 * Declares the view and presenter interfaces for a quick-tag activity. The activity sets up an SCM
 * session, fetches its fields and switches to the manage fragment, with or without a message.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.os.Bundle
import com.renvorio.android.enterprise.mvp.activities.BaseActivityPresenter
import com.renvorio.android.enterprise.mvp.activities.BaseActivityView
import com.renvorio.android.enterprise.mvp.view.ErrorView
import com.renvorio.android.enterprise.mvp.view.LoadingView
import java.util.HashMap

interface QuickTagContract {

    interface View : BaseActivityView<Presenter?>, LoadingView, ErrorView {
        fun showSpecificError(errorMessage: String)
        fun switchToManageSCMFragment(sessionId: String?)
        fun switchToManageSCMFragmentWithMessage(sessionId: String?)
        fun showMissingFieldsPopup()
        fun scmTagsFailurePopup(title: String?, msg: String?)
        /**
         * Lets the presenter resolve string resources through the view; the result may be null.
         */
        fun fetchStringByResId(resId: Int): String?
        fun toastMessage(str: String)
    }

    interface Presenter : BaseActivityPresenter {
        fun processBundle(bundle: Bundle, error: String)
        /**
         * Takes campaign, category, range, lu and item-button settings plus a map of additional
         * values, all non-null.
         */
        fun initSessionData(
            campaignId: String,
            manageCategory: String,
            rangeScan: String,
            lu_enabled: String,
            luValue: String,
            values: HashMap<String, String>,
            manageItemBtName: String
        )

        fun fetchScmFields()
        fun wipeExistingScans()
    }
}
