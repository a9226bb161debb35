/*
 * Builds a user's navigation drawer entries once and renders them through a BaseAdapter. The
 * constructor puts the user's email from stored token data first, then the entries the role
 * allows, then authenticate when the phone is compatible, and finally quick scan, settings, about
 * and logout. getView turns position 0 into a header showing email, company and a readable role.
 * Every other position becomes a row whose icon is chosen by matching its title against the menu
 * strings.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.melletra.mobile.android_api.model.QA.User;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.view.widget.STTextView;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderMenuAdapter extends BaseAdapter {

    private List<String> menuList;
    private LayoutInflater mInflater;
    private User user;
    private Context context;
    private CommonDataRepo repo;

    public WorkOrderMenuAdapter(User user, Context context) {
        this.user = user;
        menuList = new ArrayList<>();
        this.context = context;
        repo = new CommonDataRepo(context);

        String role = user.getRole();

        // The email always sits at index 0, which getView draws as the header rather than as a
        // menu row.
        menuList.add(SharedPreferencesHelper.getTokenDataValue("email"));

        // Printer operators and printer account admins get work order and calibration. Supply
        // chain managers, scm users and brand account admins get ship goods. Any other role gets
        // no role-specific entries.
        if ("printer_operator".equals(role)) {
            menuList.add(context.getString(R.string.menu_workorder));
            menuList.add(context.getString(R.string.menu_calibration));
        } else if ("printer_account_admin".equals(role)) {
            menuList.add(context.getString(R.string.menu_workorder));
            menuList.add(context.getString(R.string.menu_calibration));

        } else if ("supply_chain_manager".equals(role) || "scm_user".equals(role)) {
            menuList.add(context.getString(R.string.menu_ship_goods));
        } else if ("brand_account_admin".equals(role)) {
            menuList.add(context.getString(R.string.menu_ship_goods));
        }
        // Authenticate appears only when the repository reports a compatible phone, so the later
        // entries shift by one position depending on the device.
        if(repo.isPhoneCompatible()) {
            menuList.add(context.getString(R.string.menu_authenticate));
        }
        menuList.add(context.getString(R.string.menu_quickscan));
        menuList.add(context.getString(R.string.menu_settings));
        menuList.add(context.getString(R.string.menu_about));
        menuList.add(context.getString(R.string.menu_logout));

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Turns an underscore-separated role into space-separated words with a capital first letter,
     * each followed by a space. For example, printer_account_admin becomes Printer Account Admin
     * with a trailing space, and words shorter than two characters are fully uppercased.
     */
    private String getUserRole(String role) {
        String[] split = role.split("_");
        StringBuilder builder = new StringBuilder();

        for (String word : split) {
            if (word.length() >= 2) {
                builder.append(word.substring(0, 1).toUpperCase() + word.substring(1) + " ");
            } else {
                builder.append(word.toUpperCase() + " ");
            }
        }
        return builder.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header layout is inflated fresh on every call for position 0.
        if (position == 0) {
            RelativeLayout header = (RelativeLayout) mInflater.inflate(R.layout.drawer_header, null);
            STTextView companyName = (STTextView) header.findViewById(R.id.user_company);
            STTextView role = (STTextView) header.findViewById(R.id.user_role_value);

            STTextView userEmail = (STTextView) header.findViewById(R.id.user_email);
            userEmail.setText(menuList.get(position));

            companyName.setText(user.getCompanyJsonString());

            role.setText(getUserRole(user.getRole()));
            return header;
        }

        View row = mInflater.inflate(R.layout.drawer_list_item, null);
        ImageView icon = (ImageView) row.findViewById(R.id.menu_item_icon);
        TextView title = (TextView) row.findViewById(R.id.settingMenuItem);


        // Icons are found by comparing the entry's text with the localized menu strings, so
        // matching follows the current locale; an entry with no match gets no icon set here.
        String menuItem = menuList.get(position);
        //setting proper icon for each menu item

        if (context.getString(R.string.menu_shipping_center).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_shipping_center);
        } else if (context.getString(R.string.menu_calibration).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_calibration);
        } else if (context.getString(R.string.menu_campaign).equals(menuItem) || context.getString(R.string.menu_ship_goods).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_campaigns);
        } else if (context.getString(R.string.menu_workorder).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_wo);
        } else if (context.getString(R.string.menu_settings).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_settings);
        } else if (context.getString(R.string.menu_about).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_about);
        } else if (context.getString(R.string.menu_logout).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_logout);
        } else if (context.getString(R.string.menu_authenticate).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_authenticate);
        } else if (context.getString(R.string.menu_quickscan).equals(menuItem)) {
            icon.setImageResource(R.drawable.ic_menu_quick_scan);
        }

        title.setText(menuItem);
        return row;
    }

}
