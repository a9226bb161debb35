package com.melletra.mobile.common.actions

import android.content.Context
import android.content.Intent
import com.melletra.mobile.common.data.User

object Actions {

    /**
     * Create an intent for the login open action, restricted to this app's package.
     */
    fun openLoginIntent(context: Context): Intent {
        return internalIntent(
            context,
            "com.melletra.modularization.login.open",
        )
    }

    /**
     * Create an intent for the login handover action, carrying the logged-in user. Whichever
     * activity filters for this action receives it.
     */
    fun openFeatureAfterLoginIntent(
        context: Context,
        user: User,
    ): Intent {
        // Receivers read the user back under LibActivities.Login.EXTRA_USER.
        return internalIntent(
            context,
            "com.melletra.modularization.login.handover",
        ).putExtra(
            LibActivities.Login.EXTRA_USER,
            user,
        )
    }

    /**
     * setPackage limits resolution to this app's own components, so the action and its extras,
     * such as the user, never reach another app.
     */
    private fun internalIntent(context: Context, action: String): Intent {
        return Intent(action).setPackage(context.packageName)
    }
}
