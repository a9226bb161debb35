package com.renvorio.android.enterprise.util;

import com.melletra.mobile.android_api.model.QA.WorkOrder;

/** Turns a work order as the API returns it into the one the local database stores. */
public class TempUtils {

    public static com.renvorio.android.enterprise.room.WorkOrder converttoNew(WorkOrder workOrder) {
        com.renvorio.android.enterprise.room.WorkOrder stored = new com.renvorio.android.enterprise.room.WorkOrder();
        stored.setWorkOrderId(workOrder.getWorkOrderId());
        stored.setReferenceNumber(workOrder.getReferenceNumber());
        stored.setAppUser(workOrder.getAppUser());
        stored.setActivate_on_complete(workOrder.getActivateOnComplete());
        stored.setClientName(workOrder.getClientName());
        stored.setExternalID(workOrder.getExternalID());
        stored.setProductName(workOrder.getProductName());
        stored.setQuantity(workOrder.getQuantity());
        stored.setResolution(workOrder.getResolution());
        stored.setSubstrateName(workOrder.getSubstrateName());
        stored.setExpectedDueDate(workOrder.getExpectedDueDate());
        stored.setCompletionDate(workOrder.getCompletionDate());
        stored.setPrinterName(workOrder.getPrinterName());
        stored.setBrandName(workOrder.getBrandName());
        stored.setCodeApplication(workOrder.getCodeApplication());
        stored.setLocation(workOrder.getLocation());
        stored.setRemarks(workOrder.getRemarks());
        stored.setEncodedParameters(workOrder.getEncodedParameters());
        stored.setQaState(workOrder.getQaState());
        stored.setOrderState(workOrder.getOrderState());
        stored.setRequestedQuantity(workOrder.getRequestedQuantity());
        stored.setBlurThresholdAdjustment(workOrder.getBlurThresholdAdjustment());
        return stored;
    }
}
