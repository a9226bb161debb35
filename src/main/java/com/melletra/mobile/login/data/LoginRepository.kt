/*
 * Wraps the login web API and the stored login preferences behind the domain repository interface,
 * and turns each HTTP call into a Resource value. Every network method sends the fixed app header
 * and the stored install id. Each one then sorts the reply into one of three results: a Success
 * holding the body, a SpecificError when the error body carries a recognised code, or an Error
 * holding the status and the raw body text. An IOException becomes an Error with code -1. Local
 * state such as the token, base URL, first-launch flag and user name lives in
 * SharedPreferencesHelper and is read or written through thin pass-through methods. getSsoResult
 * differs from the others: it returns a Flow that brackets the result between two loading states.
 */
package com.melletra.mobile.login.data

import com.melletra.mobile.android_api.ErrorDataDto
import com.melletra.mobile.android_api.KnownError
import com.melletra.mobile.android_api.OtherError
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.android_api.SpecificErrorData
import com.melletra.mobile.android_api.api.LoginApi
import com.melletra.mobile.android_api.model.QA.CompanyLoginInfo
import com.melletra.mobile.android_api.model.QA.OtpData
import com.melletra.mobile.android_api.model.QA.SsoInitializationRequest
import com.melletra.mobile.android_api.model.QA.SsoInitializationResult
import com.melletra.mobile.android_api.model.QA.SsoResult
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.android_api.model.QA.User
import com.melletra.mobile.android_api.parseErrorBody
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.storage.SharedPreferencesHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.awaitResponse
import java.io.IOException
import java.net.URL

/**
 * Holds no state of its own. All persistent values are read from or written to prefs on each call,
 * so changes made elsewhere through the same helper show up on the next call.
 */
