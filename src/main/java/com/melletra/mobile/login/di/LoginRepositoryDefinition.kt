/*
 * Binds the domain repository interface to its data-layer LoginRepository, so callers depend only
 * on LoginRepositoryDomain.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.login.data.LoginRepository
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepositoryDefinition : Function2<Scope, ParametersHolder, LoginRepositoryDomain> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginRepositoryDomain {
        // Both constructor arguments are resolved from the scope by their parameter types.
        return LoginRepository(scope.get(), scope.get())
    }
}
