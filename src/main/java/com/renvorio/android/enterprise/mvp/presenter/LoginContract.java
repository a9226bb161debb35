/*
 * Defines the calls between the login screen and its presenter. The presenter validates
 * credentials, handles server messages and fetches the user. The view shows field errors,
 * progress, dialogs and navigation.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.os.Message;

import com.renvorio.android.enterprise.mvp.activities.BaseActivityPresenter;
import com.renvorio.android.enterprise.mvp.activities.BaseActivityView;

/** MVP basic contract for login activity view and presenter */
public interface LoginContract {
    interface Presenter extends BaseActivityPresenter {
        void getUserInfo();

        void processAPIResponse(Message msg);

        void processUserCredentials(String username, String password);

        /**
         * LoginPresenter throws IllegalStateException from this when no view is attached.
         */
        View getView();
    }
    interface View extends BaseActivityView<Presenter> {

        void showUserNameError(int resId);

        void showPasswordError(int resId);

        void showLoginError(String error);

        void invalidInfo();

        void showProgressBar();

        void hideProgressBar();

        /**
         * LoginPresenter passes false when a login request starts and true when a result or
         * failure ends it.
         */
        void changeEditStatus(Boolean status);

        void showTokenExpired();

        void showMessage(int resId);

        void showSplashPopup();

        Boolean isEmptyString(String str);

        void goToMainScreen();

        void userNotFound();

        void showNetworkIssuePopup();

        void accessDenied();
    }
}
