package com.renvorio.android.enterprise.main.quicktag

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.databinding.ActivityQuickTagBinding
import com.renvorio.android.enterprise.main.scmmanagement.SCMManagementActivity
import com.renvorio.android.enterprise.mvp.model.QuickTagModel
import com.renvorio.android.enterprise.mvp.presenter.QuickTagContract
import com.renvorio.android.enterprise.mvp.presenter.QuickTagPresenter
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.PopDialog

/**
 * A quick-tag code read by the scanner (extras as QuickTagPresenter.processBundle reads them: "quick_tag_url",
 * "campaign", "manage", "range_scan", "lu", "lu_value" and the SCM values "fields"): the view of QuickTagPresenter,
 * which loads the campaign and opens its SCM session in quick-tag mode.
 */
class QuickTagActivity : BaseActivity(), QuickTagContract.View {

    private lateinit var binding: ActivityQuickTagBinding
    private var presenter: QuickTagContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_tag)
        val quickTag = QuickTagPresenter(QuickTagModel(this), this)
        setPresenter(quickTag)
        quickTag.processBundle(intent.extras ?: Bundle(), getString(R.string.manage_item_name))
    }

    override fun setPresenter(presenter: QuickTagContract.Presenter?) {
        this.presenter = presenter
    }

    override fun switchToManageSCMFragment(sessionId: String?) {
        startActivity(Intent(this, SCMManagementActivity::class.java).putExtra(SCMManagementActivity.INTENT_SESSION_ID, sessionId))
        finish()
    }

    override fun switchToManageSCMFragmentWithMessage(sessionId: String?) {
        switchToManageSCMFragment(sessionId)
    }

    override fun showSpecificError(errorMessage: String) {
        PopDialog.showDialog(this, getString(R.string.tit_attention), getString(R.string.quick_tag_unknown_field, errorMessage)) { _, _ -> finish() }
    }

    override fun showMissingFieldsPopup() {
        PopDialog.showDialog(this, getString(R.string.tit_attention), getString(R.string.quick_tag_missing_fields)) { _, _ -> finish() }
    }

    override fun scmTagsFailurePopup(title: String?, msg: String?) {
        PopDialog.showDialog(this, title, msg) { _, _ -> finish() }
    }

    override fun fetchStringByResId(resId: Int): String = getString(resId)

    override fun toastMessage(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(this)
    }

    override fun showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(this, null)
    }

    override fun showNetworkIssuePopupWithCallBack(cb: MelletraSystemUtils.NetworkPopupCb?) {
        MelletraSystemUtils.networkIssuePopup(this, cb)
    }

    override fun showCommonError(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        PopDialog.showDialog(this, errorTitle, errorMessage) { _, _ -> finish() }
    }
}
