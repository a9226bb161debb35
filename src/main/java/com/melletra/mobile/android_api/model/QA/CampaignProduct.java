package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product of a campaign, as `api/v2/mobile/products/` lists it; kept in the serializable SCM session. */
public class CampaignProduct implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    /** The name, which is what AlphanumericComparator sorts the product list by. */
    @Override
    public String toString() {
        return name;
    }
}
