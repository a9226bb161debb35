/*
 * Creates LoginSharedViewModel with no dependencies; other definitions in this package take it as
 * their first definition parameter instead of resolving it.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.LoginSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginSharedViewModelDefinition : Function2<Scope, ParametersHolder, LoginSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginSharedViewModel {
        return LoginSharedViewModel()
    }
}
