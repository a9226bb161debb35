/*
 * Login failures that getExceptionType maps from "login." error codes.
 */
package com.melletra.mobile.android_api

enum class LoginError : KnownError {
    DEACTIVATED, FAILED;
}
