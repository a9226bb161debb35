/*
 * Shows campaigns in a RecyclerView, one row per Campaign with its name and description. Tapping a
 * row passes the view, position and item to OnItemClickListener, then logs an Amplitude event with
 * the campaign name and its task count. updateList swaps in a new list reference and redraws every
 * row.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.databinding.NewCampaignItemBinding;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.util.TrackingEventType;
import com.amplitude.api.Amplitude;

import java.util.List;

import org.json.JSONObject;

public class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<Campaign> campaigns;
    OnItemClickListener listener;

    public CampaignAdapter(Context context, List<Campaign> campaigns, OnItemClickListener listener) {
        this.context = context;
        this.campaigns = campaigns;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewCampaignItemBinding binding = NewCampaignItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CampaignItemViewHolder(binding);
    }

    /**
     * Only one view type is created, so every holder can be cast to CampaignItemViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CampaignItemViewHolder) holder).onBindViewHolder(campaigns.get(position));
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged redraws every row.
     */
    public void updateList(List<Campaign> campaignList) {
        this.campaigns = campaignList;
        notifyDataSetChanged();
    }

    class CampaignItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        NewCampaignItemBinding binding;

        public CampaignItemViewHolder(@NonNull NewCampaignItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBindViewHolder(final Campaign item) {
            // The item isn't kept; the click looks up the current position through
            // getAdapterPosition at the moment it happens.
            binding.getRoot().setOnClickListener(this);
            binding.campaignName.setText(item.getName());
            binding.campaignDescription.setText(item.getDescription());
        }

        @Override
        public void onClick(View v) {
            try {
                // The listener runs before the event is logged. If the holder has no position (-1)
                // or the listener throws, the outer catch skips the event.
                listener.onItemClick(v, getAdapterPosition(), campaigns.get(getAdapterPosition()));

                Campaign item = campaigns.get(getAdapterPosition());
                JSONObject eventData = new JSONObject();

                try {
                    eventData.put("Campaign", item.getName());

                    if (item.getSteTasks() != null) {
                        // The task count is the length of getSteTasks, or 0 when it is null.
                        eventData.put("Number of tasks:", item.getSteTasks().length());
                    } else {
                        eventData.put("Number of tasks:", 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logged even when a put above failed, carrying whatever fields were added.
                Amplitude.getInstance().logEvent(TrackingEventType.CAMPAIGNS.getTypeString(), eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Campaign item);
    }
}
