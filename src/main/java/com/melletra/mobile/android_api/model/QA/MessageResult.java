package com.melletra.mobile.android_api.model.QA;

/** The answer to a password-reset request; the app only looks at the HTTP status and reads none of its fields. */
public class MessageResult {
}
