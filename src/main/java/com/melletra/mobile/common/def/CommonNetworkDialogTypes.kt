package com.melletra.mobile.common.def

/**
 * This enum determines which of the common network dialogs will be shown
 */
enum class CommonNetworkDialogTypes {
    NETWORK_ISSUE,
    LOGOUT,
    ERROR,
    ST_API_BLOCKING_ISSUE
}
