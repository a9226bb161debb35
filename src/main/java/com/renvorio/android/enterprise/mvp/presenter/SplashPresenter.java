/*
 * Routes the app at launch: it loads the stored user and checks that a saved token exists and that
 * the user is authorised. It then refreshes the token and sends the view to the main screen, to
 * login or to an error dialog depending on the reply. Each step is an asynchronous repository
 * callback that leads into the next, starting from redirectUserFlow.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.model.SplashModel;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.User;

public class SplashPresenter implements SplashContract.Presenter {

    private final SplashModel repo;
    private final SplashContract.View splashView;

    public SplashPresenter(SplashModel repo, SplashContract.View splashView) {
        this.repo = repo;
        this.splashView = splashView;
        // The presenter registers itself with the view during construction, so the view can call
        // back into it as soon as the presenter exists.
        this.splashView.setPresenter(this);

    }

    @Override
    public void redirectUserFlow() {
        repo.initialisePhoneStatistics();
        repo.getUser(new CommonDataRepo.GetUserCallback() {
            @Override
            public void onValidUser(User user) {
                processUserNavigation(user);
            }

            @Override
            public void onNoUser() {
                getView().goToLogin();
            }
        });
    }

    @Override
    public void processUserNavigation(User user) {
        String token = SharedPreferencesHelper.getToken();
        Logger.d("current token:::>>JWT " + (token != null ? "present" : "null"));
        boolean isUserAuthorised = isUserAuthorised(user, repo.isPhoneCompatible()).booleanValue();
        // Login is required when the user or the token is missing or the user is not authorised;
        // the token is refreshed only when all three checks pass.
        if (user == null || token == null || !isUserAuthorised) {
            getView().goToLogin();
        } else if (user != null && token != null && isUserAuthorised) {
            verifyToken();
        }

    }

    @Override
    public Boolean isUserAuthorised(User user, Boolean ispphoneSupported) {
        Boolean isUserAuthorised = false;
        // A phone that supports optics authorises any user, even a null one; otherwise the user
        // needs a non-empty role from the list below. For example, an unsupported phone with role
        // inspection_user gives true, while role guest gives false.
        if (ispphoneSupported == true) {
            isUserAuthorised = true;
        } else {

            if (user != null &&
                    !TextUtils.isEmpty(user.getRole())) {
                switch (String.valueOf(user.getRole())) {
                    case "scm_user":
                    case "supply_chain_manager":
                    case "inspection_user":
                    case "brand_account_admin":
                        isUserAuthorised = true;
                        break;
                    default:
                        isUserAuthorised = false;//unknown user
                }
            }
        }

        return isUserAuthorised;
    }

    @Override
    public void verifyToken() {
        repo.refreshToken(SharedPreferencesHelper.getToken(), new SplashModel.RefreshTokenCallback() {
            @Override
            public void tokenUpdated() {
                splashView.goToMainScreen();
            }

            @Override
            public void noUserFound() {
                getView().goToLogin();
            }

            @Override
            public void apiError(int errorCode, String title, String message) {
                Log.d("CHECK", errorCode + ":" + message + ":" + title);
                // A 400 still leads to the main screen, like a successful refresh; -2 shows the
                // network popup and 401 the expired-token screen.
                switch (errorCode) {
                    case -2:
                        getView().showNetworkIssuePopup();
                        break;
                    case 401:
                        getView().tokenExpired();
                        break;
                    case 400:
                        splashView.goToMainScreen();
                        break;
                    default:
                        // For any other code, the generic error dialog sends the user to login
                        // once its button action runs.
                        getView().showGenericError(title, message, (dialog, which) -> {
                            getView().goToLogin();
                        });
                        break;
                }

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public SplashContract.View getView() {
        if (splashView != null) {
            return splashView;
        }
        throw new IllegalStateException("View not attached");
    }

}
