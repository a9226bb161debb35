/*
 * Resolves the owner each time invoke runs and returns that owner's store, so the shared view
 * model lives as long as the owner.
 */
package com.melletra.mobile.login.ui.twofa

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TwoFAFragmentSharedViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
