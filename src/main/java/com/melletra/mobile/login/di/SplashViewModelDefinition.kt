/*
 * Creates SplashViewModel with its one dependency resolved by type from the Koin scope; definition
 * parameters are ignored.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel {
        return SplashViewModel(scope.get())
    }
}
