/*
 * Defines the shipping work-order list screen: the view, which is also a loading and error view,
 * shows the list or an empty state and toggles the refresh indicator; the presenter loads the user
 * and refreshes the list.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.WorkOrder;

import java.util.List;

public interface ShippingListContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView {

        void userReady();

        void updateShippingList(List<WorkOrder> workOrderList);

        void setEmptyView();

        /**
         * The presenter calls this once per refresh result.
         */
        void toggleRefreshing();

    }

    interface Presenter extends BaseFragmentPresenter<View> {

        void initUser();

        void refreshShippingList();

    }

}
