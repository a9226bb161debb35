/*
 * Binds a list of MembershipLocal entries to rows that each hold one RadioButton. Each row shows
 * the company name, is checked when the entry is current, and reports its row position to a
 * ButtonClickCallback when clicked. The adapter keeps the caller's list as given, so changes the
 * caller makes to it show up once the adapter is refreshed.
 */
package com.renvorio.android.enterprise.main.switchcompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.renvorio.android.enterprise.R;

import java.util.List;

public class AdapterCompaniesTabMemberships extends BaseAdapter {
    private final Context mContext;
    private final List<MembershipLocal> memberships;
    /**
     * Receives the row position on every radio-button click; the adapter itself changes no checked
     * state.
     */
    ButtonClickCallback callback;

    public AdapterCompaniesTabMemberships(Context context, List<MembershipLocal> memberships, ButtonClickCallback callback) {
        this.callback = callback;
        this.memberships = memberships;
        mContext = context;
    }

    @Override
    public int getCount() {
        return memberships.size();
    }

    @Override
    public Object getItem(int position) {
        return memberships.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id only names the same membership while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so each call inflates a fresh row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_companies_tab_list_item_layout, parent, false);
        RadioButton radioButton = view.findViewById(R.id.tab_companies_list_company_item);
        if (memberships.get(position) != null) {
            radioButton.setText(memberships.get(position).getCompanyName());
        }
        // The checked state comes only from isCurrent, so which row looks selected follows the
        // data and not the last tap.
        radioButton.setChecked(memberships.get(position).isCurrent());

        // The lambda captures position, so the callback gets an index into memberships rather than
        // a membership id.
        radioButton.setOnClickListener((view1) -> {
            callback.onClickButton(position);
        });
        return view;
    }

    interface ButtonClickCallback {
        void onClickButton(int currentInexList);
    }


}
