package com.renvorio.android.enterprise.util;

import com.melletra.mobile.android_api.ApiSTMapperKt;
import com.melletra.mobile.android_api.ErrorContent;
import com.renvorio.android.enterprise.model.GenericError;

/** Reads the API's error body (`error_code`, `error_message`) for the callbacks that show it. */
public class ErrorConverterUtil {

    public static int getErrorCode(String errorBody) {
        ErrorContent content = ApiSTMapperKt.parseErrorBody(errorBody);
        try {
            return content == null || content.getErrorCode() == null ? 0 : Integer.parseInt(content.getErrorCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String refineErrorMessage(String errorBody) {
        ErrorContent content = ApiSTMapperKt.parseErrorBody(errorBody);
        return content == null || content.getErrorMessage() == null ? errorBody : content.getErrorMessage();
    }

    /** The message of an API error: its error_message, else error_detail, else detail. */
    public static String getErrorMessage(GenericError error) {
        if (error == null) {
            return null;
        }
        return error.error_message != null ? error.error_message
                : error.error_detail != null ? error.error_detail : error.detail;
    }
}
