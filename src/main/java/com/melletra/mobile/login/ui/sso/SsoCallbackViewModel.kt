/*
 * Sets a login token, fetches the user and publishes the outcome through three flows: a loading
 * state, a one-shot user event and dialog types. setTokenAndGetUser runs in viewModelScope and
 * sets state to loading around the repository calls. It then maps Success with data to a User
 * event, Error to a dialog chosen by its code, and SpecificError to the API blocking dialog.
 */
package com.melletra.mobile.login.ui.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.common.data.User
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.utils.DataUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SsoCallbackViewModel(
    private val repository: LoginRepositoryDomain
) : ViewModel() {

    private val _state = MutableStateFlow(SsoCallbackState())
    val state: StateFlow<SsoCallbackState> = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every collector takes the value. A value
     * emitted while nothing collects is dropped.
     */
    private val _uniqueEvent = MutableSharedFlow<User>()
    val uniqueEvent: SharedFlow<User> = _uniqueEvent.asSharedFlow()

    private val _showCommonDialog = MutableSharedFlow<CommonNetworkDialogTypes>()
    val showCommonDialog: SharedFlow<CommonNetworkDialogTypes> = _showCommonDialog.asSharedFlow()

    fun setTokenAndGetUser(token: String) {
        viewModelScope.launch {
            _state.value = SsoCallbackState(true)

            repository.setToken(token)

            val response = repository.getUser2()
            // Loading is cleared before the result is handled, so it is already false when any
            // event or dialog is emitted.
            _state.value = SsoCallbackState(false)

            when (response) {
                is Resource.Success -> {
                    val data = response.data
                    // A Success with null data emits nothing, leaving loading off and no event or
                    // dialog.
                    if (data != null) {
                        val user = DataUtil.makeUser(data)
                        _uniqueEvent.emit(user)
                    }
                }
                is Resource.Error -> {
                    // An Error without errorData shows no dialog.
                    response.errorData?.let {
                        manageErrorResponse(code = it.code, message = it.errorMessage)
                    }
                }
                is Resource.SpecificError -> {
                    manageSpecificErrorResponse()
                }
                is Resource.Loading -> {}
            }
        }
    }

    /**
     * SpecificError carries nothing read here, so it always maps to the blocking dialog.
     */
    private suspend fun manageSpecificErrorResponse() {
        _showCommonDialog.emit(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    /**
     * Maps the code to a dialog type: for example, 401 gives LOGOUT, -1 gives NETWORK_ISSUE and
     * 503 gives ERROR.
     */
    private suspend fun manageErrorResponse(code: Int, message: String?) {
        when (code) {
            // -1 signals a network failure
            -1 -> {
                _showCommonDialog.emit(CommonNetworkDialogTypes.NETWORK_ISSUE)
            }
            401 -> {
                _showCommonDialog.emit(CommonNetworkDialogTypes.LOGOUT)
            }
            else -> {
                _showCommonDialog.emit(CommonNetworkDialogTypes.ERROR)
            }
        }
    }
}
