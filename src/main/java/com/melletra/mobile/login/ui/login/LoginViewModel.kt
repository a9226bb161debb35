/*
 * Drives the login screen: it validates typed credentials into a form state, asks the repository
 * to log in, and turns each outcome into Event-wrapped values the UI observes. A successful login
 * either passes a temporary token to the shared view model and signals a two-factor step, or
 * stores the token and fetches the user in a second coroutine before publishing a LoginResult.
 * Failures lead to an invalid-credentials message, a special dialog sent through a channel, or a
 * common network dialog.
 */
package com.melletra.mobile.login.ui.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.LoginError
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.android_api.SpecificErrorData
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.R
import com.melletra.mobile.login.domain.model.SpecialKnownError
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.utils.DataUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(private val sharedViewModel: LoginSharedViewModel,
        private val loginRepository: LoginRepositoryDomain) : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<Event<LoginResult>>()
    val loginResult: LiveData<Event<LoginResult>> = _loginResult
    private val _showCommonDialog = MutableLiveData<Event<CommonNetworkDialogTypes>>()
    private val _twoFARequired = MutableLiveData<Event<TwoFAEventTypes>>()

    /**
     * The channel has the default rendezvous capacity, so send suspends the calling coroutine
     * until a collector of specialDialog receives it, and receiveAsFlow hands each item to just
     * one collector.
     */
    private val _specialDialog = Channel<SpecialKnownError>()
    val specialDialog = _specialDialog.receiveAsFlow()

    enum class TwoFAEventTypes {
        TWOFA_CHECK,
        TWOFA_SETUP
    }
    /**
     * The username is read once when the view model is built and is never updated here.
     */
    val username: LiveData<String> = MutableLiveData(loginRepository.getUsername())

    fun getCurrentBaseUrl() = loginRepository.getCurrentBaseUrl()

    fun getShowCommonDialog(): LiveData<Event<CommonNetworkDialogTypes>> = _showCommonDialog
    fun getTwoFARequired(): LiveData<Event<TwoFAEventTypes>> = _twoFARequired

    fun login(username: String, password: String) {
        viewModelScope.launch {
            val result = loginRepository.login(username, password)

            if (result is Resource.Success) {
                // A success with null data publishes nothing, so the UI gets no result for that
                // attempt.
                result.data?.let {  data ->
                    manageLoginResponse(data)
                }
            } else if(result is Resource.SpecificError) {
                manageSpecificErrorResponse(result.specificErrorData)
            } else if (result is Resource.Error) {
                // A missing error code falls back to 1, which is neither 400 nor -1, so it ends in
                // the generic ERROR dialog.
                val status =  result.errorData?.code ?: 1
                // 400: invalid credentials
                if (status == 400) {
                    _loginResult.value = Event(LoginResult(error = R.string.login_invalid_msg))
                } else {
                    manageErrorResponse(status)
                }
            }
        }
    }

    fun loginDataChanged(username: String, password: String) {
        if (!isUserNameValid(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    // Username must be a non-blank e-mail address
    private fun isUserNameValid(username: String): Boolean {
        if (username.isBlank()) {
            return false
        }
        // matches() requires the whole string to fit the e-mail pattern, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(username).matches()
    }

    // Password must not be blank
    private fun isPasswordValid(password: String): Boolean {
        return password.isNotBlank()
    }

    private fun manageLoginResponse(result: TokenResult) {
        // 3000: two-factor check required, 3001: two-factor setup required
        when (result.errorCode) {
            3000 -> {
                // For both two-factor codes the token goes only to the shared view model and is
                // not stored through setToken.
                sharedViewModel.tempToken = result.token
                _twoFARequired.value = Event(TwoFAEventTypes.TWOFA_CHECK)
            }
            3001 -> {
                sharedViewModel.tempToken = result.token
                _twoFARequired.value = Event(TwoFAEventTypes.TWOFA_SETUP)
            }
            else -> {
                // Any error code other than 3000 or 3001 is treated as a full login, and the token
                // is stored before the user fetch is launched.
                loginRepository.setToken(result.token)
                getUserData()
            }
        }
    }

    private fun getUserData() {
        viewModelScope.launch {
            // This runs in a new coroutine launched from inside the login coroutine, and a
            // successful result is converted by DataUtil.makeUser.
            val result = loginRepository.getUser2()

            if (result is Resource.Success) {
                result.data?.let {
                    _loginResult.value = Event(LoginResult(DataUtil.makeUser(it)))
                }
            } else if (result is Resource.Error) {
                manageErrorResponse(result.errorData?.code ?: 1)
            } else if(result is Resource.SpecificError){
                manageSpecificErrorResponse(result.specificErrorData)
            }
        }
    }

    /**
     * Only DEACTIVATED and FAILED map to a special dialog. Null data or any other value falls
     * through to the blocking-issue common dialog.
     */
    private suspend fun manageSpecificErrorResponse(errorData: SpecificErrorData?){
        var errorType : SpecialKnownError? = null
        errorData?.let {
            when(errorData.networkKnownException){
                LoginError.DEACTIVATED -> errorType = SpecialKnownError.LOGIN_DEACTIVATED
                LoginError.FAILED -> errorType = SpecialKnownError.LOGIN_FAILED
            }
        }
        errorType?.let { _specialDialog.send(it) }
            ?: _showCommonDialog.setValue(Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE))
    }

    private fun manageErrorResponse(status: Int) {
        // A code of -1 shows the network-issue dialog, and every other code, including the
        // fallback 1, shows ERROR.
        when (status) {
            -1 -> _showCommonDialog.setValue(Event(CommonNetworkDialogTypes.NETWORK_ISSUE))
            else -> _showCommonDialog.setValue(Event(CommonNetworkDialogTypes.ERROR))
        }
    }
}
