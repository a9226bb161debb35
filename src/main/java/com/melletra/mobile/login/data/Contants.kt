/*
 * Holds the Chinese EULA page address as a compile-time constant.
 */
package com.melletra.mobile.login.data

internal object Contants {
    const val CHINESE_EULA_URL =
        "https://sites.example/privacy/privacy_zh.html"
}
