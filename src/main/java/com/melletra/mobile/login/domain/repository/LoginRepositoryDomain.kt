package com.melletra.mobile.login.domain.repository

import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.android_api.model.QA.CompanyLoginInfo
import com.melletra.mobile.android_api.model.QA.OtpData
import com.melletra.mobile.android_api.model.QA.SsoInitializationResult
import com.melletra.mobile.android_api.model.QA.SsoResult
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.android_api.model.QA.User

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

/**
 * The main repository domain interface.
 *
 */
interface LoginRepositoryDomain {

    suspend fun login(username: String, password: String): Resource<TokenResult>

    suspend fun getUser2(): Resource<User>

    /**
     * This method returns the token refresh state.
     *
     * @return true if token refresh is needed, false otherwise.
     */
    fun tokenRefreshIsNeeded(): Boolean

    /**
     * This method wipes the stored JWT token.
     *
     */
    fun wipeJwtToken()

    /**
     * This method returns the login of the current user.
     *
     * @return the login of the current user.
     */
    fun getUsername(): String

    /**
     * This method checks if current setup is fresh in the way that user hasn't entered to the app yet.
     *
     * @return true if it is first launch, false otherwise.
     */
    fun isFirstLaunch(): Boolean

    /**
     * This method sets the first launch status of the setup.
     */
    fun setFirstLaunch(isFirstLaunch: Boolean)

    /**
     * This method returns current full base url
     *
     * @return String with current full base url
     */
    fun getCurrentBaseUrl(): String

    /**
     * This method sets new JWT token
     */
    fun setToken(token: String)

    /**
     * Success carries no payload; only the Resource status matters.
     */
    suspend fun resetPwd(email: String): Resource<Void?>

    suspend fun initiateSso(companyId: String, deepLinkUri: String): Resource<SsoInitializationResult>

    suspend fun getCompanyInfo(companyId: String): Resource<CompanyLoginInfo>

    suspend fun get2FASecret(tempToken: String): Resource<OtpData>

    /**
     * Uses the same tempToken as get2FASecret together with the user's OTP code.
     */
    suspend fun validate2FA(tempToken: String, otpToken: String): Resource<TokenResult>

    /**
     * Takes the key, the OTP code and the temporary token from the first login step, and yields a
     * full TokenResult.
     */
    suspend fun getTokenAfter2FASetup(key: String, otpToken: String, tempToken: String): Resource<TokenResult>

    /**
     * Unlike the other calls, this returns a Flow, so callers collect SSO results over time
     * instead of receiving one Resource.
     */
    suspend fun getSsoResult(params: HashMap<String, String>): Flow<Resource<SsoResult>>
}
