package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
        // The shared view model is passed in as the first definition parameter
        return LoginViewModel(params.elementAt(0, LoginSharedViewModel::class), scope.get())
    }
}
