/*
 * Builds, on each invoke, a ViewModelProvider.Factory that resolves LoginSharedViewModel from the
 * given Koin scope, passing the optional qualifier and the lazy parameter supplier through
 * unchanged.
 */
package com.melletra.mobile.login.ui.setup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melletra.mobile.login.ui.LoginSharedViewModel

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class Setup2FAFragmentSharedViewModelFactoryProducer(
    private val owner: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory only creates the instance; the ViewModelStore it is used with decides which
     * instance is cached.
     */
    override fun invoke(): ViewModelProvider.Factory = KoinViewModelFactory(
        LoginSharedViewModel::class,
        scope,
        qualifier,
        parameters,
    )
}
