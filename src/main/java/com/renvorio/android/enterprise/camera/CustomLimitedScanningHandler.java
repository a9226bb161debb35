/*
 * An Android Handler that turns scanning messages into CodeContentResult objects. msg.what indexes
 * the ProcessingStatus constants, and msg.obj carries the BarcodeData. Each message with non-null
 * data is wrapped and handed to the listener.
 */
package com.renvorio.android.enterprise.camera;

import android.os.Handler;
import android.os.Message;

import com.melletra.mobile.android_sdk.core.BarcodeData;
import com.melletra.mobile.android_sdk.def.ProcessingStatus;

/**
 * Passes the code data of each scanning message on to the result listener.
 */
public class CustomLimitedScanningHandler extends Handler {
    public static final String TAG = "CommonScanningHandler";
    /**
     * Must be non-null, because useMsg calls it for every message that has data.
     */
    private OnResultListener onResultListener;

    public CustomLimitedScanningHandler(OnResultListener listener) {
        this.onResultListener = listener;
    }

    /**
     * Indexed by msg.what in declaration order, so what 0 maps to the first constant; what must
     * lie within the array's bounds.
     */
    ProcessingStatus[] reportTypes = ProcessingStatus.values();
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        useMsg(msg);
    }

    public void useMsg(Message msg) {
        BarcodeData data = (BarcodeData) msg.obj;
        // Messages without data are dropped without notifying the listener.
        if (data == null) return;

        CodeContentResult codeContentResult = new CodeContentResult(reportTypes[msg.what], data);
        onResultListener.onSdkResult(codeContentResult);
        // The data's state must be non-null, because its name is read.
        selectiveDebug(reportTypes[msg.what].name(), data.getState().name());

    }

    private void selectiveDebug(String prefix, String message) {
        if (prefix.equals("IN_PROGRESS")) {
        }

    }


    public interface OnResultListener {
        void onSdkResult(CodeContentResult codeContentResult);

    }
}
