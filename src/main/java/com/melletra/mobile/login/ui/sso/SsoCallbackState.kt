/*
 * Screen state: isLoading is true while the view model awaits the user request.
 */
package com.melletra.mobile.login.ui.sso

data class SsoCallbackState(
    val isLoading: Boolean = false,
)
