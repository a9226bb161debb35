package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.setup.Intro2FASetupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Intro2FASetupViewModelDefinition : Function2<Scope, ParametersHolder, Intro2FASetupViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): Intro2FASetupViewModel {
        // The shared view model is passed in as the first definition parameter
        return Intro2FASetupViewModel(params.elementAt(0, LoginSharedViewModel::class), scope.get())
    }
}
