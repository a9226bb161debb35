/*
 * Feeds an expandable list where each group is one ScmUploadAsyncData item and its children are
 * the code strings stored under the first key of that item's constraints map. A group's label is
 * the value found under luKey in its SCM data, followed by the child count. Delete buttons on
 * groups and children change the list passed in (held by reference, not copied), refresh the view,
 * and then report the removed key or code through DeleteCallback.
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
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;

import java.util.List;
import java.util.Map;

public class AssociateAndSCMListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ScmUploadAsyncData> associateToList;
    private CommonDataRepo repo;
    DeleteCallback deleteCallback;
    String luKey;

    /**
     * This constructor leaves luKey null, so group labels and delete callbacks use the SCM-data
     * value stored under a null key.
     */
    public AssociateAndSCMListAdapter(Context context, List<ScmUploadAsyncData> associateToList, DeleteCallback deleteCallback) {
        this.associateToList = associateToList;
        this.context = context;
        repo = new CommonDataRepo(context);
        this.deleteCallback = deleteCallback;
    }

    public AssociateAndSCMListAdapter(Context context, List<ScmUploadAsyncData> associateToList, String luKey, DeleteCallback deleteCallback) {
        this.associateToList = associateToList;
        this.context = context;
        repo = new CommonDataRepo(context);
        this.deleteCallback = deleteCallback;
        this.luKey = luKey;
    }

    @Override
    public int getGroupCount() {
        return associateToList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The map must hold at least one key, and that key's value must be a List; which key
        // counts as first depends on the map's iteration order. Example: constraints {"k":
        // ["a","b","c"]} gives 3 children.
        Map constraints = associateToList.get(groupPosition).getConstraints();
        return ((List) constraints.get(constraints.keySet().toArray()[0])).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return associateToList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Map constraints = associateToList.get(groupPosition).getConstraints();
        return ((List) constraints.get(constraints.keySet().toArray()[0])).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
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
        AssociateAndSCMListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_associate_parent_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are looked up and the listener is reattached on every bind, whether or not the row
        // is recycled.
        holder.textView = (TextView) convertView.findViewById(R.id.title);
        holder.deleteAssociation = (ImageButton) convertView.findViewById(R.id.delete);
        // The click uses the groupPosition from the bind that set it. The key is read before the
        // group is removed, and the list is already updated when the callback runs.
        holder.deleteAssociation.setOnClickListener(v -> {
            String associationKey = (String) associateToList.get(groupPosition).getScmData().get(luKey);

            associateToList.remove(groupPosition);
            AssociateAndSCMListAdapter.this.notifyDataSetChanged();

            deleteCallback.onDeleteAssociation(associationKey);
        });
        Map constraints = associateToList.get(groupPosition).getConstraints();
        String key = (String) associateToList.get(groupPosition).getScmData().get(luKey);
        // Example: a luKey value "A1" with two codes shows "A1 (2) ".
        holder.textView.setText(key + " (" +((List)constraints.get(constraints.keySet().toArray()[0])).size() + ") ");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holderChild = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_scan_item, parent, false);
            holderChild = new ViewHolderChild();
            convertView.setTag(holderChild);

        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        holderChild.scannedID = (TextView) convertView.findViewById(R.id.title);
        holderChild.deleteRecord = (ImageButton) convertView.findViewById(R.id.delete);

        // Removes one code from its group's list in place, refreshes, then reports the group key
        // together with the removed code.
        holderChild.deleteRecord.setOnClickListener(v -> {
            String associationKey = (String) associateToList.get(groupPosition).getScmData().get(luKey);

            Map constraints = associateToList.get(groupPosition).getConstraints();
            Object key = constraints.keySet().toArray()[0];
            String removedCode = (String) ((List) constraints.get(key)).get(childPosition);
            ((List) constraints.get(key)).remove(childPosition);

            // Writes the same, now shorter, map back onto the item.
            associateToList.get(groupPosition).setConstraints(constraints);

            notifyDataSetChanged();

            deleteCallback.onDeleteRecord(associationKey, removedCode);
        });

        Map constraints = associateToList.get(groupPosition).getConstraints();
        Object key = constraints.keySet().toArray()[0];
        // Elements of the constraints list are cast to String, so they must be strings.
        String code = (String) ((List) constraints.get(key)).get(childPosition);

        holderChild.scannedID.setText(code);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can't be selected; rows are only changed through their delete buttons.
        return false;
    }

    class ViewHolder {
        TextView textView;
        ImageButton deleteAssociation;
    }

    class ViewHolderChild {
        TextView scannedID;
        ImageButton deleteRecord;
    }

    /**
     * Called after the list has already been changed: once with a group's key when a whole group
     * is deleted, and with the key and the removed code when a single child is deleted.
     */
    public interface DeleteCallback {
        void onDeleteAssociation(String key);

        void onDeleteRecord(String key, String value);
    }
}
