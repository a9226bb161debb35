/*
 * Shows a navigation-drawer screen whose menu is built for no user and whose content area starts
 * on a login-required fragment. Drawer clicks and presenter calls go through startFragment, which
 * swaps the one tracked currentFragment and sets the toolbar title. As the view side of
 * MainActivityContract it shows update, token-expiry, network and error dialogs, and can open a
 * store page for updating. A successful result for request code 409 recreates the activity after
 * one second, which runs onCreate and initViews again.
 */
package com.renvorio.android.enterprise;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.adapter.MenuAdapter;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.databinding.ActivityMainBinding;
import com.renvorio.android.enterprise.main.RequireLoginFragment;
import com.renvorio.android.enterprise.main.SettingsFragment;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.presenter.MainActivityContract;
import com.renvorio.android.enterprise.util.CommonUi;
import com.renvorio.android.enterprise.util.LocaleManager;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.LoginUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.SentryUtil;
import com.renvorio.android.enterprise.util.TrackingEventType;
import com.amplitude.api.Amplitude;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melletra.mobile.android_api.model.QA.User;

public class MainGuestActivity extends BaseActivity implements View.OnClickListener, MainActivityContract.View {

    public static final String TAG = "MainGuestActivity";
    //UI
    private CommonUi commonUi = new CommonUi(this);
    private ActionBarDrawerToggle mDrawerToggle;
    //Fragment
    private Fragment currentFragment;

    //DataBinding
    ActivityMainBinding binding;
    CommonDataRepo repo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started first, before any view setup in this method runs.
        SentryUtil.initSentry(getApplicationContext());

        // Runs before the content view is set on the next step, which is when window features have
        // to be requested.
        commonUi.setNoTitle();

