package com.renvorio.android.enterprise.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

import com.renvorio.android.enterprise.databinding.PageChildFrameBinding
import com.renvorio.android.enterprise.model.TaskScanStatus

class ChildViewHolder(
    var context: Context,
    var binding: PageChildFrameBinding
) : RecyclerView.ViewHolder(binding.root) {

    internal fun bind(taskScanStatus: TaskScanStatus){
        binding.childRlLabel.text = taskScanStatus.itemLabel
        if (taskScanStatus.qty == -1 || taskScanStatus.qty == 0) binding.childRlCount.text = "${taskScanStatus.scanCount+1}"
        else binding.childRlCount.text = "${taskScanStatus.scanCount+1}/${taskScanStatus.qty}"
    }
}
