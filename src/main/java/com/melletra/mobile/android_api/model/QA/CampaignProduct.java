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
    @SerializedName("stc_data")
    @Expose
    private StcData stcData;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    /** The product's supply chain data, which a task's "@product.…" values read. */
    public StcData getStcData() {
        return stcData;
    }

    /** The name, which is what AlphanumericComparator sorts the product list by. */
    @Override
    public String toString() {
        return name;
    }
}
