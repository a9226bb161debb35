/*
 * Stores the work order, reel count and bundle id given to initSession. setupUi passes the work
 * order to the view, and resume asks the view for child fragments based on the reel count.
 * submitShipping builds an ScmBundle with SHIPPED status and shipping data and sends it through
 * the repo for the stored bundle id. Success switches fragments, a 401 reports an expired token,
 * and any other error shows a warning dialog. initSession should come first, since the other
 * methods read its fields.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.BundleShippingStatus;
import com.renvorio.android.enterprise.mvp.model.ShippingInfoModel;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.ScmBundle;
import com.melletra.mobile.android_api.model.QA.ShippingData;

public class ShippingInfoPresenter implements ShippingInfoContract.Presenter {

    ShippingInfoModel repo;
    ShippingInfoContract.View view;

    WorkOrder workOrder;
    /**
     * Stays 0 until initSession, so calling resume earlier passes 0.
     */
    int reelsAmount = 0;
    String bundleId;

    public ShippingInfoPresenter(ShippingInfoModel shippingInfoRepo,
                                 ShippingInfoContract.View shippingInfoView) {
        repo = shippingInfoRepo;
        view = shippingInfoView;
    }

    @Override
    public void initSession(WorkOrder workOrder,
                            int reelsAmount,
                            String bundleId) {
        this.workOrder = workOrder;
        this.reelsAmount = reelsAmount;
        this.bundleId = bundleId;
    }

    @Override
    public void setupUi() {
        view.initUI(workOrder);
    }

    @Override
    public void resume() {
        view.addChildFragment(reelsAmount);
    }

    @Override
    public void submitShipping(int airWayBillNumber,
                               String shippingAddress) {
        // The body carries only the status and shipping data; the bundle itself is identified by
        // the bundleId argument.
        ScmBundle body = new ScmBundle();
        body.setShippingStatus(BundleShippingStatus.SHIPPED.getType());
        ShippingData shippingData = new ShippingData();
        shippingData.setAirwaybillnumber(airWayBillNumber);
        shippingData.setShippingAddress(shippingAddress);
        body.setShippingData(shippingData);

        repo.submitShippingWo(bundleId, body, new ShippingInfoModel.SubmitShippingCallback() {
            @Override
            public void onSubmit() {
                // The callback can arrive after dropView.
                if (view == null) return;
                view.switchFragment();
            }

            @Override
            public void onError(int errorCode, String title, String errorText) {
                if (view == null) return;
                // 401 (unauthorized) means the token expired; any other code, for example 500,
                // shows the server-supplied title and text.
                if (errorCode == 401) {
                    view.tokenExpired();
                } else {
                    view.showWarningDialog(title, errorText);
                }
            }
        });
    }

    @Override
    public void takeView(ShippingInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
