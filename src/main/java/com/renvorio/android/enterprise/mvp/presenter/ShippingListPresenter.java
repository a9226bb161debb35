/*
 * Loads shipping work orders from the repo and pushes them to the view: a non-empty list is shown,
 * a null or empty result shows the empty view, and either way the refresh indicator is toggled.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.mvp.model.ShippingListModel;
import com.melletra.mobile.android_api.model.QA.User;

public class ShippingListPresenter implements ShippingListContract.Presenter {

    ShippingListContract.View view;
    ShippingListModel repo;

    public ShippingListPresenter(ShippingListModel shippingListModel,
                                 ShippingListContract.View shippingListView) {
        view = shippingListView;
        repo = shippingListModel;
    }

    @Override
    public void refreshShippingList() {
        repo.getAllShippingWos(workOrders -> {
            // Results can arrive after dropView.
            if (view == null) return;

            // For example, 0 orders leads to setEmptyView instead of an empty list.
            if (workOrders != null && workOrders.size() != 0) {
                view.updateShippingList(workOrders);
            } else {
                view.setEmptyView();
            }

            // The indicator is toggled on every result, so it flips back after each refresh that
            // set it running.
            view.toggleRefreshing();
        });
    }

    @Override
    public void initUser() {
        repo.getUser(new CommonDataRepo.GetUserCallback() {
            @Override
            public void onValidUser(User user) {

            }

            @Override
            public void onNoUser() {

            }
        });
    }

    @Override
    public void takeView(ShippingListContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
