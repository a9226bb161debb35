package com.renvorio.android.enterprise.main.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melletra.mobile.android_api.model.QA.TaskGroup
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseFragment
import com.renvorio.android.enterprise.model.EScanResultType
import com.renvorio.android.enterprise.databinding.HistoryLookupTasksListItemBinding
import com.renvorio.android.enterprise.databinding.HistoryLookupTasksListScreenBinding
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.mvp.model.HistoryLookupTasksModel
import com.renvorio.android.enterprise.mvp.presenter.HistoryLookupTasksContract
import com.renvorio.android.enterprise.mvp.presenter.HistoryLookupTasksPresenter
import com.renvorio.android.enterprise.util.DateConverterUtil
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.util.PopDialog

/** The lookups made on this phone, each with its task, date and result; tapped, its result page. */
class HistoryLookupTasksFragment : BaseFragment(), HistoryLookupTasksContract.View {

    private lateinit var binding: HistoryLookupTasksListScreenBinding
    private lateinit var presenter: HistoryLookupTasksPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryLookupTasksListScreenBinding.inflate(inflater, container, false)
        presenter = HistoryLookupTasksPresenter(HistoryLookupTasksModel(requireContext()), this)
        binding.tasks.layoutManager = LinearLayoutManager(context)
        binding.swipe.setOnRefreshListener { presenter.getRecords() }
        presenter.getRecords()
        return binding.root
    }

    override fun displayLocalTasks(tasks: List<DBLookupResultBean>) {
        binding.tasks.adapter = object : RecyclerView.Adapter<LookupViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LookupViewHolder(HistoryLookupTasksListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: LookupViewHolder, position: Int) {
                val lookup = tasks[position]
                holder.item.apply {
                    taskName.text = lookup.task?.name
                    submissionDate.text = DateConverterUtil.convertDate(lookup.finishDate)
                    resultText.text = lookup.scanResultText
                    lookup.colorInt?.takeIf { it != 0 }?.let { resultText.setTextColor(it) }
                    resultTextDetail.text = lookup.scanResultType?.let { type ->
                        getString(when (EScanResultType.valueOf(type)) {
                            EScanResultType.NFC -> R.string.scan_result_type_nfc
                            EScanResultType.QUICK_SCAN -> R.string.title_quickscan_result
                            else -> R.string.tit_authenticate_result
                        })
                    }
                    root.setOnClickListener {
                        startActivity(Intent(activity, HistoryLookupTaskDetailsActivity::class.java).putExtra("lookup", lookup))
                    }
                }
            }

            override fun getItemCount() = tasks.size
        }
    }

    class LookupViewHolder(val item: HistoryLookupTasksListItemBinding) : RecyclerView.ViewHolder(item.root)

    override fun displayTasksGroup(dates: List<TaskGroup>) {
        // the lookups show one by one (displayLocalTasks): nothing groups them
    }

    override fun addTasksGroup(dates: List<TaskGroup>) {
        // the lookups show one by one (displayLocalTasks): nothing groups them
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
