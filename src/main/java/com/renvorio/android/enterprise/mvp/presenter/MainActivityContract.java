/*
 * Declares the contract between the main activity and its presenter. The presenter loads the user,
 * picks the landing screen, logs out, posts device data, checks version compatibility and sets a
 * mode flag. The view starts fragments or the login screen, sets up the camera, and shows token,
 * network, update or error messages.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.mvp.activities.BaseActivityPresenter;
import com.renvorio.android.enterprise.mvp.activities.BaseActivityView;
import com.melletra.mobile.android_api.model.QA.DeviceData;
import com.melletra.mobile.android_api.model.QA.User;

public interface MainActivityContract {
    interface View extends BaseActivityView<MainActivityContract.Presenter> {
        void initialiseUser(User user);
        void startFragment(Fragment campaignsList,int fragmentContainerId);
        void initialiseCameraType(Boolean isGenaxuisDevice);
        void initCameraFragment();
        void startLoginActivity();
        void showTokenExpired();
        void showNetworkIssuePopup();
        void showAppUpdatePopup(Boolean isDeprecated);
        void showErrorMessage(String title, String desc);
    }

    /**
     * BaseActivityPresenter takes no view type here, so getView is declared directly.
     */
    interface Presenter extends BaseActivityPresenter {
        View getView();
        void setMode(Boolean isGS);
        void getUser();
        void chooseLandingScreen(User user);
        void logout();
        void postDeviceData(DeviceData deviceData);
        void checkVersionCompatibility(String deviceType);
    }
}
