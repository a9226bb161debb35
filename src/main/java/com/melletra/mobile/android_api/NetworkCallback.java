/*
 * Turns Retrofit's callbacks into three outcomes for subclasses: onSuccess for successful
 * responses, onSpecificError when an error body carries an error_code that KnownError maps to
 * something other than OtherError.UNKNOWN_ERROR, and onError for everything else. onResponse and
 * onFailure are final, so subclasses cannot bypass this routing.
 */
package com.melletra.mobile.android_api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callback.
 *
 */
public abstract class NetworkCallback<T> implements Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            // Stays empty if reading the error body throws, so onError then receives an empty
            // message.
            String json = "";
            try {
                json = new String(response.errorBody().bytes(), "UTF-8");
                SpecificError error = httpParser(json);
                if (error != null && error.getErrorCode() != null) {
                    KnownError exceptionType = KnownError.getExceptionType(response.code(), error.getErrorCode());
                    if (exceptionType != OtherError.UNKNOWN_ERROR) {
                        onSpecificError(exceptionType, response.code(), error, call, response);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a failed parse, a missing error_code, an unmapped code or any
            // exception; the subclass gets the HTTP status and the raw body text.
            onError(response.code(), json, call, new RuntimeException("Generic error"));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        String message = t.getLocalizedMessage();
        // Transport failures use -1 as the status; a null or empty message leaves only the prefix,
        // e.g. "Network Exception: ".
        onError(-1, "Network Exception: " + ((message == null || message.length() == 0) ? "" : message), call, t);
    }

    public abstract void onError(int httpCode, String message, Call<T> call, Throwable t);

    public abstract void onSpecificError(KnownError errorType, int httpCode, SpecificError errorMessage, Call<T> call, Response<T> response);

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Gson fills both fields from the error_code and error_message keys; a body without error_code
     * leaves getErrorCode null, which sends the response to onError.
     */
    public static class SpecificError {
        @SerializedName("error_code")
        @Expose
        private final String errorCode;
        @SerializedName("error_message")
        @Expose
        private final String errorMessage;

        public SpecificError(String errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Returns null for null input or malformed JSON, so onResponse falls back to onError.
     */
    private SpecificError httpParser(String json) {

        if (json == null) return null;
        Gson gson = new Gson();

        try {
            SpecificError error = gson.fromJson(json, SpecificError.class);
            return error;
        } catch (JsonSyntaxException e) {
            // The body is not a structured error message
        }
        return null;

    }
}
