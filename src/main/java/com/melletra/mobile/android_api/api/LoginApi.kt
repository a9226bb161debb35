/*
 * Retrofit service for the login flow: password login, second-factor checks, password reset,
 * profile and TOTP device lookup, finding a company's login method, and the SSO handshake. Every
 * method sends the app and install-id headers. Methods acting for a signed-in user also send the
 * Authorization value exactly as the caller passes it, with no prefix added here. Call-returning
 * methods do nothing until executed or enqueued. The suspend ones run when awaited and return
 * Response, so HTTP error codes arrive as unsuccessful responses rather than as exceptions.
 */
package com.melletra.mobile.android_api.api

import com.melletra.mobile.android_api.model.QA.CompanyLoginInfo
import com.melletra.mobile.android_api.model.QA.OtpData
import com.melletra.mobile.android_api.model.QA.SsoInitializationRequest
import com.melletra.mobile.android_api.model.QA.SsoInitializationResult
import com.melletra.mobile.android_api.model.QA.SsoResult
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.android_api.model.QA.User

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * LoginApi for MelleTra API
 *
 */
interface LoginApi {

    /**
     * Form-encoded, so the email and password go as fields of the request body rather than as
     * JSON.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/jwt/")
    fun login(@Header("x-melletra-app") appId: String,
              @Header("x-melletra-install-id") installId: String,
              @Field("email") username: String,
              @Field("password") password: String
    ): Call<TokenResult>

    /**
     * Posts the one-time code under an existing Authorization value and gets back another
     * TokenResult.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/jwt/otp/")
    fun validate2FA(@Header("x-melletra-app") appId: String,
                    @Header("x-melletra-install-id") installId: String,
                    @Header("Authorization") jwt: String,
                    @Field("otp_token") otpToken: String
    ): Call<TokenResult>

    /**
     * The Void type makes Retrofit discard any body, so a caller can judge the outcome only from
     * the status code.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/forgot-password/")
    fun resetPassword(@Header("x-melletra-app") appId: String,
                      @Header("x-melletra-install-id") installId: String,
                      @Field("email") email: String
    ): Call<Void>

    @GET("api/v2/me/")
    fun getUserInfo(@Header("x-melletra-app") appId: String,
                    @Header("x-melletra-install-id") installId: String,
                    @Header("Authorization") jwt: String
    ): Call<User>

    /**
     * get2FASecret reads this path with GET, and getToken below POSTs to the same path with the
     * key and code.
     */
    @GET("api/v2/me/totp-device/")
    fun get2FASecret(@Header("x-melletra-app") appId: String,
                     @Header("x-melletra-install-id") installId: String,
                     @Header("Authorization") jwt: String
    ): Call<OtpData>

    @FormUrlEncoded
    @POST("api/v2/me/totp-device/")
    fun getToken(@Header("x-melletra-app") appId: String,
                    @Header("x-melletra-install-id") installId: String,
                    @Header("Authorization") jwt: String,
                    @Field("key")otpKey: String,
                    @Field("otp_token") otpToken: String
    ): Call<TokenResult>

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of under
     * the base URL's path, unlike the relative paths above.
     */
    @GET("/api/v2/auth/get-login-method/")
    suspend fun getLoginMethod(
        @Header("x-melletra-app") appId: String,
        @Header("x-melletra-install-id") installId: String,
        @Query("company") companyId: String
    ): Response<CompanyLoginInfo>

    @POST("/api/v2/auth/workos/initiate/")
    suspend fun initiateSso(
        @Header("x-melletra-app") appId: String,
        @Header("x-melletra-install-id") installId: String,
        @Body initData: SsoInitializationRequest
    ): Response<SsoInitializationResult>

    /**
     * Each map entry becomes one form field, so the field names come from the caller rather than
     * from this interface.
     */
    @FormUrlEncoded
    @POST("/api/v2/auth/workos/callback/")
    suspend fun getSsoResultToken(
        @Header("x-melletra-app") appId: String,
        @Header("x-melletra-install-id") installId: String,
        @FieldMap params: HashMap<String, String>
    ): Response<SsoResult>
}
