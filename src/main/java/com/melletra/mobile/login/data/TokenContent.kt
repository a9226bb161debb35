/*
 * Holds a username together with a token expiry stored as a Long.
 */
package com.melletra.mobile.login.data

data class TokenContent(val username:String, val expiry:Long)
