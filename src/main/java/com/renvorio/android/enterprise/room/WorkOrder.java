package com.renvorio.android.enterprise.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A work order of the signed-in user, stored locally in the `workorder` table. */
@Entity(tableName = "workorder")
public class WorkOrder implements Serializable {

    private String referenceNumber;

    private String appUser;

    private Boolean activate_on_complete;

    private String clientName;

    private String externalID;

    private String productName;

    private Integer quantity;

    private String resolution;

    private String substrateName;

    private String expectedDueDate;

    private String completionDate;

    private String printerName;

    private String brandName;

    private String codeApplication;

    private String location;

    private String remarks;

    private String encodedParameters;

    private Long workOrderId;

    private Integer qaState;

    private Integer orderState;

    private Integer requestedQuantity;

    private Integer blurThresholdAdjustment;

    @PrimaryKey(autoGenerate = true)
    private Long _id;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public Boolean getActivate_on_complete() {
        return activate_on_complete;
    }

    public void setActivate_on_complete(Boolean activate_on_complete) {
        this.activate_on_complete = activate_on_complete;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String externalID) {
        this.externalID = externalID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSubstrateName() {
        return substrateName;
    }

    public void setSubstrateName(String substrateName) {
        this.substrateName = substrateName;
    }

    public String getExpectedDueDate() {
        return expectedDueDate;
    }

    public void setExpectedDueDate(String expectedDueDate) {
        this.expectedDueDate = expectedDueDate;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCodeApplication() {
        return codeApplication;
    }

    public void setCodeApplication(String codeApplication) {
        this.codeApplication = codeApplication;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEncodedParameters() {
        return encodedParameters;
    }

    public void setEncodedParameters(String encodedParameters) {
        this.encodedParameters = encodedParameters;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getQaState() {
        return qaState;
    }

    public void setQaState(Integer qaState) {
        this.qaState = qaState;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public Integer getRequestedQuantity() {
        return requestedQuantity;
    }

    public void setRequestedQuantity(Integer requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }

    public Integer getBlurThresholdAdjustment() {
        return blurThresholdAdjustment;
    }

    public void setBlurThresholdAdjustment(Integer blurThresholdAdjustment) {
        this.blurThresholdAdjustment = blurThresholdAdjustment;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
