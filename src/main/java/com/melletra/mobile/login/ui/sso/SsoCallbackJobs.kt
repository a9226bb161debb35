/*
 * Starts three independent coroutines in the receiver scope: two SSO callback jobs and the common
 * dialog collector.
 */
package com.melletra.mobile.login.ui.sso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchSsoCallbackJobs(activity: SsoCallbackActivity) {
    launch { launchSsoCallbackJob1(activity) }
    launch { launchSsoCallbackJob2(activity) }
    launch { collectCommonDialogs(activity) }
}
