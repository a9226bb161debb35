package com.melletra.mobile.login.ui.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.LoginError
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.android_api.SpecificErrorData
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.R
import com.melletra.mobile.login.data.ResetFormState
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import kotlinx.coroutines.launch

/**
 * Backs [PwdResetFragment]: validates the e-mail address and asks the server to send the
 * password-reset mail (`api/v2/auth/forgot-password/`).
 */
class PwdResetViewModel(
    private val loginRepository: LoginRepositoryDomain
) : ViewModel() {

    enum class PwdResetDialogType {
        EMAIL_SENT,
        USER_NOT_FOUND,
        DISABLED_ACCOUNT
    }

    private val _emailForm = MutableLiveData<ResetFormState>()
    val emailFormState: LiveData<ResetFormState> = _emailForm

    private val _showCommonDialog = MutableLiveData<Event<CommonNetworkDialogTypes>>()
    val showCommonDialog: LiveData<Event<CommonNetworkDialogTypes>> = _showCommonDialog

    private val _showDialog = MutableLiveData<Event<PwdResetDialogType>>()
    val showDialog: LiveData<Event<PwdResetDialogType>> = _showDialog

    fun emailDataChanged(email: String) {
        if (!isEmailValid(email)) {
            _emailForm.value = ResetFormState(emailError = R.string.login_invalid_email)
        } else {
            _emailForm.value = ResetFormState(isDataValid = true)
        }
    }

    fun resetPwd(email: String) {
        viewModelScope.launch {
            when (val result = loginRepository.resetPwd(email)) {
                is Resource.Success -> {
                    _showDialog.value = Event(PwdResetDialogType.EMAIL_SENT)
                }
                is Resource.SpecificError -> {
                    manageSpecificErrorResponse(result.specificErrorData)
                }
                is Resource.Error -> {
                    manageErrorResponse(result.errorData?.code ?: 0)
                }
                is Resource.Loading -> {
                }
            }
        }
    }

    // E-mail must be non-blank and well formed
    private fun isEmailValid(email: String): Boolean {
        if (email.isBlank()) {
            return false
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun manageSpecificErrorResponse(errorData: SpecificErrorData?) {
        when (errorData?.networkKnownException) {
            LoginError.DEACTIVATED -> _showDialog.value = Event(PwdResetDialogType.DISABLED_ACCOUNT)
            else -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
        }
    }

    private fun manageErrorResponse(status: Int) {
        when (status) {
            // the request could not reach the server
            -1 -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.NETWORK_ISSUE)
            // no account with this e-mail address
            400, 404 -> _showDialog.value = Event(PwdResetDialogType.USER_NOT_FOUND)
            else -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.ERROR)
        }
    }
}
