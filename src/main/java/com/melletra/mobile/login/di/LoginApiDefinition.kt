/*
 * Builds the LoginApi for Koin by reading the base URL from the SharedPreferencesHelper resolved
 * in the same scope.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.android_api.EnterpriseApiManager
import com.melletra.mobile.android_api.api.LoginApi
import com.melletra.mobile.login.storage.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginApiDefinition : Function2<Scope, ParametersHolder, LoginApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginApi {
        // The helper needs its own definition in the scope, or this get call fails.
        val sharedPreferencesHelper = scope.get<SharedPreferencesHelper>()
        return EnterpriseApiManager.getLoginApi(sharedPreferencesHelper.baseUrl)
    }
}
