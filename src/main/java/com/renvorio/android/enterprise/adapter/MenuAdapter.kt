/*
 * Builds the navigation drawer's list. The init block fills menuList with a header placeholder
 * followed by titles chosen by the user's role, and getCount, getItem and getView all read from
 * that list. getView draws position 0 as a header filled from the user object, and every other
 * position as a row whose icon is picked by comparing its title with localized strings. The
 * membership flag affects only the switch-companies row, where it shows a red dot. The list is
 * built once at construction, so a different user or role needs a new adapter.
 */
package com.renvorio.android.enterprise.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.view.widget.STTextView
import com.melletra.mobile.android_api.model.QA.User

class MenuAdapter(private val user: User?, private val context: Context, private val isNeedMembershipRedDot: Boolean) : BaseAdapter() {
    /**
     * Titles in display order; index 0 holds a placeholder so that positions line up with the
     * header row drawn by getView.
     */
    private val menuList: MutableList<String> = ArrayList()
    private val repo = CommonDataRepo(context)
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Without a user the list has five entries: the header plus four titles. With a user, the role
     * adds three, two or no titles before the three fixed ones; for example, "scm_user" yields
     * seven entries and an unlisted role yields four.
     */
    init {
        // First entry stands for the drawer header
        menuList.add(MainApplication.user?.email.toString())
        if (user == null) {
            menuList.add(context.getString(R.string.menu_my_tasks))
            menuList.add(context.getString(R.string.menu_history))
            menuList.add(context.getString(R.string.menu_quick_tag))
            menuList.add(context.getString(R.string.menu_settings))
        } else {
            user.role?.let { Log.d("CHECK Role", it) }
            // Role strings are matched exactly, so any other value, including a null role, gets no
            // task menus.
            when (user.role) {
                "brand_account_admin", "supply_chain_manager", "scm_user" -> {
                    menuList.add(context.getString(R.string.menu_my_tasks))
                    menuList.add(context.getString(R.string.menu_history))
                    menuList.add(context.getString(R.string.menu_quick_tag))
                }
                "inspection_user", "brand_protection_manager", "brand_manager" -> {
                    menuList.add(context.getString(R.string.menu_my_tasks))
                    menuList.add(context.getString(R.string.menu_history))
                }
            }
            menuList.add(context.getString(R.string.menu_switch_companies))
            menuList.add(context.getString(R.string.menu_settings))
            menuList.add(context.getString(R.string.menu_logout))
        }
    }

    override fun getCount(): Int {
        return menuList.size
    }

    override fun getItem(position: Int): Any {
        return menuList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Turns a snake_case role into space-separated capitalized words
    private fun getUserRole(string: String): String {
        val words = string.split("_")
        val sb = StringBuilder()
        for (word in words) {
            // For example, "brand_account_admin" gives "Brand Account Admin " with a trailing
            // space. A one-letter word is upper-cased whole, and the empty piece between two
            // underscores adds just a space.
            if (word.length >= 2)
                sb.append("${word.substring(0, 1).toUpperCase()}${word.substring(1)} ")
            else
                sb.append("${word.toUpperCase()} ")
        }
        return sb.toString()
    }

    /**
     * A new view is inflated on each call, and convertView is not reused. The header ignores
     * menuList[0] and reads the user directly.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0) {
            val view = mInflater.inflate(R.layout.drawer_header, null) as RelativeLayout
            val companyName = view.findViewById<STTextView>(R.id.user_company)
            val roleTitle = view.findViewById<STTextView>(R.id.user_role_value)
            val email = view.findViewById<STTextView>(R.id.user_email)
            val companySwitcher = view.findViewById<ImageView>(R.id.user_company_switcher)
            // With no user, the switcher icon is hidden and the header texts keep whatever the
            // layout defines.
            if (user == null) {
                companySwitcher.visibility = View.GONE
            } else {
                email.text = user.email
                companyName.text = user.company.name
                roleTitle.text = user.role?.let { getUserRole(it) }
            }
            view
        } else {
            val view: View = mInflater.inflate(R.layout.drawer_list_item, null)
            val imgIcon = view.findViewById<ImageView>(R.id.menu_item_icon)
            val txtTitle = view.findViewById<TextView>(R.id.settingMenuItem)
            val menuName = menuList[position]
            // Icons are chosen by comparing the title text with each string resource, so a title
            // that matches none keeps the layout's default icon. The titles and the resources come
            // from the same context, so they compare equal.
            if (menuName == context.getString(R.string.menu_my_tasks)) {
                imgIcon.setImageResource(R.drawable.ic_menu_my_tasks)
            } else if (menuName == context.getString(R.string.menu_history)) {
                imgIcon.setImageResource(R.drawable.ic_menu_history)
            } else if (menuName == context.getString(R.string.menu_quick_tag)) {
                imgIcon.setImageResource(R.drawable.ic_menu_quick_tag)
            } else if (menuName == context.getString(R.string.menu_settings)) {
                imgIcon.setImageResource(R.drawable.ic_menu_settings)
            } else if (menuName == context.getString(R.string.menu_about)) {
                imgIcon.setImageResource(R.drawable.ic_menu_about)
            } else if (menuName == context.getString(R.string.menu_logout)) {
                imgIcon.setImageResource(R.drawable.ic_menu_logout)
            } else if (menuName == context.getString(R.string.menu_authenticate)) {
                imgIcon.setImageResource(R.drawable.ic_menu_authenticate)
            } else if (menuName == context.getString(R.string.menu_quickscan)) {
                imgIcon.setImageResource(R.drawable.ic_menu_quick_scan)
            }else if (menuName == context.getString(R.string.menu_switch_companies)) {
                imgIcon.setImageResource(R.drawable.ic_switchcompanies)
                // The dot is only ever made visible, never hidden; that is enough because every
                // row is freshly inflated on each call.
                if(isNeedMembershipRedDot)
                    view.findViewById<ImageView>(R.id.menu_membership_menu_dot).visibility = View.VISIBLE
            }
            txtTitle.text = menuName
            view
        }
    }
}
