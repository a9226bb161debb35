/*
 * Validates login input, runs a two-step sign-in and decides whether the signed-in user may enter
 * the app. processUserCredentials checks the fields, stores the username and asks the model to
 * clear the database and log in. Each server reply arrives as a Message that processAPIResponse
 * maps to a LoginState. On LOGIN_SUCCESS it saves the token and chains getUserInfo, whose reply
 * comes back through processAPIResponse. There, the user's role decides between the main screen,
 * an access-denied message and a splash popup. The progress bar shown at the start stays up across
 * both requests until a final result or failure arrives.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.os.Message;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.mvp.model.LoginModel;
import com.melletra.mobile.android_api.model.QA.User;
import com.renvorio.android.enterprise.util.AppConstants;

import java.util.Map;

/** Login presenter following MVP to communicate and process data model and send order to view */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Cached LoginState values indexed by Message.what. what must be a valid ordinal, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    AppConstants.LoginState[] loginStates;
    LoginContract.View loginView;
    LoginModel repo;
    /**
     * Set just before the login request so that the LOGIN_SUCCESS branch can save it together with
     * the token.
     */
    String username;

    public LoginPresenter(LoginModel repo, LoginContract.View loginView) {
        loginStates = AppConstants.LoginState.values();
        username = null;
        this.loginView = loginView;
        this.repo = repo;
        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this constructor returns.
        this.loginView.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void processUserCredentials(String username, String password) {
        // If both fields are empty, both errors are shown. Otherwise only the first empty field
        // found is reported, password checked before username, and no request is sent.
        if (getView().isEmptyString(username) && getView().isEmptyString(password)) {
            getView().showUserNameError(R.string.error_msg_username_required);
            getView().showPasswordError(R.string.error_msg_password_required);
        }
        else if (getView().isEmptyString(password)) {
            getView().showPasswordError(R.string.error_msg_password_required);
        }
        else if (getView().isEmptyString(username)) {
            getView().showUserNameError(R.string.error_msg_username_required);
        }
        else {
            getView().showProgressBar();
            getView().changeEditStatus(false);
            this.username = username;
            // The callback routes server messages back through processAPIResponse. Its failure
            // callbacks hide the progress bar and unlock the form themselves.
            repo.clearDatabaseAndLogin(username, password, new LoginModel.UserLoginCallback() {
                @Override
                public void apiResponse(Message msg) {
                    processAPIResponse(msg);
                }

                @Override
                public void tokenExpired() {
                    getView().showTokenExpired();
                }

                @Override
                public void invalidInfo() {
                    getView().hideProgressBar();
                    getView().changeEditStatus(true);
                    getView().invalidInfo();
                }

                @Override
                public void showNetworkIssuePopup() {
                    getView().hideProgressBar();
                    getView().changeEditStatus(true);
                    getView().showNetworkIssuePopup();
                }
            });
        }
    }

    @Override
    public void processAPIResponse(Message msg) {
        // Example: a message whose what equals LOGIN_SUCCESS's ordinal selects that case, and
        // msg.obj is then cast to a map holding a token entry.
        switch (loginStates[msg.what]) {
            case LOGIN_SUCCESS:
                @SuppressWarnings("unchecked")
                Map<String, Object> responseMaps = (Map<String, Object>) msg.obj;
                String token = (String)responseMaps.get("token");
                // The progress bar is left showing here because getUserInfo continues the same
                // sign-in.
                repo.saveLoginInfo(username, token);
                getUserInfo();
                break ;
            case LOGIN_FAILURE:
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                @SuppressWarnings("unchecked")
                Map<String, Object> responseMaps2 = (Map<String, Object>)msg.obj;
                getView().showLoginError((String)responseMaps2.get("errors"));
                repo.clearToken();
                break ;
            case MSG_SERVER_ERROR:
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                getView().showMessage(R.string.error_msg_server_error);
                break ;
            case MSG_GET_USER_INFO_SUCCESS:
                // The form is restored before the role checks, so each outcome below leaves it
                // editable.
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                User user = (User)msg.obj;
                // A role the model does not authorise ends the sign-in without saving the user.
                if (!repo.isRoleAuthorised(user.getRole())) {
                    getView().accessDenied();
                    break ;
                }
                // When updatePhoneSupportedStatus returns false, only the four roles named below
                // are still saved and let in. Any other role gets the splash popup.
                if (repo.updatePhoneSupportedStatus()) {
                    repo.saveUser(user);
                    getView().goToMainScreen();
                }
                else {
                    if ("supply_chain_manager".equals(user.getRole()) ||
                            "scm_user".equals(user.getRole()) ||
                                "brand_account_admin".equals(user.getRole()) ||
                                    "inspection_user".equals(user.getRole())) {
                        repo.saveUser(user);
                        getView().goToMainScreen();
                    } else {
                        getView().showSplashPopup();
                    }
                }
                break ;
            case MSG_NO_NETWORK:
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                getView().showMessage(R.string.error_msg_no_network);
                break ;
            // Both timeouts share one message, whichever request timed out.
            case MSG_GET_USER_INFO_TIMEOUT:
            case LOGIN_TIMEOUT:
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                getView().showMessage(R.string.error_msg_server_timeout);
                break ;
            case MSG_GET_USER_INFO_FAILURE:
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                getView().showMessage(R.string.error_get_user_info_failure);
                break ;
            default:
                break ;
        }
    }

    @Override
    public void getUserInfo() {
        repo.fetchUserInfo(new LoginModel.UserInfoCallback() {
            @Override
            public void apiResponse(Message msg) {
                processAPIResponse(msg);
            }

            @Override
            public void tokenExpired() {
                getView().showTokenExpired();
            }

            @Override
            public void invalidInfo() {
                getView().changeEditStatus(true);
                getView().hideProgressBar();
                getView().invalidInfo();
            }

            @Override
            public void showNetworkIssuePopup() {
                getView().hideProgressBar();
                getView().changeEditStatus(true);
                getView().showNetworkIssuePopup();
            }

            @Override
            public void userNotFound() {
                // Clears the stored user preferences before telling the view that the user was not
                // found.
                repo.resetUserPreferences();
                getView().hideProgressBar();
                getView().userNotFound();
            }
        });
    }

    @Override
    public LoginContract.View getView() {
        // Fails fast with IllegalStateException when no view is attached, instead of returning
        // null.
        if (loginView == null) {
            throw new IllegalStateException("View not attached");
        }
        return loginView;
    }
}
