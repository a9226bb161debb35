/*
 * String status values for a verify response, kept in a holder class that cannot be instantiated
 * because its constructor is private.
 */
package com.renvorio.android.enterprise.model;

public final class PostVerifyResponseStatusTypeString {
    public static final String OK = "ok";
    public static final String CAPTURE_QUALITY = "capture-quality";
    public static final String PRINT_QUALITY = "print-quality";

    private PostVerifyResponseStatusTypeString() {}
}
