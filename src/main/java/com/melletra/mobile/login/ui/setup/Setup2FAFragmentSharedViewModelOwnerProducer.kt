/*
 * Returns the fragment's host activity as the view model owner; requireActivity throws if the
 * fragment is not attached.
 */
package com.melletra.mobile.login.ui.setup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class Setup2FAFragmentSharedViewModelOwnerProducer(
    private val sharedViewModelFragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = sharedViewModelFragment.requireActivity()
}
