package com.melletra.mobile.login.di

import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.twofa.TwoFAViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TwoFAViewModelDefinition : Function2<Scope, ParametersHolder, TwoFAViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TwoFAViewModel {
        // The shared view model is passed in as the first definition parameter
        return TwoFAViewModel(params.elementAt(0, LoginSharedViewModel::class), scope.get())
    }
}
