/*
 * Creates SsoCallbackViewModel, whose single constructor argument Koin resolves from the scope by
 * type; no definition parameters are read.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.sso.SsoCallbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SsoCallbackViewModelDefinition : Function2<Scope, ParametersHolder, SsoCallbackViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SsoCallbackViewModel {
        return SsoCallbackViewModel(scope.get())
    }
}
