package com.melletra.mobile.login.data

/**
 * Data validation state of the reset form.
 */
data class ResetFormState(
    val emailError: Int? = null,
    val isDataValid: Boolean = false
)
