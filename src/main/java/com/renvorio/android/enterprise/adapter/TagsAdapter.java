/*
 * Builds a RecyclerView list that mixes an optional association radio-choice row, a basic-data
 * subheading, tag rows for each ScmField and, when SCM is on, an SCM-data subheading.
 * getItemViewType picks the row kind from fixed positions, getItemCount adds the header rows to
 * the field count, and onBindViewHolder subtracts them again to reach the matching index in
 * scmFields, so these three methods must change together. The association row appears only once
 * more than one spinner name has been given, at construction or through updateSpinnerInfo. Tag
 * ticks and association picks are both reported through OnItemClickListener.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.LayoutScmTagItemBinding;
import com.renvorio.android.enterprise.databinding.ManageItemAssociateItemBinding;
import com.renvorio.android.enterprise.databinding.ManageItemListSubheadingBinding;
import com.renvorio.android.enterprise.model.ScmField;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder > {
    /**
     * The four view-type values are matched both in onCreateViewHolder and in onBindViewHolder.
     */
    private static final int DEFAULT_TYPE = 2;

    private static final int ASSOCIATE_TO_VIEW = 3;

    private static final int SCM_TAGS_HEADER = 1;

    private static final int BASIC_DATA_HEADER = 0;

    private List< ScmField > scmFields;

    private List< String > spinnerNames;

    private List< String > spinnerKeys;

    OnCheckListener checkListener;

    OnItemClickListener listener;

    Boolean scmEnabled = false;

    Boolean associationEnabled = false;

    /**
     * Last adapter position that still holds a basic-data tag row: 2 without the association row,
     * 3 with it, since that row shifts everything down by one.
     */
    int HARDCODED_TAGS_COUNT = 2 ;


    public interface OnCheckListener {
        void onItemClick(View view, int position, ScmField selItem, Boolean isChecked);
    }

    /**
     * onItemClick reports a tag tick with its index in scmFields; onItemCheck reports the chosen
     * association option's index, display name and key.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ScmField selItem, Boolean isChecked);
        void onItemCheck(int position, String selItem, String key);
    }

    public TagsAdapter(Context context,
                       List< ScmField > scmfields,
                       Boolean scmEnabled,
                       OnItemClickListener clickListener) {
        this.scmFields = scmfields;
        this.scmEnabled = scmEnabled;
        listener = clickListener;

    }

    public TagsAdapter(Context context,
                       List< ScmField > scmfields,
                       List < String > spinnerNames,
                       List < String > spinnnerKeys,
                       Boolean scmEnabled,
                       OnItemClickListener clickListener) {
        this.scmFields = scmfields;
        this.scmEnabled = scmEnabled;
        listener = clickListener;
        this.spinnerNames = spinnerNames;
        this.spinnerKeys = spinnnerKeys;
        // Association turns on only for two or more names; with one name there is nothing to
        // choose, so no row is shown. Nothing in this class sets it back to false.
        if(!spinnerNames.isEmpty() && spinnerNames.size()!=1){
            this.associationEnabled = true;
            HARDCODED_TAGS_COUNT = 3 ;
        }

    }

    public void updateSpinnerInfo(List< String > spinnerNames, List < String > spinnnerKeys){
        this.spinnerNames = spinnerNames;
        this.spinnerKeys = spinnnerKeys;
        // Same rule as the constructor, so a later list of one or zero names leaves
        // associationEnabled and the shifted count as they were.
        if(!spinnerNames.isEmpty() && spinnerNames.size()!=1){
            this.associationEnabled = true;
            HARDCODED_TAGS_COUNT = 3 ;
        }
        // A full refresh is used because turning association on moves every row down by one
        // position.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case DEFAULT_TYPE:
                LayoutScmTagItemBinding binding = LayoutScmTagItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                viewHolder = new TagItemViewHolder(binding);
                break;
            case ASSOCIATE_TO_VIEW:
                ManageItemAssociateItemBinding associateItemBinding = ManageItemAssociateItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                viewHolder = new AssociationViewHolder(associateItemBinding);
                break;
            case BASIC_DATA_HEADER:
            case SCM_TAGS_HEADER:
                ManageItemListSubheadingBinding subheadingBinding = ManageItemListSubheadingBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                viewHolder = new SimpleViewHolder(subheadingBinding);
                break;

            // Unknown types fall back to a tag row.
            default:
                viewHolder = new TagItemViewHolder(LayoutScmTagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == DEFAULT_TYPE) {
            // Map the adapter position to an index in scmFields, skipping header rows
            int viewPosition;
            // Example with SCM on and no association: positions 1 and 2 map to fields 0 and 1,
            // position 3 is the SCM header, and position 4 maps to 4 - 2 = field 2, skipping both
            // headers.
            if (scmEnabled && (position <= 0 || position > HARDCODED_TAGS_COUNT)) {
                viewPosition = position - 2;
            } else {
                viewPosition = position - 1;
            }
            // The association row takes position 0, so every index moves back one more; with SCM
            // on, position 5 maps to 5 - 2 - 1 = field 2.
            if (associationEnabled) {
                viewPosition = viewPosition - 1;
            }
            ScmField scmField = scmFields.get(viewPosition);
            // A null entry is skipped and the row is not rebound.
            if (scmField != null) ((TagItemViewHolder) viewHolder).onBindViewHolder(scmField);
        }  else if (getItemViewType(position) == ASSOCIATE_TO_VIEW) {
            ((AssociationViewHolder) viewHolder).onBindViewHolder(spinnerNames, spinnerKeys);
        }else if (getItemViewType(position) == BASIC_DATA_HEADER) {
            ((SimpleViewHolder) viewHolder).onBindViewHolder(R.string.basic_data_to_update);
        }else if (getItemViewType(position) == SCM_TAGS_HEADER) {
            ((SimpleViewHolder) viewHolder).onBindViewHolder(R.string.scm_data_to_add);
        }
    }

    /**
     * Headers sit at fixed positions: without association, 0 is the basic header and 3 the SCM
     * header; with it, 0 is the association row, 1 the basic header and 4 the SCM header. Every
     * other position is a tag row, so the layout expects two basic-data fields before the SCM
     * fields.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if(associationEnabled == false){
            if (position == 0) {
                type = BASIC_DATA_HEADER;
            } else if (scmEnabled && position == 3) {
                type = SCM_TAGS_HEADER;
            } else {
                type = DEFAULT_TYPE;
            }
        }else{
            if (position == 0) {
                type = ASSOCIATE_TO_VIEW;
            } else if (position == 1) {
                type = BASIC_DATA_HEADER;
            } else if (scmEnabled && position == 4) {
                type = SCM_TAGS_HEADER;
            } else {
                type = DEFAULT_TYPE;
            }
        }

        return type;
    }


    @Override
    public int getItemCount() {
        int itemCount = 0;
        // With no fields only the basic-data header is counted, plus the association row when
        // enabled. Example: three fields with SCM and association on give 3 + 1 + 1 + 1 = 6 rows.
        if(scmFields.size() == 0 ){
            itemCount = scmFields.size() + 1;
        }else{
            itemCount = scmFields.size() + 1;
            if (scmEnabled) {
                itemCount = itemCount +1;
            }
        }

        if(associationEnabled){
            itemCount += 1 ;
        }

        return itemCount;

    }


    /**
     * ScmField Item ViewHolder
     */
    class TagItemViewHolder extends RecyclerView.ViewHolder {
        LayoutScmTagItemBinding binding;

        public TagItemViewHolder(LayoutScmTagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position sent to the listener is the field's index in scmFields, found by indexOf at
         * click time, not the adapter position.
         */
        public void onBindViewHolder(ScmField item) {
            try {
                binding.title.setText(item.getName());
            } catch (Exception e) {
                e.printStackTrace();
                binding.title.setText(itemView.getContext().getString(R.string.string_none));
            }
            // A field counts as selected only when isSelected() returns 1.
            binding.choice.setChecked(item.isSelected() == 1);
            binding.choice.setOnClickListener(view -> {
                listener.onItemClick(view, scmFields.indexOf(item), item, binding.choice.isChecked());
            });
        }
    }

    /**
     * Association choice ViewHolder
     */
    class AssociationViewHolder extends RecyclerView.ViewHolder {
        ManageItemAssociateItemBinding binding;

        public AssociationViewHolder(ManageItemAssociateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Rebuilds the radio group from scratch on every bind.
         */
        public void onBindViewHolder(List< String > spinnerNames, List < String > spinnerKeys) {

            RadioButton rbn[] = new RadioButton[spinnerNames.size()];
            LayoutInflater li = (LayoutInflater) binding.getRoot().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The listener is detached first so clearing, removing and the default check below do
            // not report a selection.
            binding.associationChoices.setOnCheckedChangeListener(null);
            binding.associationChoices.clearCheck();
            binding.associationChoices.removeAllViews();

            for (int row = 0; row < spinnerNames.size(); row++) {
                rbn[row] = (RadioButton) li.inflate(R.layout.radio_button_item, null);
                rbn[row].setBackgroundResource(R.color.pure_white);
                // Each button's id equals its row index, so checkedId can index spinnerNames and
                // spinnerKeys directly.
                rbn[row].setId(row);
                binding.associationChoices.addView(rbn[row]);
                rbn[row].setText(spinnerNames.get(row).toUpperCase());
            }
            // The first option is checked by default, which needs at least one name in the list.
            binding.associationChoices.check(rbn[0].getId());

            binding.associationChoices.setOnCheckedChangeListener((group, checkedId) -> {

                // spinnerKeys needs an entry for every name, since the same index is used for both
                // lists.
                listener.onItemCheck(checkedId, spinnerNames.get(checkedId), spinnerKeys.get(checkedId));
            });

            // Marks the row as having transient state, which keeps RecyclerView from recycling
            // this view while the flag is set.
            binding.getRoot().setHasTransientState(true);

        }
    }

}
