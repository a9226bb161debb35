/*
 * Shows production steps in a RecyclerView, turning each PrUiModel into one of four row kinds: an
 * active step, an inactive step, a single divider or a dual divider. getItemViewType picks the
 * kind from the model, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands
 * the model to that holder's own bind method. Only active rows respond to taps. A tap reports the
 * stored production state and the row position to the NavListener given at construction.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2;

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
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import java.util.List;

public class ProductionProcessRecyclerViewAdapter
          extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
   /**
    * The inner holders read these directly; productionState and navListener are what an active row
    * passes on when tapped.
    */
   List<PrUiModel> prUiList;
   ProductionState productionState;
   NavListener navListener;
   StateMachine stateMachine;
   
   private final static int DEFAULT_COUNT = 5;
   /**
    * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
    * onBindViewHolder; they only need to differ from each other.
    */
   private final static int ACTIVE_BUTTON = 0;
   private final static int INACTIVE_BUTTON = 1;
   private final static int SINGLE_DIVIDER = 2;
   private final static int DUAL_DIVIDER = 3;

   
   /**
    * The list is kept by reference, not copied; getItemCount and every bind read it live, so the
    * caller must notify the adapter after changing it.
    */
   public ProductionProcessRecyclerViewAdapter(NavListener listener, List<PrUiModel> list, ProductionState productionState,
                                               StateMachine stateMachine, Resources res) {
      this.navListener = listener;
      this.productionState = productionState;
      this.stateMachine = stateMachine;
      this.prUiList = list;
   
   }
   
   @Override
   public int getItemViewType(int position) {
      
      PrUiModel item = prUiList.get(position);
      
      // The divider check comes first, so a divider model never becomes a button. For example, a
      // non-divider model whose isRegular is false maps to INACTIVE_BUTTON (1), and a divider
      // whose isMiniDivider is false maps to DUAL_DIVIDER (3).
      if (item.isDivider()) {
         if (item.getDivider().isMiniDivider()) {
            return SINGLE_DIVIDER;
         } else {
            return DUAL_DIVIDER;
         }
      } else if (item.isRegular()) {
         return ACTIVE_BUTTON;
      } else {
         return INACTIVE_BUTTON;
      }
   }
   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v;
      if (viewType == ACTIVE_BUTTON) {
         // Inflating with a null root drops the layout params declared on the row's root in XML,
         // and the layout manager supplies its own when the row is attached.
         v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_qa_active_item, null);
         return new ActiveItemViewHolder(v);
      } else if (viewType == INACTIVE_BUTTON) {
         v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_qa_inactive_item, null);
         return new InActiveItemViewHolder(v);
      } else if (viewType == SINGLE_DIVIDER) {
         v = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider, null);
         return new DividerViewHolder(v);
      } else {
         // Any type other than 0, 1 or 2 lands here, which in practice is DUAL_DIVIDER; both
         // divider kinds share DividerViewHolder and differ only in layout.
         v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dual_divider, null);
         return new DividerViewHolder(v);
      }
   }
   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Each cast must match the holder class onCreateViewHolder returned for the same type code,
      // so the two methods have to change together or a ClassCastException follows.
      if (getItemViewType(position) == ACTIVE_BUTTON) {
         ((ActiveItemViewHolder) holder).onBindViewHolder(prUiList.get(position), position);
      } else if (getItemViewType(position) == INACTIVE_BUTTON) {
         ((InActiveItemViewHolder) holder).onBindViewHolder(prUiList.get(position), position);
      } else if (getItemViewType(position) == SINGLE_DIVIDER) {
         ((DividerViewHolder) holder).onBindViewHolder(prUiList.get(position), position);
      } else if (getItemViewType(position) == DUAL_DIVIDER) {
         ((DividerViewHolder) holder).onBindViewHolder(prUiList.get(position), position);
      }
   }
   
   @Override
   public int getItemCount() {
      return prUiList.size();
   }
   
   /**
    * Holder for a tappable step, with a description, a status line, an icon, a background and an
    * optional pulse animation.
    */
   class ActiveItemViewHolder
             extends RecyclerView.ViewHolder {
      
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
      
      public ActiveItemViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
      
      /**
       * Every view is set on each bind because a recycled holder still shows whatever the previous
       * row put there.
       */
      public void onBindViewHolder(final PrUiModel model, final int position) {
         descTv.setText(model.getTitle());
         statusTv.setText(model.getSubHeading());
         
         container_bg.setBackgroundResource(model.getBgResource());
         imageView.setImageResource(model.getIcon());
         
         // check if you have to enable pulsator
         if (model.isPulseEnabled()) {
            pulsatorLayout.start();
         } else if (pulsatorLayout.isStarted()) {
            // A recycled holder that pulsed for an earlier row is stopped here so the animation
            // does not carry over; the isStarted check skips stopping an idle pulsator.
            pulsatorLayout.stop();
         }
      
               // A new listener replaces the old one on every bind; the position it reports is the
               // one captured at this bind, not read at tap time.
               itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               navListener.onItemClicked(productionState, position);
            }
         });
      }
   
      
   }
   
   /**
    * Holder for a disabled step: it shows only a title, an optional icon and an optional badge,
    * and it has no click handling.
    */
   class InActiveItemViewHolder
             extends RecyclerView.ViewHolder {
      @BindView(R.id.pulsator)
      PulsatorLayout pulsatorLayout;
      @BindView(R.id.pr_image)
      ImageView imageView;
      @BindView(R.id.pr_status)
      TextView statusTv;
      
      @BindView(R.id.pr_bg)
      RelativeLayout container_bg;
      @BindView(R.id.pr_badge)
      android.widget.ImageView badge;
      
      public InActiveItemViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
      
      public void onBindViewHolder(final PrUiModel model, final int position) {
         // The model's title, not its sub-heading, goes into statusTv, and the text view is
         // disabled.
         statusTv.setText(model.getTitle());
         statusTv.setEnabled(false);
         container_bg.setBackgroundResource(model.getBgResource());
         // An icon of -1 means none; GONE hides the image and frees its space, and the VISIBLE in
         // the other branch undoes a GONE left on a recycled holder.
         if (model.getIcon() != -1) {
            imageView.setImageResource(model.getIcon());
            imageView.setVisibility(View.VISIBLE);
         } else {
            imageView.setVisibility(View.GONE);
         }
         
         // The badge follows the same -1 rule as the icon, shown or removed independently of it.
         if (model.getBadge() != -1) {
            badge.setImageResource(model.getBadge());
            badge.setVisibility(View.VISIBLE);
         } else {
            badge.setVisibility(View.GONE);
         }
      
      }
      
      
   }
   
   class DividerViewHolder
             extends RecyclerView.ViewHolder {
      @BindView(R.id.divider)
      View divider;
   
      public DividerViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
      
      /**
       * Divider rows carry no data, so binding leaves the inflated view unchanged.
       */
      public void onBindViewHolder(PrUiModel model, int position) {
      
      }
   }
   
   /**
    * Implemented by the adapter's owner; it receives the production state given at construction
    * and the tapped row's adapter position.
    */
   public interface NavListener {
      void onItemClicked(ProductionState pState, int position);
   }
   
}
