/*
 * Names special code states besides none: inactive, untrained, blacklisted.
 */
package com.melletra.mobile.android_sdk.def;

public enum CodeSpecialState {
    NONE,
    INACTIVE,
    UNTRAINED,
    BLACKLISTED
}
