/*
 * Marks where a matched code came from: unknown, regular or proofsheet.
 */
package com.melletra.mobile.android_sdk.def;

import java.io.Serializable;

public enum CodeOrigin implements Serializable {
    UNKNOWN,
    REGULAR,
    PROOFSHEET
}
