package com.renvorio.android.enterprise

/** App-wide flags shared between the guest screen, the login hand-off and the token storage. */
object Constants {
    /** Set when the user asks for the login page; the login library then drops any stored token. */
    var needLogin = false
}
