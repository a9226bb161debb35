/*
 * Shows upload records in an expandable list where each record is one group with exactly one child
 * row. Both rows read the first entry of the record's item list. The group row shows the value
 * stored under the association key given at construction. The child row shows the value stored
 * under the record's own data key. Each row has a delete button that reports back through
 * DeleteCallback, which is called without a null check, and every record needs at least one item,
 * since index 0 is read unguarded.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;

import java.util.List;
import java.util.Map;

public class ScmUploadsAdapter extends BaseExpandableListAdapter {
    DeleteCallback deleteCallback;
    private List<ScmUploadData> uploadDataList;
    private Context context;

    String associateToLuKey;

    /**
     * Receives delete requests: onDeleteAssociation gets the group's association value, and
     * onDeleteRecord gets that value plus the child's scanned value.
     */
    public interface DeleteCallback {
        void onDeleteAssociation(String associationVal);

        void onDeleteRecord(String associationVal, String scanVal);

    }
    public ScmUploadsAdapter(Context mContext,
                             String associateToLuKey,
                             List< ScmUploadData > uploadDataList,
                             DeleteCallback deleteCallback) {
        this.uploadDataList = uploadDataList;
        this.associateToLuKey = associateToLuKey;
        context = mContext;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public int getGroupCount() {
        return this.uploadDataList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.uploadDataList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the association value, the same text the group row shows, whatever childPosition
        // is.
        return this.uploadDataList.get(groupPosition).getItems().get(0).get(associateToLuKey);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, so the childPosition passed to the other methods is always 0.
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_associate_parent_item, parent, false);
            // The holder only marks the row as inflated; its views are looked up again on every
            // bind below, so a recycled row picks up this group's data and listener.
            convertView.setTag(new ViewHolder());
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        String groupItem = this.uploadDataList.get(groupPosition).getItems().get(0).get(associateToLuKey);
        holder.textView = convertView.findViewById(R.id.title);
        holder.deleteAssociation =  convertView.findViewById(R.id.delete);
        // The listener is replaced on each bind, so the captured groupItem always matches the
        // group now shown in this row.
        holder.deleteAssociation.setOnClickListener(v -> {
            deleteCallback.onDeleteAssociation (groupItem);
        });
        holder.textView.setText(groupItem);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_scan_item, viewGroup, false);
            convertView.setTag(new ViewHolderChild());
        }

        final ViewHolderChild holderChild = (ViewHolderChild) convertView.getTag();
        holderChild.scannedID = convertView.findViewById(R.id.title);
        holderChild.deleteRecord =  convertView.findViewById(R.id.delete);
        // The child's text comes from the record's own data key, not the association key, so the
        // group and child rows can show different values from the same first item.
        String key = this.uploadDataList.get(groupPosition).getDataKey();
        String childItem = this.uploadDataList.get(groupPosition).getItems().get(0).get(key);
        holderChild.scannedID.setText(childItem);
        holderChild.deleteRecord.setOnClickListener(v -> {
             // The association value is read again at click time from the current list, while
             // childItem was fixed at bind time.
             String childToAssociate = this.uploadDataList.get(groupPosition).getItems().get(0).get(associateToLuKey);
             deleteCallback.onDeleteRecord(childToAssociate, childItem);
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class ViewHolderChild {
        TextView scannedID;
        ImageButton deleteRecord;
    }

    class ViewHolder {
        TextView textView;
        ImageButton deleteAssociation;
    }

}
