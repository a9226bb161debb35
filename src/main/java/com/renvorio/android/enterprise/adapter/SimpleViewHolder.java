/*
 * Recycler row holder for a subheading; onBindViewHolder takes a string resource id, not text, and
 * puts the resolved string in the binding's title.
 */
package com.renvorio.android.enterprise.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.databinding.ManageItemListSubheadingBinding;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    ManageItemListSubheadingBinding binding;

    public SimpleViewHolder(ManageItemListSubheadingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void onBindViewHolder(int title) {
        binding.title.setText(itemView.getResources().getString(title));
    }
}
