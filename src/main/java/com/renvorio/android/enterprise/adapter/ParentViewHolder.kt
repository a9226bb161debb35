/*
 * Shows a TaskScanStatus in a parent-frame row as its luLabel followed by luCount plus one, so a
 * luCount of 0 reads as 1.
 */
package com.renvorio.android.enterprise.adapter

import androidx.recyclerview.widget.RecyclerView

import com.renvorio.android.enterprise.databinding.PageParentFrameBinding
import com.renvorio.android.enterprise.model.TaskScanStatus

class ParentViewHolder(
    var binding: PageParentFrameBinding
) : RecyclerView.ViewHolder(binding.root) {

    internal fun bind(taskScanStatus: TaskScanStatus){
        binding.parentLabel.text = "${taskScanStatus.luLabel} ${taskScanStatus.luCount+1}"
    }
}
