/*
 * Lists work orders in a recycler view, one row each, showing the reference, product, client and a
 * fixed reel count. An index header appears above a row when an index helper reports a title for
 * its reference. The helper carries state between calls: onBindViewHolder resets it and feeds it
 * the previous order's reference, then the row feeds the current reference and reads back the
 * header text, with null meaning no header. Taps report the row's current position and order to
 * the listener, and updateList swaps in a new list and redraws every row.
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

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.FontContent;
import com.renvorio.android.enterprise.util.Logger;

import java.util.List;

public class ShippingCentreAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ShippingCenterAdapterNew";

    private List<WorkOrder> workOrders;
    Context context;
    private FontContent fontContent = FontContent.getInstance();
    /**
     * Shared by all rows. onBindViewHolder resets it before each row, so each header decision
     * starts from the previous order's reference rather than from whichever row was bound last.
     */
    private ScmListIndex scmListIndex = new ScmListIndex();

    private int darkGrayColor;
    private int blackColor;

    OnItemClickListener listener;

    public ShippingCentreAdapterNew(Context context, List<WorkOrder> workOrders, OnItemClickListener listener) {
        scmListIndex.initListTitle();
        this.context = context;
        this.workOrders = workOrders;
        this.listener = listener;

        // Both colors are read once from the application's resources instead of on every bind.
        darkGrayColor = MainApplication.getAppContext().getResources().getColor(R.color.dark_gray);
        blackColor = MainApplication.getAppContext().getResources().getColor(R.color.black);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with the parent but attachToRoot false gives the row layout parameters from
        // the list without adding it, because the recycler view adds the row itself.
        return new ShippingItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_shipping_center_item, viewGroup,
                        false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        scmListIndex.initListTitle();
        // Position 0 has no previous order, so the helper stays in its reset state. For position
        // 3, it is primed with order 2's trimmed reference before the row compares its own.
        if (i > 0) {
            scmListIndex.changeTitle(workOrders.get(i - 1).getReferenceNumber().trim());
        }
        ((ShippingItemViewHolder) viewHolder).onBindViewHolder(workOrders.get(i), R.string.work_order_type_proofsheet);
    }

    @Override
    public int getItemCount() {
        return workOrders.size();
    }

    /**
     * Replaces the list by reference and redraws all rows. Later taps index into this new list.
     */
    public void updateList(List<WorkOrder> workOrders) {
        this.workOrders = workOrders;
        notifyDataSetChanged();
    }

    class ShippingItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_lbl_reels)
        TextView txt_lbl_reels;
        @BindView(R.id.txt_vl_reels)
        TextView txt_vl_reels;
        @BindView(R.id.txt_lbl_ttl_cds)
        TextView txt_lbl_ttl_cds;
        @BindView(R.id.txt_vl_ttl_cds)
        TextView txt_vl_ttl_cds;
        @BindView(R.id.txt_reference)
        TextView txt_reference;
        @BindView(R.id.txt_product)
        TextView txt_product;

        @BindView(R.id.txt_client)
        TextView txt_client;

        @BindView(R.id.ll_index)
        LinearLayout ll_index;
        @BindView(R.id.index_char)
        TextView index_char;
        @BindView(R.id.index_prefix_char)
        TextView index_prefix_char;
        @BindView(R.id.index_next_char)
        TextView index_next_char;


        public ShippingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Every font, text and visibility is set on each bind, because the holder may have shown
         * another order before.
         */
        public void onBindViewHolder(WorkOrder workOrder, int type) {
            itemView.setOnClickListener(this);
            txt_lbl_reels.setTypeface(fontContent.getRobotoMedium());
            txt_vl_reels.setTypeface(fontContent.getRobotoRegular());
            txt_vl_reels.setText("1"); // means 1 Reel per work order
            txt_lbl_ttl_cds.setTypeface(fontContent.getRobotoMedium());
            txt_vl_ttl_cds.setTypeface(fontContent.getRobotoRegular());



            txt_reference.setTypeface(fontContent.getRobotoRegular());
            String indexString;
            String referenceString = workOrder.getReferenceNumber().trim();
            Logger.d(TAG, "workOrder status=" + workOrder.getOrderState());
            Logger.d(TAG, "referenceNumber="+workOrder.getReferenceNumber());
            txt_reference.setText(workOrder.getReferenceNumber().trim());
            Logger.d("ref-length:", workOrder.getReferenceNumber().trim() + " length:" + workOrder.getReferenceNumber().trim().length());
            txt_product.setText(workOrder.getProductName());
            txt_product.setTypeface(fontContent.getRobotoRegular());
            txt_client.setTypeface(fontContent.getRobotoLight());
            txt_client.setText(workOrder.getClientName());
            // Second changeTitle call for this bind, after the one with the previous reference. A
            // null result hides the header; any other text is shown as its letter.
            indexString = scmListIndex.changeTitle(referenceString);
            Logger.d(TAG, "referenceString=" + referenceString);
            Logger.d(TAG, "indexString=" + indexString);

            // Visibility is set in both branches so that a reused row does not keep a header from
            // an earlier order.
            if (indexString == null) {
                ll_index.setVisibility(View.GONE);
            } else {
                ll_index.setVisibility(View.VISIBLE);
                index_prefix_char.setTypeface(fontContent.getRobotoMedium());
                index_next_char.setTypeface(fontContent.getRobotoMedium());
                index_char.setTypeface(fontContent.getRobotoMedium());
                index_char.setText(indexString);
            }

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION, which is -1, is returned when the row no longer maps to an adapter
            // position. Returning early avoids reading the list at -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Looks up the order by its current adapter position, so it matches the list held now,
            // including after updateList.
            listener.onItemClick(view, getAdapterPosition(), workOrders.get(getAdapterPosition()));
        }
    }

    /**
     * Receives the tapped row view, its position and the work order shown there.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, WorkOrder workOrder);
    }
}
