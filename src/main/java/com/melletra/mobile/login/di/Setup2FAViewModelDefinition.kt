package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.setup.Setup2FAViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Setup2FAViewModelDefinition : Function2<Scope, ParametersHolder, Setup2FAViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): Setup2FAViewModel {
        // The shared view model is passed in as the first definition parameter
        return Setup2FAViewModel(params.elementAt(0, LoginSharedViewModel::class), scope.get())
    }
}
