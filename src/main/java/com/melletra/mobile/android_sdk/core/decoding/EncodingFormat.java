package com.melletra.mobile.android_sdk.core.decoding;

/** The character sets a code's content is encoded in. */
public enum EncodingFormat {
    QR_LIMITED_ALPHANUMERIC
}
