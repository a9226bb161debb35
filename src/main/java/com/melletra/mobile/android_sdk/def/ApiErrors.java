/*
 * Names three API failure kinds: no network, unknown code, connection issue.
 */
package com.melletra.mobile.android_sdk.def;

public enum ApiErrors {
    NO_NETWORK,
    UNKNOWN_CODE,
    CONNECTION_ISSUE
}
