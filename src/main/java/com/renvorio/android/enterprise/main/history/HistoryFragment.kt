package com.renvorio.android.enterprise.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melletra.mobile.android_api.model.QA.TaskGroup
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.HistoryUploadTasksAdapter
import com.renvorio.android.enterprise.base.BaseFragment
import com.renvorio.android.enterprise.databinding.HistoryScreenBinding
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.mvp.model.HistoryActivityModel
import com.renvorio.android.enterprise.mvp.presenter.HistoryFragmentContract
import com.renvorio.android.enterprise.mvp.presenter.HistoryFragmentPresenter
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.PopDialog

/**
 * The uploads made on this phone, newest first, with the state the server gives them (pull to ask again). An upload
 * that never reached the server is offered again when tapped.
 */
class HistoryFragment : BaseFragment(), HistoryFragmentContract.View {

    private lateinit var binding: HistoryScreenBinding
    private lateinit var presenter: HistoryFragmentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryScreenBinding.inflate(inflater, container, false)
        presenter = HistoryFragmentPresenter(HistoryActivityModel(requireContext()), this)
        binding.tasks.layoutManager = LinearLayoutManager(context)
        binding.swipe.setOnRefreshListener { presenter.getRecords() }
        presenter.getRecords()
        return binding.root
    }

    override fun displayLocalTasks(taskGroup: List<RciUploadModel?>?) {
        binding.tasks.adapter = HistoryUploadTasksAdapter(requireContext(), taskGroup?.filterNotNull(),
            object : HistoryUploadTasksAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, task: RciUploadModel) {
                    if (task.taskId == null) {
                        PopDialog.showDialog(activity, getString(R.string.history_upload_again), getString(R.string.string_ok),
                            getString(android.R.string.cancel), { _, _ -> onItemReupload(view, position, task) }, null)
                    }
                }

                override fun onItemReupload(view: View, position: Int, task: RciUploadModel) {
                    presenter.reuploadItem(task)
                }
            })
    }

    override fun displayTasksGroup(taskGroup: List<TaskGroup?>?) {
        // the uploads show one by one (displayLocalTasks): nothing groups them
    }

    override fun addTasksGroup(taskGroup: List<TaskGroup?>?) {
        // the uploads show one by one (displayLocalTasks): nothing groups them
    }

    override fun showProgress() {
        binding.itemProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.itemProgressBar.visibility = View.GONE
        binding.swipe.isRefreshing = false
    }

    override fun showTokenExpired() {
        showLogoutDialog()
    }

    override fun showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(activity)
    }

    override fun showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(activity, null)
    }

    override fun showNetworkIssuePopupWithCallBack(cb: MelletraSystemUtils.NetworkPopupCb?) {
        MelletraSystemUtils.networkIssuePopup(activity, cb)
    }

    override fun showCommonError(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        PopDialog.showDialog(activity, errorTitle, errorMessage)
    }
}
