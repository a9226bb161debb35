package com.melletra.mobile.login.ui.setup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melletra.mobile.login.ui.LoginSharedViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class Setup2FAFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val owner: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = getViewModelFactory(
        owner() as ViewModelStoreOwner,
        LoginSharedViewModel::class,
        qualifier,
        parameters,
        null,
        scope,
    )
}
