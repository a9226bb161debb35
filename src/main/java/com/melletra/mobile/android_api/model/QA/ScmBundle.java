/*
 * Marked @Deprecated; it holds an id, an activation status, a shipping status and nested
 * ShippingData for Gson, with getters and setters only.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ScmBundle {

    private int id;
    @SerializedName("activation_status")
    private int activationStatus;
    @SerializedName("shipping_data")
    private ShippingData shippingData;
    @SerializedName("shipping_status")
    private int shippingStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public ShippingData getShippingData() {
        return shippingData;
    }

    public void setShippingData(ShippingData shippingData) {
        this.shippingData = shippingData;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }
}
