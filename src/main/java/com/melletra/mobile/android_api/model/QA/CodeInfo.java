package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What `api/v2/mobile/code-info/{id}/` tells about a scanned code: whose it is, its sequence, bundle and campaign. */
public class CodeInfo implements Serializable {
    @SerializedName("extended_id")
    @Expose
    private String extendedId;
    @SerializedName("is_my_code")
    @Expose
    private boolean isMyCode;
    @SerializedName("code")
    @Expose
    private Code code;
    @SerializedName("bundle")
    @Expose
    private Bundle bundle;
    @SerializedName("campaign")
    @Expose
    private Campaign campaign;

    public String getExtendedId() {
        return extendedId;
    }

    public void setExtendedId(String extendedId) {
        this.extendedId = extendedId;
    }

    public boolean isIsMyCode() {
        return isMyCode;
    }

    public Code getCode() {
        return code;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /** The code itself. */
    public static class Code implements Serializable {
        @SerializedName("sequence")
        @Expose
        private int sequence;
        @SerializedName("serial_number")
        @Expose
        private String serialNumber;
        @SerializedName("activation_status")
        @Expose
        private int activationStatus;

        public int getSequence() {
            return sequence;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getActivationStatus() {
            return activationStatus;
        }
    }

    /** The bundle the code was printed in. */
    public static class Bundle implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("quantity")
        @Expose
        private int quantity;

        public int getId() {
            return id;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /** The campaign the code belongs to. */
    public static class Campaign implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;

        public int getId() {
            return id;
        }
    }
}
