/*
 * Shows production step entries in a recycler view and picks one of four row kinds per entry: a
 * clickable active button, a disabled inactive button, or one of two divider styles.
 * getItemViewType maps each model to a kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back by the same kind and fills it. Active rows report taps to
 * the listener along with the production state given to the constructor. The entry list is kept by
 * reference rather than copied, so changes to it appear only after the adapter is notified.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;
import com.renvorio.android.enterprise.view.widget.PulsatorLayout;

import java.util.List;

public class ProductionProcessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int DEFAULT_COUNT = 5;
    NavListener navListener;

    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private static final int ACTIVE_BUTTON = 0;
    private static final int INACTIVE_BUTTON = 1;
    private static final int SINGLE_DIVIDER = 2;
    private static final int DUAL_DIVIDER = 3;

    ProductionState productionState;
    StateMachine stateMachine;

    /**
     * The list is stored by reference and must be non-null before the recycler view asks for the
     * item count.
     */
    public ProductionProcessRecyclerViewAdapter(NavListener navListener, List<PrUiModel> prUiList, ProductionState productionState,
                                                StateMachine stateMachine, Resources resources) {
        this.navListener = navListener;
        this.productionState = productionState;
        this.stateMachine = stateMachine;
        this.prUiList = prUiList;
    }

    @Override
    public int getItemViewType(int position) {
        // Divider entries split on isMiniDivider into SINGLE_DIVIDER or DUAL_DIVIDER. All other
        // entries become ACTIVE_BUTTON when isRegular is true and INACTIVE_BUTTON otherwise.
        PrUiModel prUiModel = prUiList.get(position);
        if (prUiModel.isDivider()) {
            if(prUiModel.getDivider().isMiniDivider()){
                return SINGLE_DIVIDER;
            }else return DUAL_DIVIDER;
        } else {
            if (prUiModel.isRegular()) {
                return ACTIVE_BUTTON;
            } else return INACTIVE_BUTTON;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both divider kinds share one holder class but use different layouts, and any code past
        // the first three falls to the dual divider layout. Inflating with a null parent means the
        // row root's layout parameters are not resolved against the list.
        if (i == ACTIVE_BUTTON) {
            return new ActiveItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.pr_qa_active_item, null));
        } else if (i == INACTIVE_BUTTON) {
            return new InActiveItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.pr_qa_inactive_item, null));
        } else if (i == SINGLE_DIVIDER) {
            return new DividerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.divider, null));
        } else {
            return new DividerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dual_divider, null));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed from the same position, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(i) == ACTIVE_BUTTON) {
            ((ActiveItemViewHolder) viewHolder).onBindViewHolder(prUiList.get(i), i);
        } else if(getItemViewType(i) == INACTIVE_BUTTON){
            ((InActiveItemViewHolder) viewHolder).onBindViewHolder(prUiList.get(i), i);
        }else if(getItemViewType(i) == SINGLE_DIVIDER) {
            ((DividerViewHolder) viewHolder).onBindViewHolder(prUiList.get(i), i);
        }else if(getItemViewType(i) == DUAL_DIVIDER) {
            ((DividerViewHolder) viewHolder).onBindViewHolder(prUiList.get(i), i);
        }
    }

    @Override
    public int getItemCount() {
        return prUiList.size();
    }

    List<PrUiModel> prUiList;

    /**
     * Holds a regular entry's row. It shows the title, subheading, background and icon, runs the
     * pulse when the model enables it, and forwards taps.
     */
    class ActiveItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pulsator)
        PulsatorLayout pulsatorLayout;
        @BindView(R.id.pr_image)
        ImageView imageView;
        @BindView(R.id.pr_desc)
        TextView descTv;
        @BindView(R.id.pr_status)
        TextView statusTv;

        @BindView(R.id.pr_bg)
        RelativeLayout container_bg;

        public ActiveItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void onBindViewHolder(PrUiModel item, int position) {
            descTv.setText(item.getTitle());
            statusTv.setText(item.getSubHeading());

            container_bg.setBackgroundResource(item.getBgResource());
            imageView.setImageResource(item.getIcon());


            // Holders are reused, so a pulse started for an earlier entry is stopped here when the
            // new entry has pulse turned off.
            if(item.isPulseEnabled()){
                pulsatorLayout.start();
            }else if(pulsatorLayout.isStarted()){
                pulsatorLayout.stop();
            }

            // The listener captures the position passed at bind time. Each bind replaces the
            // previous listener on the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navListener.onItemClicked(productionState, position);
                }
            });

        }
    }


    /**
     * Holds a non-regular entry's row. It shows the title in a disabled status text and shows the
     * icon and badge only when the model gives a resource.
     */
    class InActiveItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pulsator)
        PulsatorLayout pulsatorLayout;

        @BindView(R.id.pr_image)
        ImageView imageView;

        @BindView(R.id.pr_status)
        TextView statusTv;

        @BindView(R.id.pr_bg)
        RelativeLayout container_bg;

        @BindView(R.id.pr_badge)
        ImageView badge;

        public InActiveItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

        public void onBindViewHolder(PrUiModel item, int position) {
            statusTv.setText(item.getTitle());
            statusTv.setEnabled(false);
            container_bg.setBackgroundResource(item.getBgResource());
            // -1 means no icon. For example, getIcon() returning -1 hides the image, leaving only
            // text and background, and the explicit VISIBLE in the other branch restores it on a
            // reused row.
            if(item.getIcon() != -1){
                imageView.setImageResource(item.getIcon());
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }

            // Same -1 rule as the icon, applied on its own, so a row can show a badge without an
            // icon or the reverse.
            if(item.getBadge() != -1){
                badge.setImageResource(item.getBadge());
                badge.setVisibility(View.VISIBLE);
            }else{
                badge.setVisibility(View.GONE);
            }
        }

    }

    class DividerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider)
        View divider;

        public DividerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Binding does nothing for divider rows; the inflated layout is shown as is.
         */
        public void onBindViewHolder(PrUiModel item, int position) {

        }

    }

    /**
     * Receives the adapter's production state and the position of the tapped active row.
     */
    public interface NavListener {
        void onItemClicked(ProductionState currentState, int itemPosition);
    }
}
