/*
 * Turns each emitted dialog type into a modal alert on the SSO callback activity. emit maps four
 * of the values to a MaterialAlertDialogBuilder, each with its own style, title and message. Every
 * such dialog is non-cancelable, and its single button calls finishAffinity. That button is
 * therefore the only way to dismiss it, and it closes this activity and those below it in the task
 * that share its affinity. Any other value falls to the empty else branch and shows nothing.
 */
package com.melletra.mobile.login.ui.sso

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.login.R
import kotlinx.coroutines.flow.FlowCollector

class DialogTypeCollector(
    private val activity: SsoCallbackActivity
) : FlowCollector<CommonNetworkDialogTypes> {
    /**
     * show() does not wait for the button press, so emit returns at once. Any later value opens a
     * further dialog on top of one that is still showing.
     */
    override suspend fun emit(value: CommonNetworkDialogTypes) {
        when (value) {
            // A network failure uses the default style with a title, a message and a
            // settings-labelled button.
            CommonNetworkDialogTypes.NETWORK_ISSUE -> {
                MaterialAlertDialogBuilder(activity, R.style.Theme_ST_Dialog_Alert_Default)
                    .setTitle(activity.getString(R.string.network_issue))
                    .setMessage(activity.getString(R.string.fix_network))
                    .setPositiveButton(
                        activity.getString(R.string.go_to_settings)
                    ) { _, _ ->
                        activity.finishAffinity()
                    }.setCancelable(false)
                    .show()
            }
            // An expired login has no title, only a message and the platform OK label.
            CommonNetworkDialogTypes.LOGOUT -> {
                MaterialAlertDialogBuilder(activity, R.style.Theme_ST_Dialog_Alert_Default)
                    .setMessage(activity.getString(R.string.error_msg_login_expired))
                    .setPositiveButton(
                        activity.getString(android.R.string.ok)
                    ) { _, _ ->
                        activity.finishAffinity()
                    }.setCancelable(false)
                    .show()
            }
            // A generic error shares the red-title style and title with the API blocking branch.
            // Only the message differs.
            CommonNetworkDialogTypes.ERROR -> {
                MaterialAlertDialogBuilder(activity, R.style.Theme_ST_Dialog_Alert_redTitle)
                    .setTitle(activity.getString(R.string.blocking_issue))
                    .setMessage(activity.getString(R.string.blocking_issue_msg))
                    .setPositiveButton(
                        activity.getString(android.R.string.ok)
                    ) { _, _ ->
                        activity.finishAffinity()
                    }.setCancelable(false)
                    .show()
            }
            // The API blocking issue has the same layout as ERROR but uses the app-specific
            // message.
            CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE -> {
                MaterialAlertDialogBuilder(activity, R.style.Theme_ST_Dialog_Alert_redTitle)
                    .setTitle(activity.getString(R.string.blocking_issue))
                    .setMessage(activity.getString(R.string.blocking_issue_app_msg))
                    .setPositiveButton(
                        activity.getString(android.R.string.ok)
                    ) { _, _ ->
                        activity.finishAffinity()
                    }.setCancelable(false)
                    .show()
            }
            else -> {
            }
        }
    }
}
