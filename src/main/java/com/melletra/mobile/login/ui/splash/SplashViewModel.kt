/*
 * On each resume, this view model marks the app as no longer on first launch and asks the
 * repository whether a token refresh is needed. If one is needed, it emits a navigate-to-login
 * event. Otherwise it fetches the user and emits either the converted user for the next feature or
 * a dialog type chosen from the failure. The UI sees results only through three LiveData streams,
 * so it must observe them to act.
 */
package com.melletra.mobile.login.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.common.data.User
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.utils.DataUtil
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class SplashViewModel(
    private val loginRepository: LoginRepositoryDomain
) : ViewModel() {

    /**
     * Only failures write to this stream: a specific error, a 401, an unreachable server or any
     * other code.
     */
    private val _showCommonDialog =
        MutableLiveData<Event<CommonNetworkDialogTypes>>()
    val showCommonDialog: LiveData<Event<CommonNetworkDialogTypes>> = _showCommonDialog

    private val _navigateToLogin = MutableLiveData<Event<Unit>>()
    val navigateToLogin: LiveData<Event<Unit>> = _navigateToLogin

    private val _navigateToNextFeature = MutableLiveData<Event<User>>()
    val navigateToNextFeature: LiveData<Event<User>> = _navigateToNextFeature


    /**
     * The whole check repeats on every resume, so coming back to the screen can fetch the user
     * again. The coroutine is cancelled when the ViewModel is cleared.
     */
    fun onResume() {
        viewModelScope.launch {
            // This runs before the refresh check on every resume, whichever branch follows.
            loginRepository.setFirstLaunch(false)
            val shouldFetchToken = loginRepository.tokenRefreshIsNeeded()
            if (shouldFetchToken) {
                _navigateToLogin.value = Event(Unit)
            } else {
                // This is a child of the outer coroutine, so it shares its viewModelScope
                // cancellation.
                launch { getUserData() }
            }
        }
    }

    private suspend fun getUserData() {
        when (val result = loginRepository.getUser2()) {
            is Resource.Success -> result.data?.let { user ->
                viewModelScope.launch {
                    // viewModelScope dispatches on the main thread, which setting LiveData.value
                    // requires. A success with null data emits nothing at all.
                    _navigateToNextFeature.value = Event(DataUtil.makeUser(user))
                }
            }
            is Resource.SpecificError -> {
                manageSpecificErrorResponse()
            }
            is Resource.Error -> {
                // A missing error payload or code becomes 0, which falls through to the generic
                // ERROR dialog.
                manageErrorResponse(result.errorData?.code ?: 0)
            }
            is Resource.Loading -> {}
        }
    }

    private fun manageSpecificErrorResponse() {
        // The error payload is ignored, so every SpecificError shows the same blocking-issue
        // dialog.
        _showCommonDialog.value = Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    private fun manageErrorResponse(statusCode: Int) {
        // For example, 401 wipes the token and then shows LOGOUT, -1 shows NETWORK_ISSUE, and 500
        // or 0 shows ERROR.
        when (statusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                loginRepository.wipeJwtToken()
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.LOGOUT)
            }
            // -1 is reported when the request could not reach the server
            -1 -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.NETWORK_ISSUE)
            }
            else -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.ERROR)
            }
        }
    }
}
