package com.melletra.mobile.android_sdk.util.managers;

import com.melletra.mobile.android_sdk.core.sgv.EncodedParams;
import com.melletra.mobile.android_sdk.def.CodeData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each code message's parameters (its own encoded ones, then the server's) and which message is current. A reset
 * forgets which message is current, so the flow evaluates the next frame's code afresh, but keeps what the server said.
 */
public class DoublePingManager {

    private final Map<String, CodeData> dataMap = new HashMap<>();
    private String currentMessage;

    public boolean isSameMessage(String message) {
        return currentMessage != null && currentMessage.equals(message);
    }

    public void setCurrentMessage(String message, EncodedParams encodedParams) {
        currentMessage = message;
        if (message != null && !dataMap.containsKey(message)) {
            dataMap.put(message, new CodeData(message, encodedParams, encodedParams != null, false, 0));
        }
    }

    /** The current message, whose parameters come later (from the server). */
    public void setMessage(String message) {
        setCurrentMessage(message, null);
    }

    public void setServerParams(String message, EncodedParams encodedParams, int blurThresholdBias) {
        dataMap.put(message, new CodeData(message, encodedParams, encodedParams != null, true, blurThresholdBias));
    }

    public CodeData getCodeData(String message) {
        return dataMap.get(message);
    }

    public CodeData getCurrentParams() {
        return currentMessage == null ? null : dataMap.get(currentMessage);
    }

    public void reset() {
        currentMessage = null;
    }
}
