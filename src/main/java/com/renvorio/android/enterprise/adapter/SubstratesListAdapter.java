/*
 * Shows substrates in a RecyclerView, one row per list entry, each with its name and a calibration
 * status line. The adapter keeps the caller's list and listener. Rows are inflated from
 * item_substrate and filled by the holder's onBindViewHolder, and a tap on the row's parent layout
 * reports the substrate and its current index through OnItemClickListener.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvorio.android.enterprise.R;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

public class SubstratesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored by reference, so changes to it show only after the RecyclerView
     * is notified.
     */
    private List<Substrate> substrates;
    OnItemClickListener listener;
    public SubstratesListAdapter(Context context, List<Substrate> substrates, OnItemClickListener listener) {
        this.substrates = substrates;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubstrateItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substrate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry still counts in getItemCount but is not bound, so a recycled row keeps
        // whatever text it showed last.
        Substrate substrate = substrates.get(position);
        if(substrate != null) {
            ((SubstrateItemViewHolder) holder).onBindViewHolder(substrate);
        }
    }

    @Override
    public int getItemCount() {
        return substrates.size();
    }

    class SubstrateItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        LinearLayout parent;

        @BindView(R.id.substrate_name)
        TextView substrate;

        @BindView(R.id.substrate_equipment)
        TextView equipment;

        public SubstrateItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(Substrate item) {
            try {
                substrate.setText(item.getName());
                // Only status 1 counts as calibrated; any other value, such as 0 or 2, shows the
                // not-calibrated string.
                int status = item.getStatus() == 1 ? R.string.substrate_calibrated : R.string.substrate_not_calibrated;
                equipment.setText(itemView.getContext().getString(status));
            } catch(Exception exception) {
                exception.printStackTrace();
                substrate.setText(itemView.getContext().getString(R.string.string_none));
                equipment.setText(itemView.getContext().getString(R.string.string_none));
            }

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is looked up with indexOf when the click happens, so it follows
                    // the list's current order and reports the first equal entry if duplicates
                    // exist.
                    listener.onItemClick(view, substrates.indexOf(item), item);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Substrate item);
    }
}
