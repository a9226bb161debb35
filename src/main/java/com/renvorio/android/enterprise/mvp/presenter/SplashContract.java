/*
 * Declares the splash screen contract: the view offers navigation to the main or login screen and
 * error dialogs, and the presenter decides where a stored user goes, checks authorisation and
 * verifies the saved token.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import android.content.DialogInterface;

import com.renvorio.android.enterprise.mvp.activities.BaseActivityPresenter;
import com.renvorio.android.enterprise.mvp.activities.BaseActivityView;
import com.melletra.mobile.android_api.model.QA.User;

public interface SplashContract {
    interface View extends BaseActivityView<Presenter> {
        void goToMainScreen();

        void goToLogin();

        void tokenExpired();

        void showNetworkIssuePopup();

        void showGenericError(String title, String message, DialogInterface.OnClickListener action);

        void showInitModelSettingsManagerError1Dialog();

        void showInitModelSettingsManagerError2Dialog();
    }

    interface Presenter extends BaseActivityPresenter {
        void redirectUserFlow();

        void processUserNavigation(User user);

        /**
         * Takes the phone's optics support flag alongside the user.
         */
        Boolean isUserAuthorised(User user, Boolean isPhoneSupportedForOptics);

        void verifyToken();

        View getView();

    }
}
