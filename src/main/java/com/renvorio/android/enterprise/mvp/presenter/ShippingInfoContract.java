/*
 * Defines the shipping-details screen. The presenter keeps the work order, reel count and bundle
 * id from initSession and submits shipping. The view builds the UI, adds child fragments, switches
 * away after success, and reports warnings or an expired token.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.room.WorkOrder;

public class ShippingInfoContract {

    public interface View extends BaseFragmentView<Presenter> {

        void addChildFragment(int count);

        void initUI(WorkOrder workOrder);

        void switchFragment();

        void showWarningDialog(String title, String message);

        void tokenExpired();

    }

    interface Presenter extends BaseFragmentPresenter<View> {

        void initSession(WorkOrder workOrder,
                         int reelsAmount,
                         String bundleId
        );

        void setupUi();

        void resume();

        /**
         * The airway bill number is passed as an int, not a string.
         */
        void submitShipping(
                int airWayBillNumber,
                String shippingAddress
        );

    }

}
