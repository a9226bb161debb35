/*
 * Shared listener that sets the attached view's height to the top system-window inset and hands
 * the insets back unchanged.
 */
package com.renvorio.android.enterprise.util

import android.view.View
import android.view.WindowInsets

object HeightTopWindowInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val px = insets.systemWindowInsetTop
        // Only a changed height triggers requestLayout.
        if (v.getLayoutParams().height != px) {
            v.layoutParams.height = px
            v.requestLayout()
        }
        return insets
    }
}
