package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A shipping bundle of a work order, as `api/v2/mobile/bundles/` lists it. */
public class Bundle {
    @SerializedName("shipping_status")
    @Expose
    private int shippingStatus;

    public int getShippingStatus() {
        return shippingStatus;
    }
}
