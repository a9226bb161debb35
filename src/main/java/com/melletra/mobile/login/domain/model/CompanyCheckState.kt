/*
 * Holds the UI state of a company check, with every field defaulting to false or null.
 */
package com.melletra.mobile.login.domain.model

data class CompanyCheckState(
    val isSsoDisabled: Boolean = false,
    val companyName: String? = null,
    val isLoading: Boolean = false,
    val isDataValid: Boolean = false,
    val slugError: Int? = null,
    val url:String? = null
)
