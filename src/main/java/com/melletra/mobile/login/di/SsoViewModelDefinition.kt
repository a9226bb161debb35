/*
 * Creates SsoViewModel with its single dependency looked up by type in the Koin scope, ignoring
 * definition parameters.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.sso.SsoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SsoViewModelDefinition : Function2<Scope, ParametersHolder, SsoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SsoViewModel {
        return SsoViewModel(scope.get())
    }
}
