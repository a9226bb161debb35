/*
 * Boolean flags held as compile-time companion constants, both set to true.
 */
package com.renvorio.android.enterprise.defs

class FlavorConfigures {
    companion object {
        const val SENTRY_SENTRY = true
        const val ENABLE_TERMS_DIALOG = true
    }
}
