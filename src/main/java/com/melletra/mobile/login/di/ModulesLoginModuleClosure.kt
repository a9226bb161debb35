/*
 * Adds the login feature's Koin bindings to the Module it is given: the domain repository, the API
 * client and the shared preferences helper as singletons, and nine view models as factories. The
 * object is itself a (Module) -> Unit function, so it can be passed wherever a module body is
 * expected. Each binding pairs a type with its own definition object, which builds the instance.
 */
package com.melletra.mobile.login.di

import com.melletra.mobile.android_api.api.LoginApi
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.storage.SharedPreferencesHelper
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.ui.login.LoginViewModel
import com.melletra.mobile.login.ui.login.PwdResetViewModel
import com.melletra.mobile.login.ui.setup.Intro2FASetupViewModel
import com.melletra.mobile.login.ui.setup.Setup2FAViewModel
import com.melletra.mobile.login.ui.splash.SplashViewModel
import com.melletra.mobile.login.ui.sso.SsoCallbackViewModel
import com.melletra.mobile.login.ui.sso.SsoViewModel
import com.melletra.mobile.login.ui.twofa.TwoFAViewModel

import org.koin.core.module.Module

// Registers the login feature's singletons and view model factories.
internal object ModulesLoginModuleClosure : (Module) -> Unit
{
    // thisModule is the Koin module under construction, and this one call adds all twelve bindings
    // to it.
    override fun invoke(thisModule: Module)
    {
        // With single, each Koin container keeps one instance, so every consumer of
        // LoginRepositoryDomain shares the same repository.
        thisModule.single<LoginRepositoryDomain>(definition = LoginRepositoryDefinition)
        thisModule.single<LoginApi>(definition = LoginApiDefinition)
        // With factory, each request builds a fresh view model, so Koin never hands one screen
        // another screen's instance.
        thisModule.factory<PwdResetViewModel>(definition = PwdResetViewModelDefinition)
        thisModule.factory<LoginSharedViewModel>(definition = LoginSharedViewModelDefinition)
        thisModule.factory<SplashViewModel>(definition = SplashViewModelDefinition)
        thisModule.factory<LoginViewModel>(definition = LoginViewModelDefinition)
        thisModule.factory<TwoFAViewModel>(definition = TwoFAViewModelDefinition)
        thisModule.factory<Intro2FASetupViewModel>(definition = Intro2FASetupViewModelDefinition)
        thisModule.factory<Setup2FAViewModel>(definition = Setup2FAViewModelDefinition)
        thisModule.factory<SsoViewModel>(definition = SsoViewModelDefinition)
        thisModule.factory<SsoCallbackViewModel>(definition = SsoCallbackViewModelDefinition)
        // Koin builds an instance only when it is requested, so registering this after the view
        // models that may need it is fine.
        thisModule.single<SharedPreferencesHelper>(definition = SharedPreferencesHelperDefinition)
    }
}
