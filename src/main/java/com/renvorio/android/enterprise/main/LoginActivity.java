/*
 * Login screen built on data binding that acts as the view side of a presenter pair. It gathers
 * credentials, passes them to LoginPresenter and renders what the presenter reports through the
 * LoginContract.View callbacks: errors, popups, progress and navigation. onCreate binds the
 * layout, sets up the views, creates the presenter with a LoginModel and asks for the phone-state
 * permission. The user can also pick a server endpoint from a resource list; the choice is stored
 * and the process restarts. It also opens web pages for account requests and compatible devices.
 */
package com.renvorio.android.enterprise.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.renvorio.android.enterprise.MainActivity;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.ActivityLoginBinding;
import com.renvorio.android.enterprise.mvp.model.LoginModel;
import com.renvorio.android.enterprise.mvp.presenter.LoginContract;
import com.renvorio.android.enterprise.mvp.presenter.LoginPresenter;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.FontContent;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.jakewharton.processphoenix.ProcessPhoenix;

public class LoginActivity extends Activity implements View.OnKeyListener, LoginContract.View {
    /**
     * Endpoint names from resources; an empty list hides the switcher.
     */
    String[] endpointsList;
    Drawable inputError;
    ActivityLoginBinding binding;
    LoginContract.Presenter loginPresenter;
    Context context;
    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    int REQUEST_PERMISSION_PHONE = 1111;
    /**
     * Holds the endpoint chosen in the server dialog between the list tap and the OK press.
     */
    private String tempDomain;

    private FontContent fontContent = FontContent.getInstance();

    @Override
    public void accessDenied() {
        PopDialog.showDialog(this, getString(R.string.app_access_denied));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before initViews reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_old);
        context = this;
        initViews();
        // The presenter gets this activity as its view; setPresenter can replace it later.
        loginPresenter = new LoginPresenter(new LoginModel(this), this);

        checkPhonePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.reportScreenView(this, "login");
    }

    private void checkPhonePermission() {
        // Nothing happens when the permission is already granted. Otherwise a request is made only
        // while the stored denied flag is false. The rationale branch sets the flag right after
        // requesting, so once that branch runs the app stops asking. The plain branch leaves the
        // flag alone and can ask on every launch.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE) && !SharedPreferencesHelper.isPhonePermissionDenied()) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_PERMISSION_PHONE);

                SharedPreferencesHelper.setPhonePermissionDenied(true);

            } else if (!SharedPreferencesHelper.isPhonePermissionDenied()) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_PERMISSION_PHONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        }
    }

    private void initViews() {

        /** Init endpoint dropdown **/
        endpointsList = getResources().getStringArray(R.array.endpoint_list);

        /** Init error resource style **/
        inputError = getResources().getDrawable(R.drawable.indicator_input_error);
        // setError draws the drawable at its bounds, so they are set here to 20 by 20 pixels.
        inputError.setBounds(0, 0, 20, 20);

        /** Prefilling username **/
        String userName = SharedPreferencesHelper.getString("login_name", "");
        binding.usernameInput.setText(userName);

        binding.usernameInput.setTypeface(fontContent.getRobotoLight());
        binding.passwordInput.setTypeface(fontContent.getRobotoLight());

        // With a saved name present, focus starts in the password field.
        if (!TextUtils.isEmpty(userName))
            binding.passwordInput.requestFocus();

        binding.progressBar.setVisibility(View.GONE);

        binding.passwordInput.setOnKeyListener(this);
        binding.forgotPasswordText.setTypeface(fontContent.getRobotoThin());

        binding.requestAccountTv.setTypeface(fontContent.getRobotoThin());

        binding.loginBtn.setTypeface(fontContent.getRobotoRegular());
        binding.tvAppVersion.setText(MelletraSystemUtils.getVersionName());

        // The switcher label is the localized switch text followed by " : " and the stored domain.
        if (endpointsList == null || endpointsList.length == 0)
            binding.loginSwitcher.setVisibility(View.GONE);
        else {

            binding.loginSwitcher.setVisibility(View.VISIBLE);
            binding.loginSwitcher.setText(getString(R.string.switch_endpoint) +
                    " : " + SharedPreferencesHelper.getDomain());
        }
    }

    /**
     * Login using user name and password
     */
    private void login() {
        // Every space is removed from the username, not only the ends, so "a b" is sent as "ab";
        // the password is sent exactly as typed.
        String userName = binding.usernameInput.getText().toString().replace(" ", "");
        String password = binding.passwordInput.getText().toString();

        // The presenter decides the outcome and reports it back through this class's
        // LoginContract.View callbacks.
        loginPresenter.processUserCredentials(userName, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showUserNameError(int messageId) {
        binding.usernameInput.setError(getString(messageId), inputError);
        binding.usernameInput.requestFocus();
    }

    @Override
    public void showPasswordError(int messageId) {
        binding.passwordInput.setError(getString(messageId), inputError);
        binding.passwordInput.requestFocus();
    }

    @Override
    public void showProgressBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Switcher click handler
     **/
    public void onSwitcherClick(View view) {
        showServerSelectDialog();
    }

    public void onForgotPwdClick(View view) {
        resetPassword();
    }

    public void onRequestAccountClicked(View view) {
        Intent webpage = new Intent(this, WebActivity.class);
        // Opens WebActivity with a fixed account-request address and a localized title.
        webpage.putExtra("web_url", "https://account-request.example/form");
        webpage.putExtra("web_title", getString(R.string.request_account_text));
        startActivity(webpage);
    }

    public void onLoginClick(View view) {
        login();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        /**Catch Back key and intercept the event**/
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {

            // While the progress bar shows, Back only cancels the waiting state: it hides the bar,
            // re-enables the inputs and consumes the event. Otherwise the default handling runs,
            // and false is returned.
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                hideProgressBar();
                changeEditStatus(true);
                return true;
            }
            super.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is acted on only at key up; in the password field it starts login. Returning false
        // lets the field process the key as well.
        if (v == binding.usernameInput) {

            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP)
                binding.passwordInput.requestFocus();
        } else if (v == binding.passwordInput) {

            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP)
                login();
        }

        return false;
    }

    /**
     * hide ProgressBar
     */
    @Override
    public void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Change EditText status
     */
    @Override
    public void changeEditStatus(Boolean isEditable) {
        // Enables or disables both inputs and the login button together; Back during progress and
        // the user-not-found popup use it to unlock the form.
        binding.usernameInput.setEnabled(isEditable);
        binding.passwordInput.setEnabled(isEditable);
        binding.loginBtn.setEnabled(isEditable);
    }

    @Override
    public void showMessage(int messageId) {
        Toast.makeText(this, getResources().getString(messageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Go to MainActivity after login
     */
    @Override
    public void goToMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void launchUrl(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", Uri.parse(url).toString());
        intent.putExtra("web_title", getString(R.string.compatible_devices_text));
        startActivity(intent);
    }

    /**
     * Open the forgot-password screen
     */
    public void resetPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    private void showServerSelectDialog() {
        tempDomain = SharedPreferencesHelper.getDomain().replace("https://", "");
        tempDomain = tempDomain.replace("/", "");

        // With no match the first entry is preselected; if several entries match, the last one
        // wins.
        int selectedIndex = 0;
        for (int i = 0; i < endpointsList.length; i++) {

            if (tempDomain.equals(endpointsList[i])) {
                selectedIndex = i;
            }
        }

        try {
            // Tapping an item only updates tempDomain. Nothing is saved unless OK is pressed, and
            // the next opening recomputes tempDomain from storage.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.select_server_dialog_title)
                    .setSingleChoiceItems(endpointsList, selectedIndex, (dialog, which) ->
                            tempDomain = endpointsList[which])
                    .setPositiveButton(R.string.string_ok, (dialog, which) -> {
                        Toast.makeText(context, getString(R.string.change_api_to) +
                                tempDomain + "\n\n" + getString(R.string.login_again), Toast.LENGTH_SHORT).show();

                        SharedPreferencesHelper.setDomain("https://" + tempDomain + "/");
                        SharedPreferencesHelper.removeAllTokens();
                        Intent i = new Intent(context, LoginActivity.class);
                        ProcessPhoenix.triggerRebirth(context, i);
                    })
                    .setNegativeButton(R.string.string_cancel, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSplashPopup() {
        // Of the two listeners, the first finishes the activity and the second opens the
        // compatible-devices URL through launchUrl.
        PopDialog.showDialog(this, getString(R.string.splash_dialog_title),
                getString(R.string.splash_dialog_msg), getString(R.string.string_close),
                getString(R.string.continue_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, (DialogInterface dialog, int which) -> {
                    launchUrl(getResources().getString(R.string.url_compatible_devices));
                });
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(LoginActivity.this);
    }

    @Override
    public void invalidInfo() {
        PopDialog.showDialog(this, getString(R.string.login_invalid_title), getString(R.string.login_invalid_msg));
    }

    @Override
    public void userNotFound() {
        // The popup's click listener re-enables the inputs and the login button.
        PopDialog.showDialog(this, getString(R.string.feedback_type_message_error),
                getString(R.string.user_info_not_found),
                (DialogInterface dialog, int which) -> changeEditStatus(true));
    }

    @Override
    public Boolean isEmptyString(String str) {
        // Returns true for null as well as for an empty string.
        return TextUtils.isEmpty(str);
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(LoginActivity.this, null);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        this.loginPresenter = presenter;
    }
}
