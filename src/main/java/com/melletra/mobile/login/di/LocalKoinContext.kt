/*
 * Holds the Koin application CustomKoinComponent uses; assign it before any lookup.
 */
package com.melletra.mobile.login.di

import org.koin.core.KoinApplication

internal object LocalKoinContext {
    lateinit var koinApplication: KoinApplication
}
