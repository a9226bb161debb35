/*
 * Sends each dialog type the activity's view model emits to a DialogTypeCollector.
 */
package com.melletra.mobile.login.ui.sso

internal suspend fun collectCommonDialogs(activity: SsoCallbackActivity) {
    activity.viewModel.showCommonDialog.collect(DialogTypeCollector(activity))
}
