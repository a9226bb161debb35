/*
 * Loads the two-factor secret for a login that is in progress and turns the result into one-shot
 * UI events. getTotp needs the temporary token from the shared login view model and, without it,
 * asks for logout. It shows progress around the repository call, stores the returned secret back
 * in the shared view model, and then signals that setup can start. Each failure is mapped to a
 * dialog event: a common network dialog, or a specific message taken from the error body.
 */
package com.melletra.mobile.login.ui.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.ui.LoginSharedViewModel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class Intro2FASetupViewModel(
    private val sharedViewModel: LoginSharedViewModel,
    private val loginRepository: LoginRepositoryDomain
) : ViewModel() {


    private val _showCommonDialog = MutableLiveData<Event<CommonNetworkDialogTypes>>()
    val showCommonDialog: LiveData<Event<CommonNetworkDialogTypes>> = _showCommonDialog

    private val _progressEvent = MutableLiveData<Event<ProgressEvent>>()
    val progressEvent: LiveData<Event<ProgressEvent>> = _progressEvent

    private val _startSetup = MutableLiveData<Event<Unit>>()
    val startSetup: LiveData<Event<Unit>> = _startSetup

    private val _showDialog = MutableLiveData<Event<String>>()
    val showDialog: LiveData<Event<String>> = _showDialog


    /**
     * The token check comes first, so nothing is requested and no progress is shown when the token
     * is missing. Progress is hidden before branching, so every outcome leaves the spinner closed.
     */
    fun getTotp() {
        viewModelScope.launch {
            if (sharedViewModel.tempToken == null) {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.LOGOUT)
                return@launch
            }
            _progressEvent.value = Event(ProgressEvent.SHOW_COMMON_PROGRESS)
            val data = loginRepository.get2FASecret(sharedViewModel.tempToken!!)
            _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
            when (data) {
                is Resource.Success -> {
                    // A success with null data still fires startSetup and keeps whatever otpData
                    // was already in the shared view model.
                    data.data?.let {
                        sharedViewModel.otpData = it
                    }
                    _startSetup.value = Event(Unit)
                }
                is Resource.Error -> {
                    // An Error result without errorData emits no event at all.
                    data.errorData?.let {
                        manageErrorResponse(it.code, it.errorMessage)
                    }
                }
                is Resource.SpecificError -> {
                    manageSpecificErrorResponse()
                }
                is Resource.Loading -> {}
            }
        }
    }

    private fun manageSpecificErrorResponse() {
        _showCommonDialog.value = Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    /**
     * For example, code 400 with body {"detail":"Bad code"} shows "Bad code". Code -1 marks a
     * request that got no HTTP response.
     */
    private fun manageErrorResponse(httpCode: Int, errorMessage: String) {
        when (httpCode) {

            400 -> {
                _showDialog.value = Event(extractErrorMessage(errorMessage))
            }
            401 -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.LOGOUT)
            }
            -1 -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.NETWORK_ISSUE)
            }
            else -> {
                _showCommonDialog.value = Event(CommonNetworkDialogTypes.ERROR)
            }
        }
    }

    // Returns the value of the first field of a JSON error body, or the raw string when it isn't JSON
    private fun extractErrorMessage(jsonErrorString: String): String {
        // Non-JSON text and an empty object {} both fall through to the unchanged raw string,
        // because the parse failure is swallowed.
        var errorMessage = jsonErrorString
        try {
            val json = JSONObject(jsonErrorString)
            val names = json.names()
            if (names != null && names.length() > 0)
                errorMessage = "${json.getString(names[0] as String)}"
        } catch (ex: JSONException) {

        }
        return errorMessage
    }

}
