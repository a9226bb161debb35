package com.melletra.mobile.login.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

public interface CustomKoinComponent : KoinComponent {
    // Resolves dependencies from the module's own Koin application instead of the global one
    public override fun getKoin(): Koin {
        // Reading this before koinApplication is assigned throws
        // UninitializedPropertyAccessException.
        return LocalKoinContext.koinApplication.koin
    }
}