        // Inflates the layout and sets it as content in one call; all later view access in this
        // class goes through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The toolbar from the included layout becomes the action bar; setTitle("") then blanks
        // the default title so only the custom title view shows text.
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar);
        repo = new CommonDataRepo(this);
        setTitle("");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter fil = new IntentFilter();
        fil.addAction("ST_EXIT_ACTIVITY");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here, before any resource is loaded, makes every string and
        // layout resolve in the locale LocaleManager picks.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starting initialisation of the View
     * Includes listeners attachment
     */
    private void initViews() {
        // Order matters: listeners and the drawer toggle are wired first, then the drawer menu is
        // filled, then the first fragment is shown.
        Logger.d("start to init views");
        binding.toolbarHomeContainer.appSetting.setOnClickListener(this);
        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        //mapping command table to navigation panel
        binding.leftDrawer.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.setDrawerListener(mDrawerToggle);
        // The version label is a fixed string rather than being read from the package.
        binding.versionInfo.setText("V2.3.10(73)");
        // Passing null builds the drawer menu for a user who is not logged in.
        initialiseUser(null);
        // The first page is the login-required fragment under the "my tasks" title, matching the
        // drawer entry of the same name.
        startFragment(new RequireLoginFragment(), R.string.menu_my_tasks);
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar settings button is registered to this listener, and it opens the left
        // drawer.
        if (view == binding.toolbarHomeContainer.appSetting) {
            binding.drawerLayout.openDrawer(binding.llLeftDrawer);
        }
    }

    /**
     * this is for start auto start the first fragment
     *
     * @param targetFragment
     */
    private void startFragment(Fragment targetFragment) {
        // The previous fragment is removed explicitly, and then replace puts the new one into
        // R.id.content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        // The four animations are enter, exit, pop-enter and pop-exit; they apply to the replace
        // added below.
        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);

        // Recorded before the commit so that the next call removes this fragment.
        currentFragment = targetFragment;
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the transaction being lost if that state is restored.
        transaction.replace(R.id.content, targetFragment).commitAllowingStateLoss();
    }

    @Override
    public void initialiseUser(User user) {
        Logger.d("--- initialiseUser");
        // Each call builds a new MenuAdapter and replaces the drawer's whole menu.
        binding.leftDrawer.setAdapter(new MenuAdapter(user, this, false));
    }

    @Override
    public void startFragment(Fragment targetFragment, int titleId) {
        startFragment(targetFragment);
        //set the title of the title bar for each fragment navigation
        if (titleId != -1) {
            binding.toolbarHomeContainer.title.setText(titleId);
        }
    }

    @Override
    public void startLoginActivity() {
        // The global need-login flag is set before the login page is opened.
        Constants.INSTANCE.setNeedLogin(true);
        new LoginUtils().callUpLoginPage(this);
    }

    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {}

    @Override
    public void initCameraFragment() {
        Logger.d("init initCameraFragment");
    }

    @Override
    public void initialiseCameraType(Boolean isQRCodeCamera) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("get result::" + requestCode);
        // Only an OK result for request code 409 triggers a rebuild; every other result is just
        // logged.
        if(resultCode == Activity.RESULT_OK && requestCode == 409) {
            startToRecreateCurrentPage();
        }
    }

    public void startToRecreateCurrentPage() {
        Activity activity = this;
        // The Handler is created on the main thread here, so recreate runs there 1000 ms later and
        // rebuilds the activity from onCreate, back to the first fragment.
        new Handler().postDelayed(activity::recreate, 1000);
    }

    @Override
    public void showAppUpdatePopup(Boolean isForced) {
        // A forced update shows only the update button; otherwise a cancel button is added that
        // just dismisses. Both format txt_update_msg with the app name.
        if (isForced) {
            PopDialog.showForcedDialog(this, getString(R.string.txt_title_update),
                    String.format(getResources().getString(R.string.txt_update_msg), getString(R.string.app_name)),
                    getString(R.string.txt_title_update), (dialog, i) -> {
                        redirectToAppUpdate();
                    });
        } else {
            PopDialog.showDialog(this, getString(R.string.txt_title_update),
                    String.format(getResources().getString(R.string.txt_update_msg), getString(R.string.app_name)),
                    getString(R.string.txt_title_update), getString(R.string.string_cancel),
                    (dialog, i) -> {
                        redirectToAppUpdate();
                    }, (dialog, i) -> {
                        dialog.dismiss();
                    });
        }
    }

    @Override
    public void showTokenExpired() {MelletraSystemUtils.logoutPopup(this);}

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(this , null);
    }

    @Override
    public void showErrorMessage(String title, String message) {
        PopDialog.showDialog(this, title, message);
    }

    private void redirectToAppUpdate() {
        // With Play services available, the market: scheme is tried first, falling back to the web
        // store page when no app handles it; otherwise a different store page is opened.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
                ConnectionResult.SUCCESS) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.melletra.android.enterprise")));
        }
    }

    @Override
    public boolean isEnableExitBroadCast() {
        return false;
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 only logs the touch; it neither switches fragments nor closes the drawer.
            if (position == 0) {
                Logger.d("you touch the position::" + position);
                return;
            } else {
                String selectedItemName = "";
                // Items are matched by the text shown in the row against string resources, so a
                // menu label must equal its resource string exactly for its branch to run.
                selectedItemName = ((TextView) view.findViewById(R.id.settingMenuItem)).getText().toString();
                if (getString(R.string.menu_settings).equals(selectedItemName)) {
                    Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_SETTINGS.getTypeString());
                    SettingsFragment fragment = new SettingsFragment();
                    startFragment(fragment, R.string.title_settings);
                } else if (getString(R.string.menu_my_tasks).equals(selectedItemName)) {
                    Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_MY_TASKS.getTypeString());
                    RequireLoginFragment fragment = new RequireLoginFragment();
                    startFragment(fragment, R.string.menu_my_tasks);
                } else if (getString(R.string.menu_history).equals(selectedItemName)) {
                    Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_HISTORY.getTypeString());
                    // The history and quick-tag entries also show the login-required fragment,
                    // differing only in the title.
                    RequireLoginFragment fragment = new RequireLoginFragment();
                    startFragment(fragment, R.string.menu_history);
                } else if (getString(R.string.menu_quick_tag).equals(selectedItemName)) {
                    RequireLoginFragment fragment = new RequireLoginFragment();
                    startFragment(fragment, R.string.menu_quick_tag);
                }
                // This general menu event is logged and the drawer is closed for every row except
                // 0, even when no label matched.
                Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_MENU_BUTTON.getTypeString());
                binding.drawerLayout.closeDrawer(binding.llLeftDrawer);
            }
        }
    }
}
