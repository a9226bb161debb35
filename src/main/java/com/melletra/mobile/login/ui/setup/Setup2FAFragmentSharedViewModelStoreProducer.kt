/*
 * Calls the owner supplier on each invoke and returns its store; the cast throws for
 * non-ViewModelStoreOwner values.
 */
package com.melletra.mobile.login.ui.setup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class Setup2FAFragmentSharedViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
