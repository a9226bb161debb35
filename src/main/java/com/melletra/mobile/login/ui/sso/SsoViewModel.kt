/*
 * Checks whether a company, identified by its slug, signs in through SSO and, if so, starts the
 * SSO flow and publishes the provider details as a one-off event. Screen state lives in a
 * StateFlow of CompanyCheckState. Failures fan out to three outputs: a slug error in that state, a
 * common network dialog, or a special dialog for known SSO or API errors. Each repository call is
 * awaited in turn, so SSO initiation runs only after the company lookup has succeeded.
 */
package com.melletra.mobile.login.ui.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melletra.mobile.android_api.ApiError
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.android_api.SpecificErrorData
import com.melletra.mobile.android_api.SsoError
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.login.R
import com.melletra.mobile.login.domain.model.CompanyCheckState
import com.melletra.mobile.login.domain.model.SpecialKnownError
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class SsoViewModel(
    private val loginRepository: LoginRepositoryDomain
) : ViewModel() {
    /**
     * Replaced wholesale when an error or slug validation should drop earlier fields, and copied
     * when only the loading flag changes.
     */
    private val _state =
        MutableStateFlow(
            CompanyCheckState()
        )
    val state = _state.asStateFlow()
    /**
     * No replay, so a dialog emitted while nobody collects is lost rather than shown later.
     */
    private val _showCommonDialog = MutableSharedFlow<CommonNetworkDialogTypes>()
    val showCommonDialog = _showCommonDialog.asSharedFlow()

    private val _uniqueEvent = MutableSharedFlow<ResultInfo>()
    val uniqueEvent = _uniqueEvent.asSharedFlow()

    /**
     * Unlike the shared flows, a send here suspends until a collector takes the item, and each
     * error goes to only one collector.
     */
    private val _specialDialog = Channel<SpecialKnownError>()
    val specialDialog = _specialDialog.receiveAsFlow()

    /**
     * Sets loading, fetches company info, and continues to SSO initiation only when endSsoAuth is
     * true; every path ends with isLoading false.
     */
    fun checkSsoEnabled2(companySlug: String, packageName: String) {
        viewModelScope.launch {
            _state.value = _state.value.copy(
                isLoading = true
            )

            val companyFlow = async { loginRepository.getCompanyInfo(companySlug) }

            // true only when the company supports SSO and authentication should go on
            val endSsoAuth = when (val ssoParameters = companyFlow.await()) {
                is Resource.Success -> {
                    // Success with null data counts as "do not continue", as do Loading and all
                    // error branches.
                    ssoParameters.data?.let {
                        if (it.loginMethod == "internal") {
                            // Keeps isLoading true here; the early return below copies this state,
                            // so no_sso survives while loading is cleared.
                            _state.value = CompanyCheckState(
                                slugError = R.string.no_sso,
                                isLoading = true
                            )

                            false
                        } else {
                            true
                        }
                    } ?: false
                }

                is Resource.Error -> {
                    // A missing error body becomes code 0, which falls to the generic ERROR
                    // dialog.
                    manageErrorResponse(ssoParameters.errorData?.code ?: 0)

                    false
                }

                is Resource.Loading -> {
                    false
                }

                is Resource.SpecificError -> {
                    manageSpecificErrorResponse(ssoParameters.specificErrorData)

                    false
                }

            }

            if (!endSsoAuth) {
                _state.value = _state.value.copy(
                    isLoading = false
                )

                return@launch
            }

            val ssoAuthFlow = async { loginRepository.initiateSso(companySlug, "auth://${packageName}") }

            when (val ssoAuth = ssoAuthFlow.await()) {
                is Resource.Success -> {
                    // Null data on success emits nothing, so the screen only sees loading end.
                    ssoAuth.data?.let {
                        _uniqueEvent.emit(
                            ResultInfo(
                                it.company.name,
                                it.provider,
                                it.url
                            )
                        )
                    }
                }

                is Resource.Error -> {
                    manageErrorResponse(ssoAuth.errorData?.code ?: 0)
                }

                is Resource.Loading -> {}
                is Resource.SpecificError -> {
                    manageSpecificErrorResponse(ssoAuth.specificErrorData)
                }
            }

            // Copies the current state, so a no_sso error set by a 400 response stays visible.
            _state.value = _state.value.copy(
                isLoading = false,
            )
        }
    }

    /**
     * Maps known exception values to special dialogs; a null payload, a null exception or any
     * other value yields null.
     */
    private suspend fun manageSpecificErrorResponse(specificErrorData: SpecificErrorData?) {
        val specialError = specificErrorData?.networkKnownException?.run {
            when (this) {
                SsoError.NOT_AVAILABLE -> SpecialKnownError.SSO_NOT_AVAILABLE
                SsoError.ERROR -> SpecialKnownError.SSO_ERROR
                ApiError.FEATURE_NOT_AVAILABLE -> SpecialKnownError.API_FEATURE_NOT_AVAILABLE
                else -> null
            }
        }

        // Anything unmapped falls back to the blocking-issue common dialog.
        if (specialError != null) _specialDialog.send(specialError)
        else _showCommonDialog.emit(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    private suspend fun manageErrorResponse(errorCode: Int) {
        // -1 signals a network failure, 400 means the slug has no SSO, and any other code,
        // including 0, shows the generic error.
        when (errorCode) {
            -1 -> {
                _showCommonDialog.emit(CommonNetworkDialogTypes.NETWORK_ISSUE)
            }

            400 -> {
                // A fresh state clears isDataValid and any earlier error.
                _state.value = CompanyCheckState(
                    slugError = R.string.no_sso
                )
            }

            else -> {
                _showCommonDialog.emit(CommonNetworkDialogTypes.ERROR)
            }
        }
    }

    /**
     * Whitespace-only slugs count as blank and get the invalid-name error; any other text resets
     * state to valid with no error.
     */
    fun slugChanged(slug: String) {
        viewModelScope.launch {
            if (slug.isNotBlank()) {
                _state.value = CompanyCheckState(isDataValid = true)
            } else {
                _state.value = CompanyCheckState(
                    slugError = R.string.invalid_company_name
                )
            }
        }
    }
}
