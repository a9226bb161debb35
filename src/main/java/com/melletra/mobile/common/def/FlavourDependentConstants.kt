/*
 * Holds the default server address and an app tag as compile-time constants.
 */
package com.melletra.mobile.common.def

object FlavourDependentConstants {
    const val DEFAULT_SERVER: String = "https://api.staging.example"
    const val APP_TAG: String = "st-qa"

}
