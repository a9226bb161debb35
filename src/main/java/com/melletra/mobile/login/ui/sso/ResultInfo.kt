/*
 * This holds the organisation name, provider and sign-in URL as one immutable value.
 */
package com.melletra.mobile.login.ui.sso

data class ResultInfo(
    val companyName: String,
    val provider: String,
    val url: String
)
