/*
 * An adapter for a selection widget that shows each Substrate by its name. Count, item and row
 * text all come from the list passed to the constructor. The closed view is inflated from the
 * given layout only when no view is passed in for reuse, and that layout must contain a TextView
 * with id android.R.id.text1. Drop-down rows are built separately.
 */
package com.renvorio.android.enterprise.main.calibration;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

public class SubstrateAdapter extends ArrayAdapter<Substrate> {
    private List<Substrate> values;

    private Context context;
    int layoutId;

    LayoutInflater mInflater;

    public SubstrateAdapter(Context context, int resource, List<Substrate> objects) {
        super(context, resource, objects);
        this.context=context;
        this.values=objects;
        this.layoutId=resource;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Substrate getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(layoutId, parent, false);
        }

        TextView label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(values.get(position).getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
        // A new TextView is built on every call and the passed-in view is ignored. The black text
        // is set here because no layout is inflated.
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(pos).getName());
        return label;
    }

}
