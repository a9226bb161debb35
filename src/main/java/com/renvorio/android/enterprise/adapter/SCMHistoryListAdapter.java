/*
 * Lists code strings with a delete button on each row. Deleting removes the code from the list
 * passed in (held by reference), refreshes, then passes the code to DeleteClickListener.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class SCMHistoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This empty list is always replaced by the constructor argument.
     */
    private List<String> codesList = new ArrayList<>();

    DeleteClickListener listener;

    public SCMHistoryListAdapter(Context context, List<String> list, DeleteClickListener listener) {
        this.codesList = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return codesList.size();
    }

    @Override
    public Object getItem(int position) {
        return codesList.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; only a new row is inflated, with no parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.summary_scan_item, null);
        }
        // The white background is set again on every bind.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Captured so the callback receives the code this row showed, even after the list has
        // shifted.
        final String code = codesList.get(position);

        TextView scm = (TextView)convertView.findViewById(R.id.title);
        scm.setText(code);

        convertView.findViewById(R.id.delete).setOnClickListener(view -> {
            // With no listener, delete does nothing and the list stays unchanged.
            if (listener != null) {
                codesList.remove(position);
                notifyDataSetChanged();

                listener.onClicked(code);
            }
        });

        return convertView;
    }

    public interface DeleteClickListener {
        void onClicked(String code);
    }
}
