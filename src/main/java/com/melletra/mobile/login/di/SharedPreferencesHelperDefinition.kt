/*
 * Builds SharedPreferencesHelper from the Android application context that Koin holds.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.storage.SharedPreferencesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesHelperDefinition : Function2<Scope, ParametersHolder, SharedPreferencesHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder) : SharedPreferencesHelper {
        // androidApplication only works when Koin was started with an Android context; passing the
        // application context keeps the helper from holding a shorter-lived context.
        val application = scope.androidApplication()
        return SharedPreferencesHelper(application.applicationContext)
    }
}
