package com.melletra.mobile.android_sdk.core.decoding;

/** Thrown when a code's encoded parameter string cannot be decoded. */
public class ParameterException extends Exception {
    public ParameterException(String message) {
        super(message);
    }
}
