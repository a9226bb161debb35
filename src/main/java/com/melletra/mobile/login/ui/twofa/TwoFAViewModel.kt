/*
 * Drives OTP verification for two-factor login: verifyOtp sends the shared view model's temporary
 * token with the code, stores the returned token, then loads the user and maps it for navigation.
 * Results reach the screen only through LiveData: progress show and hide, dialogs, a field error
 * and the next-feature user. Error responses are routed by status code through
 * manageErrorResponse, while specific errors open the blocking-issue dialog.
 */
package com.melletra.mobile.login.ui.twofa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.common.data.User
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.utils.DataUtil

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class TwoFAViewModel(
    private val sharedViewModel: LoginSharedViewModel,
    private val loginRepository: LoginRepositoryDomain
) :
    ViewModel() {
    private val _showCommonDialog = MutableLiveData<Event<CommonNetworkDialogTypes>>()
    private val _showDialog = MutableLiveData<Event<String>>()
    private val _progressEvent = MutableLiveData<Event<ProgressEvent>>()
    private val _navigateToNextFeature = MutableLiveData<Event<User>>()
    /**
     * Not wrapped in Event like the others, so it holds the last message as plain state.
     */
    private val _inputError = MutableLiveData<String>()

    val showCommonDialog: LiveData<Event<CommonNetworkDialogTypes>>
        get() = _showCommonDialog

    val showDialog: LiveData<Event<String>>
        get() = _showDialog

    val progressEvent: LiveData<Event<ProgressEvent>>
        get() = _progressEvent

    val navigateToNextFeature: LiveData<Event<User>>
        get() = _navigateToNextFeature

    val inputError: LiveData<String>
        get() = _inputError

    fun verifyOtp(otp: String) {
        viewModelScope.launch {
            // Without a temporary token the call does nothing at all: no progress, no request and
            // no dialog.
            sharedViewModel.tempToken?.let { temp_token ->
                _progressEvent.value = Event(ProgressEvent.SHOW_COMMON_PROGRESS)
                val otpResponse = loginRepository.validate2FA(temp_token, otp)
                when (otpResponse) {
                    is Resource.Success -> {
                        // A success with no data or no token still goes on to the user request
                        // below without storing anything.
                        otpResponse.data?.let { tokenResult ->
                            tokenResult.token?.let {
                                loginRepository.setToken(it)
                            }
                        }
                    }
                    is Resource.SpecificError -> {
                        // Progress is hidden here before returning, because the user request and
                        // its hide step below are skipped.
                        _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                        manageSpecificErrorResponse()
                        return@launch
                    }
                    is Resource.Error -> {
                        _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                        // With null errorData only the progress is hidden and nothing is shown to
                        // the user.
                        otpResponse.errorData?.let {
                            manageErrorResponse(it.code, it.errorMessage)
                        }
                        return@launch
                    }
                    is Resource.Loading -> {}
                }

                // Progress stays visible across both requests and is hidden once, right after this
                // one returns, whatever its result.
                val response = loginRepository.getUser2()
                _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                when (response) {
                    is Resource.Success -> {
                        response.data?.let {
                            // The API user is converted by DataUtil.makeUser before it is sent as
                            // the navigation event.
                            _navigateToNextFeature.value = Event(DataUtil.makeUser(it))
                        }
                    }
                    is Resource.Error -> {
                        response.errorData?.let { errData ->
                            manageErrorResponse(errData.code, errData.errorMessage)
                        }
                    }
                    is Resource.SpecificError -> {
                        manageSpecificErrorResponse()
                    }
                    is Resource.Loading -> {}
                }
            }
        }
    }

    private fun manageSpecificErrorResponse() {
        _showCommonDialog.value = Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    /**
     * Only a 400 keeps the screen in place with an inline message; every other code opens one of
     * the common dialogs.
     */
    private fun manageErrorResponse(statusCode: Int, message: String) {
        when (statusCode) {
            // network issue
            -1 -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.NETWORK_ISSUE)
            }
            // input error
            400 -> {
                _inputError.value = extractErrorMessage(message)
            }
            // unauthorized error
            401 -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.LOGOUT)
            }
            else -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.ERROR)
            }
        }
    }

    /**
     * Returns the first element of the first key's array, e.g. {"otp":["Invalid code"]} gives
     * Invalid code; text that fails to parse, an empty object, a non-array value or an empty array
     * hits JSONException or null names and the input comes back unchanged.
     */
    private fun extractErrorMessage(jsonStr: String): String {
        var message = jsonStr
        try {
            val jsonObject = JSONObject(jsonStr)
            val keys = jsonObject.names()
            if (keys != null && keys.length() > 0) {
                val firstKey = keys.get(0) as String
                message = jsonObject.getJSONArray(firstKey).get(0) as String
            }
        } catch (e: JSONException) {
        }

        return message
    }
}
