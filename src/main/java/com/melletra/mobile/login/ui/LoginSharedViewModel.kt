/*
 * Shared state for the login screens: layout and logo ids that LoginActivity sets (0 until then)
 * and nullable login-flow values such as the temporary token and OTP data.
 */
package com.melletra.mobile.login.ui

import androidx.lifecycle.ViewModel

import com.melletra.mobile.android_api.model.QA.OtpData
import com.melletra.mobile.common.data.User

class LoginSharedViewModel: ViewModel() {
    var splashLayout = 0

    var loginLogo = 0

    var tempToken: String? = null

    var user: User? = null

    var otpData: OtpData? = null

    var eulaUrl: String? = null

    var policyUrl: String? = null
}
