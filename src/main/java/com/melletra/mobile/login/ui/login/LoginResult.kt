package com.melletra.mobile.login.ui.login

import com.melletra.mobile.common.data.User

/**
 * Outcome of a login attempt: either the logged-in user or an error message resource.
 */
data class LoginResult(
        val success: User? = null,
        val error: Int? = null
)
