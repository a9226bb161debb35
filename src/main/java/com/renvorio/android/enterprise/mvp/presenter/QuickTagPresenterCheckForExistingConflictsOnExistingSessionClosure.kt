/*
 * Handles the new-session callback for QuickTagPresenter: it stores the updated session on the
 * presenter, then navigates using the fields captured at construction.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.model.ScmSession
import com.renvorio.android.enterprise.mvp.model.ScmRepo

class QuickTagPresenterCheckForExistingConflictsOnExistingSessionClosure(
    private val presenter: QuickTagPresenter,
    private val fields: MutableList<ScmField>?
) :
    ScmRepo.NewSessionsCallback {
    override fun onNewSession(session: ScmSession) {
        // Stored first, so it is in place when navigateAccordingly runs.
        presenter.scmSession = presenter.updateSession(session!!)
        presenter.navigateAccordingly(fields)
    }

}
