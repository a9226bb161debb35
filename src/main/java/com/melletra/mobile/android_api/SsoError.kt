/*
 * Single sign-on failures mapped from "sso." error codes.
 */
package com.melletra.mobile.android_api

enum class SsoError : KnownError {
    ERROR, NOT_AVAILABLE, PROVIDER_ERROR, INTEGRATION_NOT_CONFIGURED, AUTH_REQUIRED;
}
