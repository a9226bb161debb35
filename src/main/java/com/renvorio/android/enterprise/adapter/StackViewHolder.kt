/*
 * Binds a TaskScanStatus into a combined parent and child row: the parent label with luCount plus
 * one, the item label, and a count text.
 */
package com.renvorio.android.enterprise.adapter

import androidx.recyclerview.widget.RecyclerView

import com.renvorio.android.enterprise.adapter.ParentRvAdapter.Companion.childCount
import com.renvorio.android.enterprise.databinding.ParentChildHybridItemBinding
import com.renvorio.android.enterprise.model.TaskScanStatus

class StackViewHolder(
    var binding: ParentChildHybridItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    internal fun bind(taskScanStatus: TaskScanStatus){
        binding.parentLabel.text = "${taskScanStatus.luLabel} ${taskScanStatus.luCount+1}"
        binding.childRlLabel.text = taskScanStatus.itemLabel
        val count = childCount(taskScanStatus)
        // A qty of -1 or 0 shows only scanCount plus one; otherwise it shows qty over childCount,
        // e.g. qty 5 with a childCount of 2 shows 5/2.
        if (taskScanStatus.qty == -1 || taskScanStatus.qty == 0) binding.childRlCount.text = "${taskScanStatus.scanCount+1}"
        else binding.childRlCount.text = "${taskScanStatus.qty}/${count}"
    }
}
