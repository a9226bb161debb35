/*
 * Creates PwdResetViewModel, resolving its one constructor dependency from the Koin scope by
 * parameter type; definition parameters go unused.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.login.PwdResetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PwdResetViewModelDefinition : Function2<Scope, ParametersHolder, PwdResetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PwdResetViewModel {
        return PwdResetViewModel(scope.get())
    }
}
