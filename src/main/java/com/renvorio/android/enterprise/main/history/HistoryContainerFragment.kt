package com.renvorio.android.enterprise.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.base.BaseFragment
import com.renvorio.android.enterprise.databinding.FragmentHistoryContainerLayoutBinding

/** History from the drawer: a tab for the uploads made on this phone, one for its lookups. */
class HistoryContainerFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHistoryContainerLayoutBinding.inflate(inflater, container, false)
        val tabs = listOf<Pair<Int, () -> Fragment>>(
            R.string.history_tab_uploads to { HistoryFragment() },
            R.string.history_tab_lookups to { HistoryLookupTasksFragment() })
        tabs.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.first)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                childFragmentManager.beginTransaction().replace(R.id.history_content, tabs[tab.position].second()).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.history_content, tabs[0].second()).commit()
        }
        return binding.root
    }
}
