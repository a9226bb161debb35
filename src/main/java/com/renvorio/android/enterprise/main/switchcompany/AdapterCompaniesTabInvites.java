package com.renvorio.android.enterprise.main.switchcompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

import java.util.List;

/** The invitations to join a company, each with Join and Ignore. */
public class AdapterCompaniesTabInvites extends BaseAdapter {
    private final Context mContext;
    private final List<MembershipLocal> memberships;
    ButtonClickCallback callback;

    public AdapterCompaniesTabInvites(Context context, List<MembershipLocal> memberships, ButtonClickCallback callback) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_companies_tab_invites_list_item_layout, parent, false);
        ((TextView) view.findViewById(R.id.invite_company_name)).setText(memberships.get(position).getCompanyName());
        view.findViewById(R.id.invite_join).setOnClickListener(v -> callback.onJoin(position));
        view.findViewById(R.id.invite_ignore).setOnClickListener(v -> callback.onIgnore(position));
        return view;
    }

    interface ButtonClickCallback {
        void onIgnore(int index);

        void onJoin(int index);
    }
}
