/*
 * Screen for requesting a password reset by email. A tap on the reset button trims the email field
 * and checks it against the platform email pattern. A bad value marks the field with an error. A
 * good value is sent through HttpHelper while the progress bar shows. The callback then shows a
 * confirmation popup that closes the screen, a user-not-found popup, the logout popup for 401, or
 * a toast that also finishes the activity.
 */
package com.renvorio.android.enterprise.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.melletra.mobile.android_api.model.QA.MessageResult;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.resetBt)
    Button sendBt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Has to follow setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.reportScreenView(this, "forgot_password");
    }

    public final boolean isValidEmail(CharSequence target) {
        // An empty string fails the pattern, so a blank field shows the error instead of sending a
        // request.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @OnClick(R.id.resetBt)
    void onResetClicked() {
        if (isValidEmail(emailEt.getText().toString().trim())) {
            resetPassword(emailEt.getText().toString().trim());
        } else
            emailEt.setError(getString(R.string.error_msg_valid_email_required));
    }

    public void resetPassword(String username) {
        progressBar.setVisibility(View.VISIBLE);
        new HttpHelper().resetPassword(username, new STECallback<MessageResult>() {

            @Override
            public void onSuccess(Call<MessageResult> call, Response<MessageResult> response) {
                // Only code 200 shows the confirmation; any other code in onSuccess shows the
                // response's status message as a toast and finishes the screen.
                if (response.code() == 200) {
                    showPasswordRequestSentPopup();
                } else {
                    displayMessage(response.message());
                }

            }

            @Override
            public void onErrorResponse(int statusCode, String responseBody, String errorMessage) {
                progressBar.setVisibility(View.GONE);
                // Codes 400, 403 and 404 are all shown as user not found, 401 opens the logout
                // popup, and any other code toasts errorMessage and finishes.
                switch (statusCode) {
                    case 400:
                    case 404:
                    case 403:
                        showUserNotFoundPopup();
                        break;
                    case 401:
                        MelletraSystemUtils.logoutPopup(ForgotPasswordActivity.this);
                        break;
                    default:
                        displayMessage(errorMessage);
                        break;
                }
            }
        });
    }

    private void displayMessage(String message) {
        // The toast is not tied to the activity window, so it still shows after finish runs right
        // away.
        Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showUserNotFoundPopup() {
        PopDialog.showDialog(ForgotPasswordActivity.this,
                getString(R.string.user_not_found), getString(R.string.incorrect_user));
    }

    private void showPasswordRequestSentPopup() {

        // finish is called from the dialog's click listener, so the screen stays open until the
        // user responds.
        PopDialog.showDialog(ForgotPasswordActivity.this,
                getString(R.string.pwd_request_title), getString(R.string.pwd_reset_msg),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }
}
