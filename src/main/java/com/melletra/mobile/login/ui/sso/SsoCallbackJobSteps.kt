package com.melletra.mobile.login.ui.sso

import android.content.Intent
import android.view.View
import com.melletra.mobile.common.actions.Actions
import com.melletra.mobile.login.R

// The steps that launchSsoCallbackJobs runs for SsoCallbackActivity, each in its own coroutine.

/** Shows the progress bar while the callback's token is checked. */
internal suspend fun launchSsoCallbackJob1(activity: SsoCallbackActivity) {
    activity.viewModel.state.collect { state ->
        activity.findViewById<View>(R.id.loading)?.visibility =
            if (state.isLoading) View.VISIBLE else View.GONE
    }
}

/** Hands the logged-in user over to the app and closes the login screens. */
internal suspend fun launchSsoCallbackJob2(activity: SsoCallbackActivity) {
    activity.viewModel.uniqueEvent.collect { user ->
        val intent = Actions.openFeatureAfterLoginIntent(activity, user)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
