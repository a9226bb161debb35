/*
 * Binds a list of upload records to history rows in a RecyclerView. onCreateViewHolder inflates
 * each row through view binding, and the adapter's onBindViewHolder hands the record at that
 * position to the holder. The holder fills in the date, status label, status color, task name and
 * a shortened reference. Taps on the row's views come back to the holder, which reports them to
 * the supplied listener with the current position and record. The task list must be non-null
 * whenever the adapter is counted, bound or tapped.
 */
package com.renvorio.android.enterprise.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.databinding.HistoryLogItemBinding
import com.renvorio.android.enterprise.defs.EScmTaskStatus
import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.util.DateConverterUtil
import com.renvorio.android.enterprise.util.Logger

class HistoryUploadTasksAdapter(internal var context: Context, private var tasks: List<RciUploadModel>?,
                                internal var listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host to react to row taps; the holder's onClick passes the tapped view,
     * the adapter position and the record at that position.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, task: RciUploadModel)
        fun onItemReupload(view: View, position: Int, task: RciUploadModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = HistoryLogItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TaskItemViewHolder(itemBinding)
    }

    inner class TaskItemViewHolder(var binding: HistoryLogItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        fun onBindViewHolder(item: RciUploadModel) {
            Log.d("history", "history =======")
            Logger.json(item)

            binding.apply {
                // The holder itself is the click listener for these views, and onClick filters by
                // view id, so a tap reaches the listener only when its view id is one of the four
                // matched there.
                root.setOnClickListener(this@TaskItemViewHolder)
                parent.setOnClickListener(this@TaskItemViewHolder)
                rightBanner.setOnClickListener(this@TaskItemViewHolder)
                reference.setOnClickListener(this@TaskItemViewHolder)
                submissionDate.setOnClickListener(this@TaskItemViewHolder)
                submissionDate.text = DateConverterUtil.convertDate(item.startDate)
                taskStatus.text = "${EScmTaskStatus.get(item.state)?.localName}:"

                val colorLevel: Int
                // Status is mapped to a level first and the level to a color: for example, a
                // Failed record gives 4 and the strawberry color, while an unknown or null status
                // falls to 0 and gets the same green as Completed.
                colorLevel = when(EScmTaskStatus.get(item.state)){
                    EScmTaskStatus.Pending -> 1
                    EScmTaskStatus.InProgress -> 2
                    EScmTaskStatus.Completed -> 3
                    EScmTaskStatus.Failed -> 4
                    else -> 0
                }
                val color: Int = when (colorLevel) {
                    1 -> context.resources.getColor(R.color.grey_divider)
                    2 -> context.resources.getColor(R.color.azure_two)
                    3 -> context.resources.getColor(R.color.support_green)
                    4 -> context.resources.getColor(R.color.strawberry)
                    else -> context.resources.getColor(R.color.support_green)
                }
                taskStatus.setBackgroundColor(color)

                taskName.text = item.taskName
                // The reference must hold at least 16 characters; for example, a 24-character
                // reference displays only its first 8.
                Logger.d("current full reference::"+item.reference)
                // Show the reference without its last 16 characters
                binding.reference.text = item.reference.subSequence(0, item.reference.length - 16)
            }
        }

        override fun onClick(view: View) {
            // While a row is being removed or re-laid out, its position can be NO_POSITION (-1),
            // which would index outside the list, so the tap is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when (view.id) {
                R.id.parent, R.id.right_banner, R.id.reference,
                R.id.submission_date -> listener.onItemClick(view, adapterPosition, tasks!![adapterPosition])
            }
        }
    }

    /**
     * Every holder comes from onCreateViewHolder as a TaskItemViewHolder, so the cast holds;
     * listeners and texts are set again each time a recycled holder is rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tasks!![position]
        (holder as TaskItemViewHolder).onBindViewHolder(item)
    }

    override fun getItemCount(): Int {
        return tasks!!.size
    }
}
