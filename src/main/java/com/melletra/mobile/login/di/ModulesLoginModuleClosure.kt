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
    override fun invoke(thisModule: Module)
    {
        thisModule.single<LoginRepositoryDomain>(definition = ModulesLoginModuleClosure1x1)
        thisModule.single<LoginApi>(definition = ModulesLoginModuleClosure1x2)
        thisModule.factory<PwdResetViewModel>(definition = ModulesLoginModuleClosure1x3)
        thisModule.factory<LoginSharedViewModel>(definition = ModulesLoginModuleClosure1x4)
        thisModule.factory<SplashViewModel>(definition = ModulesLoginModuleClosure1x5)
        thisModule.factory<LoginViewModel>(definition = ModulesLoginModuleClosure1x6)
        thisModule.factory<TwoFAViewModel>(definition = ModulesLoginModuleClosure1x7)
        thisModule.factory<Intro2FASetupViewModel>(definition = ModulesLoginModuleClosure1x8)
        thisModule.factory<Setup2FAViewModel>(definition = ModulesLoginModuleClosure1x9)
        thisModule.factory<SsoViewModel>(definition = ModulesLoginModuleClosure1x10)
        thisModule.factory<SsoCallbackViewModel>(definition = ModulesLoginModuleClosure1x11)
        thisModule.single<SharedPreferencesHelper>(definition = ModulesLoginModuleClosure1x12)
    }
}
