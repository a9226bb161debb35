/*
 * Hosts two tabs in a ViewPager2, the membership list first and the invites list second, and links
 * them to a TabLayout with custom header views. Selecting a tab recolours its title, and the edit
 * options menu is shown only while the first tab is selected. The invites tab reports changes
 * through an OnMembershipChangeListener lambda that toggles a red dot on the second header. On
 * creation that dot is set from the flag held on MainActivity. The edit menu item opens
 * AcManageCompanies.
 */
package com.renvorio.android.enterprise.main.switchcompany;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.MainActivity;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseFragment;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesContainerLayoutBinding;
import com.renvorio.android.enterprise.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class FCompaniesContainer extends BaseFragment {

    private FragmentCompaniesContainerLayoutBinding binding;
    /**
     * Order in this list fixes tab order: index 0 is the memberships tab and index 1 the invites
     * tab, matching tabNames.
     */
    private final List<Fragment> tabFragmentList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_companies_container_layout, container, false);
        // Indexed by position together with tabFragmentList, so both arrays must list tabs in the
        // same order.
        String[] tabNames = {getString(R.string.membership_tab_title1), getString(R.string.membership_tab_title2)};


        FCompaniesTab fragmentTab1 = new FCompaniesTab();
        // The lambda implements updateTitleView, so each change to the invite list updates the dot
        // on the header at index 1.
        FCompaniesInvitesTab fragmentTab2 = new FCompaniesInvitesTab(isNeedRedDot -> {
            showDot(isNeedRedDot);
        });


        tabFragmentList.add(fragmentTab1);
        tabFragmentList.add(fragmentTab2);
        AdapterCompaniesTabs containerTabAdapter = new AdapterCompaniesTabs(getActivity(), this, tabNames);
        containerTabAdapter.setTabFragmentList(tabFragmentList);
        binding.viewPager.setAdapter(containerTabAdapter);
        // attach() creates the tabs from the adapter's count. The text set here is then covered by
        // the custom views added below.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false,
                (tab, position) -> tab.setText(tabNames[position])).attach();

        // Custom views can only be set after attach(), because the tabs do not exist before that.
        // The string index stored as a tag is read back in onTabSelected.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setTag("" + i);
                tab.setCustomView(containerTabAdapter.getTabView(i));
            }
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.view.findViewById(R.id.company_container_tab_title)).setTextColor(getResources().getColor(R.color.colorPrimary));
                Logger.d("current tab::"+tab.getTag());
                //remove the menu when we arrive tab2
                setHasOptionsMenu(String.valueOf(tab.getTag()).equals("0"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.view.findViewById(R.id.company_container_tab_title)).setTextColor(getResources().getColor(R.color.black_50));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((TextView) tab.view.findViewById(R.id.company_container_tab_title)).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        Logger.d(" binding.tabLayout.getSelectedTabPosition();::" + binding.tabLayout.getSelectedTabPosition());
        // Starts on the first tab, which matches the selected styling getTabView gives position 0.
        binding.viewPager.setCurrentItem(0);
        if (getActivity() != null) {
            // The cast requires the host activity to be MainActivity.
            showDot(((MainActivity) getActivity()).isNeedMembershipRedDot);
        }
        return binding.getRoot();
    }


    private void showDot(boolean isNeedRedDot) {
        // The dot image is found through tab.view, which holds the custom view from getTabView, so
        // this must run after the custom views are set.
        if (binding.tabLayout.getTabAt(1) != null) {
            try {
                if (isNeedRedDot) {
                    binding.tabLayout.getTabAt(1).view.findViewById(R.id.company_container_tab_title_img).setVisibility(View.VISIBLE);
                } else {
                    binding.tabLayout.getTabAt(1).view.findViewById(R.id.company_container_tab_title_img).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is on from creation; onTabSelected switches it off and on afterwards.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.title_edit) {
            Logger.d("start to open company edit page");
            // The result of the super call is still returned, so this handler does not itself mark
            // the item as consumed.
            startActivity(new Intent(getActivity(), AcManageCompanies.class));
        }
        return super.onOptionsItemSelected(item);
    }

    //this interface used to listen to update red dot use
    interface OnMembershipChangeListener {
        /**
         * Called with true when at least one pending invite is listed and false otherwise.
         */
        void updateTitleView(boolean isNeedShowDot);
    }
}
