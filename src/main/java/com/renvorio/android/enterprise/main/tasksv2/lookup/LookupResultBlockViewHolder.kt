package com.renvorio.android.enterprise.main.tasksv2.lookup

import androidx.recyclerview.widget.RecyclerView
import com.renvorio.android.enterprise.databinding.ResultsScreenItemBlockBinding

/**
 * A ViewHolder for a block's header: the section label of a result screen
 */
class LookupResultBlockViewHolder(val binding: ResultsScreenItemBlockBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(block: LookupResultBean) {
        binding.sectionName.text = block.sectionLabel
    }
}
