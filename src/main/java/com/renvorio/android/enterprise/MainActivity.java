package com.renvorio.android.enterprise;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.renvorio.android.enterprise.main.SettingsFragment;
import com.renvorio.android.enterprise.main.history.HistoryContainerFragment;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.campaign.CampaignListFragment;
import com.renvorio.android.enterprise.main.switchcompany.FCompaniesContainer;
import com.renvorio.android.enterprise.mvp.model.MainActivityModel;
import com.renvorio.android.enterprise.mvp.presenter.MainActivityContract;
import com.renvorio.android.enterprise.mvp.presenter.MainActivityPresenter;
import com.renvorio.android.enterprise.util.LoginUtils;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.TrackingEventType;
import com.amplitude.api.Amplitude;
import com.melletra.mobile.android_api.EnterpriseApiManager;
import com.melletra.mobile.android_api.model.QA.DeviceData;
import com.melletra.mobile.android_api.model.QA.User;

/**
 * The main screen after login: the drawer menu for the user's role, and the landing screen that the presenter
 * chooses. It checks the mobile API version and sends the device data once it starts.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, MainActivityContract.View {

    public boolean isNeedMembershipRedDot;

    private ActivityMainBinding binding;
    private MainActivityContract.Presenter presenter;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar);
        setTitle("");
        initViews();
        new MainActivityPresenter(new MainActivityModel(this), this);
        presenter.setMode(getIntent().getBooleanExtra("settingsMode", false));
        getIntent().removeExtra("settingsMode");
        presenter.start();
        presenter.checkVersionCompatibility(EnterpriseApiManager.MOBILE_API_VERSION);
        presenter.postDeviceData(deviceData());
    }

    private void initViews() {
        binding.toolbarHomeContainer.appSetting.setOnClickListener(this);
        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        binding.leftDrawer.setOnItemClickListener(new DrawerItemClickListener());
        binding.drawerLayout.addDrawerListener(new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close));
        binding.versionInfo.setText(MelletraSystemUtils.getVersionName());
    }

    private DeviceData deviceData() {
        DeviceData data = new DeviceData();
        data.setModelNumber(Build.MODEL);
        data.setOs("android");
        data.setOsVersion(Build.VERSION.RELEASE);
        return data;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarHomeContainer.appSetting) {
            binding.drawerLayout.openDrawer(binding.llLeftDrawer);
        }
    }

    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initialiseUser(User user) {
        MainApplication.user = user;
        binding.leftDrawer.setAdapter(new MenuAdapter(user, this, isNeedMembershipRedDot));
    }

    @Override
    public void startFragment(Fragment targetFragment, int titleId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        currentFragment = targetFragment;
        transaction.replace(R.id.content, targetFragment).commitAllowingStateLoss();
        if (titleId != -1) {
            binding.toolbarHomeContainer.title.setText(titleId);
        }
    }

    @Override
    public void initialiseCameraType(Boolean isGenaxuisDevice) {
    }

    /** Quick tag: the code scanner reads a quick-tag code (its screen follows). */
    @Override
    public void initCameraFragment() {
        startActivity(new Intent(this, SingleCodeScannerActivity.class)
                .putExtra("code_type", SingleCodeScannerActivity.CodeType.QUICK_TAG.ordinal())
                .putExtra("title", getString(R.string.menu_quick_tag)));
    }

    @Override
    public void startLoginActivity() {
        new LoginUtils().callUpLoginPage(this);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(this);
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(this, null);
    }

    @Override
    public void showAppUpdatePopup(Boolean isForced) {
        String message = String.format(getString(R.string.txt_update_msg), getString(R.string.app_name));
        if (isForced) {
            PopDialog.showForcedDialog(this, getString(R.string.txt_title_update), message,
                    getString(R.string.txt_title_update), (dialog, i) -> redirectToAppUpdate());
        } else {
            PopDialog.showDialog(this, getString(R.string.txt_title_update), message,
                    getString(R.string.txt_title_update), getString(R.string.string_cancel),
                    (dialog, i) -> redirectToAppUpdate(), (dialog, i) -> dialog.dismiss());
        }
    }

    @Override
    public void showErrorMessage(String title, String desc) {
        PopDialog.showDialog(this, title, desc);
    }

    private void redirectToAppUpdate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 409) {
            getIntent().putExtra("settingsMode", true);
            new Handler().postDelayed(this::recreate, 1000);
        }
    }

    /** The main screen stays when a task's screens close themselves (broadcast ST_EXIT_ACTIVITY). */
    @Override
    public boolean isEnableExitBroadCast() {
        return false;
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                return;
            }
            String selected = ((TextView) view.findViewById(R.id.settingMenuItem)).getText().toString();
            Logger.d("menu: " + selected);
            if (getString(R.string.menu_my_tasks).equals(selected)) {
                Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_MY_TASKS.getTypeString());
                startFragment(new CampaignListFragment(), R.string.menu_my_tasks);
            } else if (getString(R.string.menu_quick_tag).equals(selected)) {
                initCameraFragment();
            } else if (getString(R.string.menu_history).equals(selected)) {
                startFragment(new HistoryContainerFragment(), R.string.menu_history);
            } else if (getString(R.string.menu_switch_companies).equals(selected)) {
                startFragment(new FCompaniesContainer(), R.string.menu_switch_companies);
            } else if (getString(R.string.menu_settings).equals(selected)) {
                Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_SETTINGS.getTypeString());
                startFragment(new SettingsFragment(), R.string.title_settings);
            } else if (getString(R.string.menu_logout).equals(selected)) {
                presenter.logout();
            }
            Amplitude.getInstance().logEvent(TrackingEventType.GENERAL_CLICK_MENU_BUTTON.getTypeString());
            binding.drawerLayout.closeDrawer(binding.llLeftDrawer);
        }
    }
}
