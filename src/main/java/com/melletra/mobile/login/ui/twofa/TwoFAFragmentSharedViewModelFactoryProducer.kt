/*
 * Supplies a ViewModelProvider factory on demand: each invoke builds a Koin factory that resolves
 * LoginSharedViewModel from the given scope, passing the optional qualifier and parameters
 * through, so the producer can be handed over wherever a factory lambda is expected.
 */
package com.melletra.mobile.login.ui.twofa

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.melletra.mobile.login.ui.LoginSharedViewModel

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TwoFAFragmentSharedViewModelFactoryProducer(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return KoinViewModelFactory(
            LoginSharedViewModel::class, scope, qualifier, parameters
        )
    }
}
