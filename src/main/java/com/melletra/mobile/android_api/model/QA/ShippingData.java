/*
 * Holds the airwaybillnumber value and a shipping address under their JSON keys; ScmBundle nests
 * it, and it offers getters and setters.
 */
package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingData {
    /**
     * Stored as an int, so Gson can read it only when the JSON value is a whole number within int
     * range.
     */
    @Expose
    @SerializedName("airwaybillnumber")
    private int airwaybillnumber;

    @Expose
    @SerializedName("shipping_address")
    private String shippingAddress;

    public int getAirwaybillnumber() {
        return airwaybillnumber;
    }

    public void setAirwaybillnumber(int airwaybillnumber) {
        this.airwaybillnumber = airwaybillnumber;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
