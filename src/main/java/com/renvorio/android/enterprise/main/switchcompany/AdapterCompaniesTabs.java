/*
 * Supplies ViewPager2 with a fragment list provided by the caller and builds the custom header
 * view for each tab. setTabFragmentList must be called before the pager asks for items, because
 * createFragment and getItemCount read that list directly. The activity is kept only as a Context
 * for inflating layouts and reading colours.
 */
package com.renvorio.android.enterprise.main.switchcompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renvorio.android.enterprise.R;

import java.util.List;

public class AdapterCompaniesTabs extends FragmentStateAdapter {

    private List<Fragment> tabFragmentList;
    private Context context;
    private String[] tabNames;

    public AdapterCompaniesTabs(FragmentActivity activity, Fragment host, String[] tabNames) {
        // Passing the host fragment ties the page fragments' lifecycle to that fragment rather
        // than to the activity.
        super(host);
        this.context = activity;
        this.tabNames = tabNames;
    }

    public void setTabFragmentList(List<Fragment> tabFragmentList) {
        this.tabFragmentList = tabFragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance at this index instead of creating a new fragment.
        return tabFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return tabFragmentList.size();
    }


    public View getTabView(int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_companies_container_tab_title_layout, null);
        TextView tabTitle = rootView.findViewById(R.id.company_container_tab_title);
        tabTitle.setText(tabNames[position]);
        // Only the first header starts in the selected look, with its dot image hidden and its
        // title in the primary colour; the other headers keep the layout's defaults.
        if (position == 0) {
            rootView.findViewById(R.id.company_container_tab_title_img).setVisibility(View.GONE);
            tabTitle.setTextColor(context.getColor(R.color.colorPrimary));


        }
        return rootView;
    }
}
