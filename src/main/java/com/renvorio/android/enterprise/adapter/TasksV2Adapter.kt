/*
 * Shows Task objects as numbered rows with name and comment, and passes row clicks to an
 * OnItemClickListener together with the clicked task. Each bind sets the holder as the row's click
 * listener and picks an overlay colour. The white_fifty colour is used when the first scan
 * screen's input is st-qr-auth and CommonDataRepo reports the phone as not compatible; otherwise
 * the overlay is transparent.
 */
package com.renvorio.android.enterprise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.databinding.TaskListItemBinding
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo

class TasksV2Adapter(
    var context: Context,
    private var tasks:List<Task>,
    var listener: OnItemClickListener
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * this property can apply the deactivation layer according
     * cameras availability for a task.
     * if the task does not have a compatible camera for scanning
     * apply this deactivation layer
     */
    private val transparentColor = context.resources.getColor(R.color.transparent)
    private val white_fifty = context.resources.getColor(R.color.pure_white_80percent)

    inner class TasksV2ItemViewHolder(var binding:TaskListItemBinding):RecyclerView.ViewHolder(binding.root),View.OnClickListener{

        override fun onClick(view: View) {
            val position = adapterPosition
            // A holder whose position is no longer known reports NO_POSITION, which would fail as
            // a list index.
            if (position == RecyclerView.NO_POSITION) return
            listener.onItemClick(view, position, tasks[position])
        }

        fun onBindViewHolder(item:Task){
            binding.root.setOnClickListener(this)
            binding.campaignName.text = item.name
            binding.campaignDescription.text = item.comment
            // The shown index is one-based, so position 0 displays as 1.
            binding.index.text = "" + (adapterPosition + 1)
            /*
            Disable the select label UI if this task has qr auth and phone is not compatible
             */
            if (item.scanScreens!!.isNotEmpty()){
                if (item.scanScreens!![0].input == "st-qr-auth"){
                    val commonDataRepo = CommonDataRepo(context)
                    if (!commonDataRepo.isPhoneCompatible()){
                        binding.opaqueLayer.setBackgroundColor(white_fifty)
                        // Returning early keeps the overlay; every other path falls through to the
                        // transparent reset.
                        return
                    }
                }
            }
            // The reset is needed because holders are recycled, and one that showed the overlay
            // for an earlier task would otherwise keep it.
            binding.opaqueLayer.setBackgroundColor(transparentColor)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TaskListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TasksV2ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TasksV2ItemViewHolder).onBindViewHolder(tasks[position])
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    fun updateList(newlist: List<Task>) {
        // The list reference is swapped rather than copied, and every row is rebound.
        tasks = newlist
        notifyDataSetChanged() //need notify for otify listview display data
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, task: Task)
    }
}
