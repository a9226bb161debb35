package com.melletra.mobile.android_api.model.QA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A work order as `api/v2/mobile/workorders/` returns it (stored locally as `room.WorkOrder`). */
public class WorkOrder {
    @SerializedName("id")
    @Expose
    private Long workOrderId;
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("app_user")
    @Expose
    private String appUser;
    @SerializedName("activate_on_complete")
    @Expose
    private Boolean activateOnComplete;
    @SerializedName("client_name")
    @Expose
    private String clientName;
    @SerializedName("external_id")
    @Expose
    private String externalID;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("resolution")
    @Expose
    private String resolution;
    @SerializedName("substrate_name")
    @Expose
    private String substrateName;
    @SerializedName("expected_due_date")
    @Expose
    private String expectedDueDate;
    @SerializedName("completion_date")
    @Expose
    private String completionDate;
    @SerializedName("printer_name")
    @Expose
    private String printerName;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("code_application")
    @Expose
    private String codeApplication;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("encoded_parameters")
    @Expose
    private String encodedParameters;
    @SerializedName("qa_state")
    @Expose
    private Integer qaState;
    @SerializedName("order_state")
    @Expose
    private Integer orderState;
    @SerializedName("requested_quantity")
    @Expose
    private Integer requestedQuantity;
    @SerializedName("blur_threshold_adjustment")
    @Expose
    private Integer blurThresholdAdjustment;

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getAppUser() {
        return appUser;
    }

    public Boolean getActivateOnComplete() {
        return activateOnComplete;
    }

    public String getClientName() {
        return clientName;
    }

    public String getExternalID() {
        return externalID;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSubstrateName() {
        return substrateName;
    }

    public String getExpectedDueDate() {
        return expectedDueDate;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCodeApplication() {
        return codeApplication;
    }

    public String getLocation() {
        return location;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getEncodedParameters() {
        return encodedParameters;
    }

    public Integer getQaState() {
        return qaState;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public Integer getRequestedQuantity() {
        return requestedQuantity;
    }

    public Integer getBlurThresholdAdjustment() {
        return blurThresholdAdjustment;
    }
}
