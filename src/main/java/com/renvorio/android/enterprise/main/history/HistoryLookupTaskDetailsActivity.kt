package com.renvorio.android.enterprise.main.history

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.ResultScreenAdapter
import com.renvorio.android.enterprise.base.BaseActivity
import com.renvorio.android.enterprise.databinding.HistoryLookupTaskDetailsBinding
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean
import com.renvorio.android.enterprise.main.tasksv2.models.ResultScreen

/** One lookup of History (extra "lookup"): its result page as it was shown, from what the phone stored of it. */
class HistoryLookupTaskDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: HistoryLookupTaskDetailsBinding = DataBindingUtil.setContentView(this, R.layout.history_lookup_task_details)
        val lookup = intent.getParcelableExtra<DBLookupResultBean>("lookup")!!
        val toolbar = binding.toolbarHomeContainer!!
        setSupportActionBar(toolbar.commonToolbar)
        toolbar.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back)
        toolbar.commonToolbar.setNavigationOnClickListener { finish() }
        toolbar.titleText.text = lookup.task?.name
        binding.componentLoading!!.loading.visibility = View.GONE
        binding.btnReUpload.visibility = View.GONE
        binding.btnReport.visibility = View.GONE
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = ResultScreenAdapter(
            Gson().fromJson(lookup.scanResultDetails, object : TypeToken<List<ResultScreen>>() {}.type))
    }
}
