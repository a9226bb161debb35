package com.renvorio.android.enterprise.util

/** Called by HttpHelper.renewToken once the JWT is fresh enough (or its refresh failed) to make the request. */
interface TokenRenewalCallback {
    fun onDone()
}
