package com.renvorio.android.enterprise.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melletra.mobile.android_api.ErrorContent;

/** Reads the API's error body (`error_code`, `error_message`) for the callbacks that show it. */
public class ErrorConverterUtil {

    public static int getErrorCode(String errorBody) {
        ErrorContent content = parse(errorBody);
        try {
            return content == null || content.getErrorCode() == null ? 0 : Integer.parseInt(content.getErrorCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String refineErrorMessage(String errorBody) {
        ErrorContent content = parse(errorBody);
        return content == null || content.getErrorMessage() == null ? errorBody : content.getErrorMessage();
    }

    private static ErrorContent parse(String errorBody) {
        try {
            return new Gson().fromJson(errorBody, ErrorContent.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
