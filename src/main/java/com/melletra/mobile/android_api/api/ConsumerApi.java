/*
 * Retrofit interface declaring the HTTP calls for scan verification, low-quality and
 * unsupported-phone reports, pre-checks, version and prefix lookups, raw downloads and QR image
 * sync. Each method returns a Call that sends nothing until the caller executes or enqueues it.
 * The verify and unsupported-phone calls are each overloaded: one form takes every field as its
 * own parameter, and the other takes a PartMap so the caller can build the multipart body. Most
 * calls send the same app and install-id headers, and the verify and unsupported-phone calls also
 * take an Authorization header.
 */
package com.melletra.mobile.android_api.api;

import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_api.model.auth.QrImageResult;
import com.melletra.mobile.android_api.model.common.CustomPrefixes;
import com.melletra.mobile.android_api.model.common.PreCheckResult;
import com.melletra.mobile.android_api.model.common.VersionCompatibilityResult;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Silences the IDE inspection that flags parameters which callers always give the same value.
 */
@SuppressWarnings("SameParameterValue")
public interface ConsumerApi {

    @Multipart
    @POST("api/scan/verify/")
    Call<AuthResult> authenticate(@Header("x-melletra-app") String app,
                                  @Header("x-melletra-install-id") String installID,
                                  @Header("Authorization") String customAuth,
                                  @Part("extended_id") String codeValue,
                                  @Part("custom_key") String decryptionKey,
                                  @Part("blur_score") String blurScore,
                                  @Part("mobile_scan_timestamp") String scanTimestamp,
                                  @Part("mobile_app_version") String appVersion,
                                  @Part("qr_patterns_centers") String[] qrPatternsCentres,
                                  @Part("crop_offset") String[] cropOffset,
                                  @Part("location.latitude") String lat,
                                  @Part("location.longitude") String lon,
                                  @Part("location.positioning") String posEnabled,
                                  @Part("device.model") String deviceModel,
                                  @Part("device.kernel") String deviceKernel,
                                  @Part("device.imei") String deviceImei,
                                  @Part("device.os") String deviceOs,
                                  @Part("device.os_version") String deviceOsVersion,
                                  @Part("with_optic") String withOptic,
                                  @Part("code_space") String codeSpace,
                                  @Part("image\"; filename=\"image.jpg") RequestBody body);

    /**
     * Same endpoint, but the caller supplies every part as a map from part name to RequestBody.
     * The keys become the part names, so to produce the same body as the explicit overload they
     * must match its names exactly, including dotted ones such as location.latitude.
     */
    @Multipart
    @POST("api/scan/verify/")
    Call<AuthResult> authenticate(@Header("x-melletra-app") String app,
                                  @Header("x-melletra-install-id") String installID,
                                  @Header("Authorization") String customAuth,
                                  @PartMap Map<String, RequestBody> params);

    /**
     * The leading slash resolves this path from the host root and drops any path segment of the
     * base URL, whereas the verify paths, written without a slash, are appended to it. The version
     * is sent as a query parameter and left out if null.
     */
    @GET("/api/v2/mobile/version-compatibility/")
    Call<VersionCompatibilityResult> checkApiVersionCompatibility(@Query("version") String version);

    /**
     * Takes no headers or parameters; the response body is converted into CustomPrefixes.
     */
    @GET("/api/v2/system/prefixes/")
    Call<CustomPrefixes> getCustomPrefixes();

    /**
     * Posts to the same verify endpoint as authenticate with the same parts plus unreadable, so
     * the flag travels alongside the usual scan data and image.
     */
    @Multipart
    @POST("api/scan/verify/")
    Call<AuthResult> sendInsufficientQualityCode(@Header("x-melletra-app") String app,
                                                 @Header("x-melletra-install-id") String installID,
                                                 @Header("Authorization") String customAuth,
                                                 @Part("extended_id") String codeValue,
                                                 @Part("custom_key") String decryptionKey,
                                                 @Part("unreadable") String unreadable,
                                                 @Part("blur_score") String blurScore,
                                                 @Part("mobile_scan_timestamp") String scanTimestamp,
                                                 @Part("mobile_app_version") String appVersion,
                                                 @Part("qr_patterns_centers") String[] qrPatternsCentres,
                                                 @Part("crop_offset") String[] cropOffset,
                                                 @Part("location.latitude") String lat,
                                                 @Part("location.longitude") String lon,
                                                 @Part("location.positioning") String posEnabled,
                                                 @Part("device.model") String deviceModel,
                                                 @Part("device.kernel") String deviceKernel,
                                                 @Part("device.imei") String deviceImei,
                                                 @Part("device.os") String deviceOs,
                                                 @Part("device.os_version") String deviceOsVersion,
                                                 @Part("with_optic") String withOptic,
                                                 @Part("code_space") String codeSpace,
                                                 @Part("image\"; filename=\"image.jpg") RequestBody body);

    /**
     * Map form of the low-quality report; nothing here adds the unreadable entry, so the caller's
     * map has to contain it.
     */
    @Multipart
    @POST("api/scan/verify/")
    Call<AuthResult> sendInsufficientQualityCode(@Header("x-melletra-app") String app,
                                                 @Header("x-melletra-install-id") String installID,
                                                 @Header("Authorization") String customAuth,
                                                 @PartMap Map<String, RequestBody> body);

    /**
     * Same headers and device and location parts as verify, but no image, blur score, key, pattern
     * centres or crop offset; the code travels as extended_id.
     */
    @Multipart
    @POST("api/scan/unsupported-phone/")
    Call<AuthResult> sendUnsupportedRequest(@Header("x-melletra-app") String app,
                                            @Header("x-melletra-install-id") String installID,
                                            @Header("Authorization") String customAuth,
                                            @Part("extended_id") String extendedID,
                                            @Part("mobile_scan_timestamp") String scanTimestamp,
                                            @Part("mobile_app_version") String appVersion,
                                            @Part("location.latitude") String lat,
                                            @Part("location.longitude") String lon,
                                            @Part("location.positioning") String posEnabled,
                                            @Part("device.model") String deviceModel,
                                            @Part("device.kernel") String deviceKernel,
                                            @Part("device.imei") String deviceImei,
                                            @Part("device.os") String deviceOs,
                                            @Part("device.os_version") String deviceOsVersion,
                                            @Part("code_space") String codeSpace);

    /**
     * Map form of the unsupported-phone report; the part names come from the map keys.
     */
    @Multipart
    @POST("api/scan/unsupported-phone/")
    Call<AuthResult> sendUnsupportedRequest(@Header("x-melletra-app") String app,
                                            @Header("x-melletra-install-id") String installID,
                                            @Header("Authorization") String customAuth,
                                            @PartMap Map<String, RequestBody> body);

    /**
     * Sends extended_id and code_space as a URL-encoded form body rather than multipart, with no
     * Authorization header; null fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/scan/pre-check/")
    Call<PreCheckResult> getPreCheck(@Header("x-melletra-app") String app,
                                     @Header("x-melletra-install-id") String installID,
                                     @Field("extended_id") String extendedID,
                                     @Field("code_space") String codeSpace);

    @GET
    Call<ResponseBody> getFromURL(@Url String url);

    /**
     * Uses PATCH with a uuid part and the same filename-bearing image part as verify.
     */
    @Multipart
    @PATCH("api/scan/sync/qr-image/")
    Call<QrImageResult> syncQr(@Header("x-melletra-app") String app,
            @Header("x-melletra-install-id") String installID,
            @Part("uuid") String uuid,
            @Part("image\"; filename=\"image.jpg") RequestBody body);

}
