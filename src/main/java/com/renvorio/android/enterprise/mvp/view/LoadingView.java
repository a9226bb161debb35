/*
 * View contract for progress display, a logout dialog, and network-issue popups, one of which
 * takes a NetworkPopupCb callback.
 */
package com.renvorio.android.enterprise.mvp.view;

import com.renvorio.android.enterprise.util.MelletraSystemUtils;

public interface LoadingView {

    void showProgress();

    void hideProgress();

    void showLogoutDialog();

    public void showNetworkIssuePopup();
    public void showNetworkIssuePopupWithCallBack(final MelletraSystemUtils.NetworkPopupCb  cb);
}