class LoginRepository(
    private val webservice: LoginApi,
    private val prefs: SharedPreferencesHelper
) : LoginRepositoryDomain {

    private companion object {
        /**
         * Sent unchanged as the app header on every request made by this class.
         */
        private const val HEADER_MELLETRA_APP = "st-qa"
    }

    override fun getUsername(): String {
        // Returns an empty string rather than null when no user name is stored, so callers cannot
        // tell "no user" apart from a blank name.
        return prefs.currentUserName ?: ""
    }

    private fun getHeaderXMelletraApp(): String {
        return HEADER_MELLETRA_APP
    }

    private fun getHeaderXMelletraInstallId(): String {
        // The !! throws a NullPointerException if no install id is stored. Every network method
        // calls this inside its try, but only IOException is caught, so that exception reaches the
        // caller.
        return prefs.installUuid!!
    }

    private fun getJwtHeaderToken(): String {
        // Builds the authorization value from the stored token. It is used only by getUser2; the
        // 2FA calls build theirs from the temporary token they are given.
        return "JWT " + prefs.token
    }

    override fun getCurrentBaseUrl(): String {
        // Throws if no base URL is stored. initiateSso depends on it to build the fallback URI.
        return prefs.baseUrl!!
    }

    override fun isFirstLaunch(): Boolean {
        return prefs.isFirstLaunch
    }

    override fun setFirstLaunch(isFirstLaunch: Boolean) {
        prefs.isFirstLaunch = isFirstLaunch
    }

    /**
     * Fetches the current user with the stored token. It sorts the result into Success,
     * SpecificError, or Error, using the same error handling pattern as the other network calls.
     */
    override suspend fun getUser2(): Resource<User> {
        try {
            val response = webservice.getUserInfo(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                getJwtHeaderToken()
            ).awaitResponse()
            return if (response.isSuccessful) {
                // The body may be null even on success; it is wrapped as is without a check.
                Resource.Success(response.body())
            } else {
                // Declared outside the inner try so the raw body text is kept for the generic
                // Error even if parsing throws afterwards.
                var errorMsg = ""
                try {
                    // The error body stream is read once here. A null body becomes an empty
                    // string.
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    // A SpecificError needs both a non-null errorCode and a mapping to something
                    // other than UNKNOWN_ERROR. Anything else falls through to the generic Error
                    // below.
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while reading or parsing the error body is logged and
                    // swallowed. The method then still returns the generic Error with whatever
                    // text had been read.
                    e.printStackTrace()
                }
                // Generic failure: for example, a 500 reply with the unparsable body "oops" gives
                // Error(500, "oops").
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            // Transport failures get code -1. For example, a timeout whose message is null yields
            // the text "Network Exception: " with nothing after it.
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(
                    -1,
                    "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg
                )
            )
        }
    }

    override fun wipeJwtToken() {
        // Clears the stored token, so later getUser2 calls no longer carry it.
        prefs.removeToken()
    }

    override fun setToken(token: String) {
        prefs.token = token
    }

    /**
     * Sends credentials with only the app and install-id headers and no JWT. The TokenResult in
     * the body is handed back to the caller, who must store it through setToken.
     */
    override suspend fun login(username: String, password: String): Resource<TokenResult> {
        try {
            val response = webservice.login(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                username,
                password
            ).awaitResponse()
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    /**
     * Requests a password reset for the given email. The success body type is Void?, so a Success
     * here carries no useful data.
     */
    override suspend fun resetPwd(email: String): Resource<Void?> {
        try {
            val response = webservice.resetPassword(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                email
            ).awaitResponse()
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    /**
     * Authorises with the temporary token passed in, not the stored one. This lets the 2FA setup
     * run before a full token exists.
     */
    override suspend fun get2FASecret(tempToken: String): Resource<OtpData> {
        try {
            val response = webservice.get2FASecret(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                "JWT $tempToken"
            ).awaitResponse()
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    override suspend fun getTokenAfter2FASetup(
        key: String,
        otpToken: String,
        tempToken: String
    ): Resource<TokenResult> {
        // Written as a try expression, but the early return of a SpecificError inside still leaves
        // the whole function directly.
        return try {
            // Sends the 2FA key and the one-time code under the temporary token, and expects a
            // full TokenResult back.
            val response = webservice.getToken(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                "JWT $tempToken",
                key,
                otpToken
            ).awaitResponse()
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    /**
     * Checks a one-time code against the temporary token. On success it returns the token result
     * without storing it.
     */
    override suspend fun validate2FA(tempToken: String, otpToken: String): Resource<TokenResult> {
        try {
            val response = webservice.validate2FA(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                "JWT $tempToken",
                otpToken
            ).awaitResponse()
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    override suspend fun getCompanyInfo(companyId: String): Resource<CompanyLoginInfo> {
        try {
            // This API method returns its Response directly as a suspend call, so awaitResponse is
            // not used here. The error handling afterwards is the same as in the other calls.
            val response = webservice.getLoginMethod(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                companyId,
            )
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    override suspend fun initiateSso(
        companyId: String,
        deepLinkUri: String
    ): Resource<SsoInitializationResult> {
        val fallbackUri = "https://${getPortalEndpointFromBaseUrl(getCurrentBaseUrl())}/#/workos/mobile-callback/"

        // Bundles the company, the app deep link, the web fallback and the stored restore-company
        // flag into one request body.
        val request = SsoInitializationRequest(
            companyId,
            deepLinkUri,
            fallbackUri,
            prefs.getRestoreCompanyFlag(),
        )

        try {
            val response = webservice.initiateSso(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                request,
            )
            return if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            return Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            return Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }
    }

    /**
     * A cold flow: each collection repeats the network call. The collector always sees
     * Loading(true), then one result, then Loading(false), unless a non-IO exception ends the flow
     * early.
     */
    override suspend fun getSsoResult(params: HashMap<String, String>): Flow<Resource<SsoResult>> = flow {
        emit(Resource.Loading(true))

        val res: Resource<SsoResult> = try {
            val response = webservice.getSsoResultToken(
                getHeaderXMelletraApp(),
                getHeaderXMelletraInstallId(),
                params
            )
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                var errorMsg = ""
                // The SpecificError is held in a variable rather than returned. A return would
                // skip the result and the closing Loading(false) emissions below.
                var specificError: Resource<SsoResult>? = null
                try {
                    errorMsg = response.errorBody()?.string() ?: ""
                    val errorContent = parseErrorBody(errorMsg)
                    if (errorContent?.errorCode != null) {
                        val exceptionType = KnownError.getExceptionType(response.code(), errorContent.errorCode)
                        if (exceptionType != OtherError.UNKNOWN_ERROR) {
                            specificError = Resource.SpecificError(
                                SpecificErrorData(exceptionType, response.code(), errorContent.errorCode, errorContent.errorMessage)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Falls back to the generic Error when no recognised code was found or when
                // parsing threw.
                specificError ?: Resource.Error(
                    ErrorDataDto(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } catch (e: IOException) {
            val msg = e.localizedMessage
            Resource.Error(
                ErrorDataDto(-1, "Network Exception: " + if (msg.isNullOrEmpty()) "" else msg)
            )
        }

        emit(res)
        emit(Resource.Loading(false))
    }

    override fun tokenRefreshIsNeeded(): Boolean {
        // With no stored token content, a refresh is always reported as needed.
        val content = prefs.tokenContent ?: return true
        // The expiry is scaled by 1000 to compare it with the millisecond clock, so it is treated
        // as seconds.
        val validBlockTimeMilli = content.expiry * 1000
        val fiveMinsFromNowTimeMilli = System.currentTimeMillis() + 1000 * 60 * 5
        // True when the expiry is at or before five minutes from now. For example, expiry 1000 s
        // gives 1,000,000 ms; with now at 700,000 ms the threshold is 1,000,000, which is not less
        // than the expiry, so a refresh is needed.
        return !(validBlockTimeMilli > fiveMinsFromNowTimeMilli)
    }

    // Maps the API host to the matching portal host; unknown hosts fall back to the production portal.
    private fun getPortalEndpointFromBaseUrl(baseUrl: String): String {
        // The URL constructor throws MalformedURLException for text it cannot parse. That
        // exception is not caught here.
        val url = URL(baseUrl)
        // Only the host is compared, and only by exact string match. Port, path and letter case
        // differences in the host send the URL to the else branch.
        return when (url.host) {
            "api.prod.example" -> "portal.prod.example"
            "api.dev.example" -> "portal.dev.example"
            "api.staging.example" -> "portal.staging.example"
            else -> "portal.prod.example"
        }
    }
}
