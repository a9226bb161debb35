package com.renvorio.android.enterprise;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.mvp.model.SplashModel;
import com.renvorio.android.enterprise.mvp.presenter.SplashContract;
import com.renvorio.android.enterprise.mvp.presenter.SplashPresenter;
import com.renvorio.android.enterprise.util.LoginUtils;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;

/** The launcher: shows the splash while its presenter decides between the login flow and the main screen. */
public class SplashActivity extends BaseActivity implements SplashContract.View {

    private SplashContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        new SplashPresenter(new SplashModel(this), this);
        presenter.redirectUserFlow();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void goToMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void goToLogin() {
        new LoginUtils().callUpLoginPage(this);
    }

    @Override
    public void tokenExpired() {
        MelletraSystemUtils.logoutPopup(this);
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(this, () -> presenter.redirectUserFlow());
    }

    @Override
    public void showGenericError(String title, String message, DialogInterface.OnClickListener action) {
        PopDialog.showNonCancellableDialog(this, title, message, action);
    }

    @Override
    public void showInitModelSettingsManagerError1Dialog() {
        PopDialog.showDialog(this, getString(R.string.model_settings_error_title), getString(R.string.model_settings_error_msg));
    }

    @Override
    public void showInitModelSettingsManagerError2Dialog() {
        PopDialog.showDialog(this, getString(R.string.model_settings_error_title), getString(R.string.network_issue_msg));
    }
}
