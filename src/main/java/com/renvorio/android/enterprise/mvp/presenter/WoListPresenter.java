/*
 * Loads the work order list for the filter position held in selection, and decides from the user's
 * role whether the work order view is enabled.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.WoListModel;
import com.melletra.mobile.android_api.model.QA.User;

public class WoListPresenter implements WoListContract.Presenter {

    WoListContract.View view;
    WoListModel repo;

    /**
     * Starts at 0 and is passed unchanged to the model on each refresh; setSelection does not
     * refresh by itself.
     */
    int selection = 0;

    public WoListPresenter(WoListModel repo, WoListContract.View view) {
        this.view = view;
        this.repo = repo;
    }

    @Override
    public void takeView(WoListContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void initUser(User user) {
        // Only the printer_account_admin and printer_operator roles enable the view; any other
        // role, a null role included, disables it.
        if ("printer_account_admin".equals(user.getRole()) ||
                "printer_operator".equals(user.getRole())) {
            view.enableWoView(true);
        } else {
            view.enableWoView(false);
        }
    }

    @Override
    public Boolean isQaEnabled() {
        return repo.isQaAndCalibSupported();
    }

    @Override
    public void refreshWoList() {
        repo.getCompleteWosList(selection, woListWithAttachedCaps -> {
            if (view == null) return;
            // The refresh indicator is toggled on every reply, empty or not.
            view.toggleRefreshing();
            if (woListWithAttachedCaps.size() == 0) {
                view.setEmptyView();
            } else {
                view.updateWoList(woListWithAttachedCaps);
            }
        });
    }

    @Override
    public void setSelection(int pos) {
        selection = pos;
    }

    @Override
    public int getSelection() {
        return selection;
    }
}
