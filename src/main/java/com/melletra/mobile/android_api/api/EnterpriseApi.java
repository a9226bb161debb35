/*
 * Declares the Retrofit contract the Android client uses to reach the server's REST API. It covers
 * version checks, sign-in with a one-time-password second step, memberships and teams, calibration
 * sessions with image captures, work orders, QA sessions with phases and scans, code verification,
 * supply-chain uploads, bundles and campaigns. Retrofit builds the implementation from the
 * annotations, and each method returns an unexecuted Call that the caller runs with execute() or
 * enqueue(). Many endpoints are declared twice under one name: one form takes the app-name,
 * install-id and Authorization headers as separate strings, the other takes them in a header map.
 */
package com.melletra.mobile.android_api.api;

import com.melletra.mobile.android_api.model.QA.AppData;
import com.melletra.mobile.android_api.model.QA.Bundle;
import com.melletra.mobile.android_api.model.QA.BundleUploadData;
import com.melletra.mobile.android_api.model.QA.MessageResult;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CalibrationSession;
import com.melletra.mobile.android_api.model.QA.Campaign;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;
import com.melletra.mobile.android_api.model.QA.CaptureResult2;
import com.melletra.mobile.android_api.model.QA.CodeInfo;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.CodeLookupRequest;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.QA.CodeStatusPS2;
import com.melletra.mobile.android_api.model.QA.CodesStatus;
import com.melletra.mobile.android_api.model.QA.DeviceData;
import com.melletra.mobile.android_api.model.QA.IpLocation;
import com.melletra.mobile.android_api.model.QA.Membership;
import com.melletra.mobile.android_api.model.QA.NewQaAuthResult;
import com.melletra.mobile.android_api.model.QA.OtpData;
import com.melletra.mobile.android_api.model.QA.OutletResponse;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.Phase;
import com.melletra.mobile.android_api.model.QA.Proofsheet;
import com.melletra.mobile.android_api.model.QA.QaAuthResult;
import com.melletra.mobile.android_api.model.QA.QaScanData;
import com.melletra.mobile.android_api.model.QA.QaSession;
import com.melletra.mobile.android_api.model.QA.QaSessionStatus;
import com.melletra.mobile.android_api.model.QA.RangeUploadData;
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse;
import com.melletra.mobile.android_api.model.QA.ScmBundle;
import com.melletra.mobile.android_api.model.QA.ScmTag;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse;
import com.melletra.mobile.android_api.model.QA.ShippingSubmitResult;
import com.melletra.mobile.android_api.model.QA.Substrate;
import com.melletra.mobile.android_api.model.QA.Task;
import com.melletra.mobile.android_api.model.QA.TaskGroup;
import com.melletra.mobile.android_api.model.QA.Team;
import com.melletra.mobile.android_api.model.QA.TokenResult;
import com.melletra.mobile.android_api.model.QA.User;
import com.melletra.mobile.android_api.model.QA.VersionInfo;
import com.melletra.mobile.android_api.model.QA.WoSessionStatus;
import com.melletra.mobile.android_api.model.QA.WorkOrder;
import com.melletra.mobile.android_api.model.QA.WorkOrderResetSubmitResponse;
import com.melletra.mobile.android_api.model.common.VersionCompatibilityResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface EnterpriseApi {

    /**
     * The int fills the path segment, so version 2 requests /api/v2/mobile/code-lookup/2/. The
     * leading slash makes Retrofit resolve the path from the host root and drop any path the base
     * URL carries; paths without it are appended under the base URL's path. The configured
     * converter writes the request object as the body.
     */
    @POST("/api/v2/mobile/code-lookup/{version}/")
    Call<CodeLookupResponse> codeLookup(
            @Path("version") int version,
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth,
            @Body CodeLookupRequest request);

    @GET(value = "/api/v2/mobile/version-compatibility/")
    Call<VersionCompatibilityResult> checkApiVersionCompatibility(@Query("version") String version);

    /**
     * The caller supplies the whole URL. An absolute URL replaces the base URL for this call, and
     * a relative one is resolved against it. No headers are declared here, so the request carries
     * only what the underlying OkHttp client adds.
     */
    @GET
    Call<VersionInfo> checkAppVersionInfo(@Url String url);

    @GET("api/v2/mobile/calibration/equipment/{id}/")
    Call<CalibEquipment> getEquipment(@Path("id") int id,
                                      @Header("x-melletra-app") String appName,
                                      @Header("x-melletra-install-id") String instance,
                                      @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/equipment/{id}/")
    Call<CalibEquipment> getEquipment(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * No limit or offset is sent, so the server decides the size of the single page that comes
     * back inside the PaginatedList.
     */
    @GET("api/v2/mobile/calibration/equipment/")
    Call<PaginatedList<CalibEquipment>> getEquipments(@Header("x-melletra-app") String appName,
                                                      @Header("x-melletra-install-id") String instance,
                                                      @Header("Authorization") String auth);

    /**
     * Same listing with its headers taken from a map, under the map rules given above.
     */
    @GET("api/v2/mobile/calibration/equipment/")
    Call<PaginatedList<CalibEquipment>> getEquipments(@HeaderMap Map<String, String> headers);

    /**
     * Lists the substrates of one equipment item. For example, id 7 requests
     * api/v2/mobile/calibration/equipment/7/substrates/ relative to the base URL.
     */
    @GET("api/v2/mobile/calibration/equipment/{id}/substrates/")
    Call<PaginatedList<Substrate>> getEquipmentSubstrates(
            @Path("id") int id,
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth);

    /**
     * Map-header twin of the substrate listing; the equipment id still fills the path.
     */
    @GET("api/v2/mobile/calibration/equipment/{id}/substrates/")
    Call<PaginatedList<Substrate>> getEquipmentSubstrates(
            @Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Both ids fill the path in declaration order, so equipId 4 and subsId 9 give
     * .../equipment/4/substrates/9. This route has no trailing slash after the substrate id,
     * unlike the listing route.
     */
    @GET("api/v2/mobile/calibration/equipment/{equipId}/substrates/{subsId}")
    Call<Substrate> getEquipmentSubstrate(
            @Path("equipId") int equipId,
            @Path("subsId") int subsId,
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth);

    /**
     * Map-header form of the single-substrate read, with the same two-id path.
     */
    @GET("api/v2/mobile/calibration/equipment/{equipId}/substrates/{subsId}")
    Call<Substrate> getEquipmentSubstrate(
            @Path("equipId") int equipId,
            @Path("subsId") int subsId,
            @HeaderMap Map<String, String> headers);

    /**
     * Lists proofsheets as one page of the server's default size. No filter or paging parameters
     * are exposed.
     */
    @GET("api/v2/mobile/calibration/proofsheets/")
    Call<PaginatedList<Proofsheet>> getProofsheets(
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/proofsheets/")
    Call<PaginatedList<Proofsheet>> getProofsheets(
            @HeaderMap Map<String, String> headers);

    /**
     * Reads one proofsheet by its int id; the route ends with a slash after the id.
     */
    @GET("api/v2/mobile/calibration/proofsheets/{id}/")
    Call<Proofsheet> getProofsheet(@Path("id") int id,
                                   @Header("x-melletra-app") String appName,
                                   @Header("x-melletra-install-id") String instance,
                                   @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/proofsheets/{id}/")
    Call<Proofsheet> getProofsheet(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Typed as a bare List, unlike the paginated equipment substrate listing. The converter
     * therefore expects a plain collection at the top of the response rather than the paginated
     * wrapper.
     */
    @GET("api/v2/mobile/calibration/proofsheets/{id}/substrates/")
    Call<List<Substrate>> getProofsheetSubstrates(@Path("id") int id,
                                                  @Header("x-melletra-app") String appName,
                                                  @Header("x-melletra-install-id") String instance,
                                                  @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/proofsheets/{id}/substrates/")
    Call<List<Substrate>> getProofsheetSubstrates(@Path("id") int id,
                                                  @HeaderMap Map<String, String> headers);

    @GET("api/v2/mobile/calibration/sessions/")
    Call<PaginatedList<CalibrationSession>> getCalibrationSessions(
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth,
            @Query("status") String status,
            @Query("proofsheet") String proofsheet,
            @Query("substrate") String substrate,
            @Query("equipment") String equipment);

    /**
     * Same filters with headers from a map. A null map or a null entry in it fails the request
     * build, while null filters are still dropped.
     */
    @GET("api/v2/mobile/calibration/sessions/")
    Call<PaginatedList<CalibrationSession>> getCalibrationSessions(
            @HeaderMap Map<String, String> headers,
            @Query("status") String status,
            @Query("proofsheet") String proofsheet,
            @Query("substrate") String substrate,
            @Query("equipment") String equipment);

    /**
     * Posts the creator object as the request body. The reply is parsed as the nested
     * creation-result type, not as a full CalibrationSession.
     */
    @POST("api/v2/mobile/calibration/sessions/")
    Call<CalibrationSession.SessionCreationResult> createCalibrationSession(
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth,
            @Body CalibrationSession.SessionCreator newSession);

    @POST("api/v2/mobile/calibration/sessions/")
    Call<CalibrationSession.SessionCreationResult> createCalibrationSession(
            @HeaderMap Map<String, String> headers,
            @Body CalibrationSession.SessionCreator newSession);

    /**
     * Reads one calibration session. The route has no trailing slash after the id, so id 12
     * requests .../calibration/sessions/12.
     */
    @GET("api/v2/mobile/calibration/sessions/{id}")
    Call<CalibrationSession> getCalibrationSession(@Path("id") int id,
                                                   @Header("x-melletra-app") String appName,
                                                   @Header("x-melletra-install-id") String instance,
                                                   @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/sessions/{id}")
    Call<CalibrationSession> getCalibrationSession(@Path("id") int id,
                                                   @HeaderMap Map<String, String> headers);

    /**
     * PATCH with no declared body: Retrofit sends an empty request body for methods that allow
     * one. Call<Void> discards any response body, so the caller can judge the outcome only from
     * the response status.
     */
    @PATCH("/api/v2/mobile/calibration/sessions/{id}/cancel/")
    Call<Void> cancelSession(@Path("id") int calibSessionId,
                             @Header("x-melletra-app") String appName,
                             @Header("x-melletra-install-id") String instance,
                             @Header("Authorization") String auth);


    /**
     * Map-header cancel, sent with the same empty body and giving a status-only result.
     */
    @PATCH("/api/v2/mobile/calibration/sessions/{id}/cancel/")
    Call<Void> cancelSession(@Path("id") int calibSessionId,
                             @HeaderMap Map<String, String> headers);

    /**
     * Submits the calibration session with a bodiless PATCH on the same route family as
     * cancelSession. As there, only the status tells the caller whether the server accepted it.
     */
    @PATCH("/api/v2/mobile/calibration/sessions/{id}/submit/")
    Call<Void> submitSession(@Path("id") int calibSessionId,
                             @Header("x-melletra-app") String appName,
                             @Header("x-melletra-install-id") String instance,
                             @Header("Authorization") String auth);

    @PATCH("/api/v2/mobile/calibration/sessions/{id}/submit/")
    Call<Void> submitSession(@Path("id") int calibSessionId,
                             @HeaderMap Map<String, String> headers);

    /**
     * The code request is posted as the body rather than placed in the URL, and the reply is
     * parsed as CodeInfoPS.
     */
    @POST("api/v2/mobile/calibration/code-info/")
    Call<CodeInfoPS> getCalibrationCodeInfo(@Header("x-melletra-app") String appName,
                                            @Header("x-melletra-install-id") String instance,
                                            @Header("Authorization") String auth,
                                            @Body CodeInfoPS.Request codeRequest);

    @POST("api/v2/mobile/calibration/code-info/")
    Call<CodeInfoPS> getCalibrationCodeInfo(@HeaderMap Map<String, String> headers,
                                            @Body CodeInfoPS.Request codeRequest);

    /**
     * Reads the codes status of one calibration session, addressed by the session id in the path.
     */
    @GET("api/v2/mobile/calibration/sessions/{id}/codes-status/")
    Call<CodeStatusPS2> getSessionStatus(@Path("id") int id,
                                         @Header("x-melletra-app") String appName,
                                         @Header("x-melletra-install-id") String instance,
                                         @Header("Authorization") String auth);

    @GET("api/v2/mobile/calibration/sessions/{id}/codes-status/")
    Call<CodeStatusPS2> getSessionStatus(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Multipart upload of one calibration capture. Each string becomes its own part under the
     * annotated name, and a null argument is skipped, so absent location or device values leave
     * their parts out. Each of the two arrays expands into one part per element under the same
     * name, in array order. The image part's name embeds a filename clause, so its
     * Content-Disposition reads name="image"; filename="image.jpg" and the server receives a file
     * upload whose Content-Type comes from the RequestBody's media type.
     */
    @Multipart
    @POST("api/v2/mobile/calibration/capture/")
    Call<CaptureResult2> postCalibCapture(@Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @Part("session") String session,
                                          @Part("code") String code,
                                          @Part("unreadable") String unreadable,
                                          @Part("blur_score") String blurScore,
                                          @Part("mobile_scan_timestamp") String deviceTime,
                                          @Part("mobile_app_version") String appVersion,
                                          @Part("qr_patterns_centers") String[] qrPatternsCenters,
                                          @Part("crop_offset") String[] offset,
                                          @Part("location.latitude") String latitude,
                                          @Part("location.longitude") String longitude,
                                          @Part("location.positioning") String positioning,
                                          @Part("device.model") String model,
                                          @Part("device.kernel") String kernel,
                                          @Part("device.imei") String imei,
                                          @Part("device.os") String os,
                                          @Part("device.os_version") String osVersion,
                                          @Part("image\"; filename=\"image.jpg") RequestBody imageData);

    /**
     * Same upload with the parts supplied as a map: each key becomes a part name and each
     * RequestBody is sent as given. Retrofit rejects a null map, key or value, so optional parts
     * must be left out of the map. For the image to arrive as a file, its key must carry the same
     * filename clause the fixed-part form uses.
     */
    @Multipart
    @POST("api/v2/mobile/calibration/capture/")
    Call<CaptureResult2> postCalibCapture(@Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @PartMap Map<String, RequestBody> args);

    /**
     * Fixed-part capture upload with the headers taken from a map. The part rules of the
     * header-argument form apply unchanged.
     */
    @Multipart
    @POST("api/v2/mobile/calibration/capture/")
    Call<CaptureResult2> postCalibCapture(@HeaderMap Map<String, String> headers,
                                          @Part("session") String session,
                                          @Part("code") String code,
                                          @Part("unreadable") String unreadable,
                                          @Part("blur_score") String blurScore,
                                          @Part("mobile_scan_timestamp") String deviceTime,
                                          @Part("mobile_app_version") String appVersion,
                                          @Part("qr_patterns_centers") String[] qrPatternsCenters,
                                          @Part("crop_offset") String[] offset,
                                          @Part("location.latitude") String latitude,
                                          @Part("location.longitude") String longitude,
                                          @Part("location.positioning") String positioning,
                                          @Part("device.model") String model,
                                          @Part("device.kernel") String kernel,
                                          @Part("device.imei") String imei,
                                          @Part("device.os") String os,
                                          @Part("device.os_version") String osVersion,
                                          @Part("image\"; filename=\"image.jpg") RequestBody imageData);

    /**
     * Both the headers and the parts come from maps, so the null rules of both map kinds apply.
     */
    @Multipart
    @POST("api/v2/mobile/calibration/capture/")
    Call<CaptureResult2> postCalibCapture(@HeaderMap Map<String, String> headers,
                                          @PartMap Map<String, RequestBody> args);

    /**
     * The id is a String, so Retrofit percent-encodes it before placing it in the path. A null id
     * fails with IllegalArgumentException when the request is built.
     */
    @GET("api/v2/mobile/code-info/{id}/")
    Call<CodeInfo> getCodeInfo(
            @Path("id") String id,
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth);

    @GET("api/v2/mobile/code-info/{id}/")
    Call<CodeInfo> getCodeInfo(
            @Path("id") String id, @HeaderMap Map<String, String> headers);

    /**
     * Removes a TOTP device by user id through the users route, not the me route. The POST
     * declares no body, so Retrofit sends an empty one.
     */
    @POST("api/v2/users/{id}/remove-totp-device/")
    Call<Void> removeDevice(@Path("id") int id,
                            @Header("x-melletra-app") String appName,
                            @Header("x-melletra-install-id") String instance,
                            @Header("Authorization") String auth);

    /**
     * Reads the TOTP device data for the current user and parses it as OtpData. The call takes
     * only the three headers.
     */
    @GET("api/v2/me/totp-device/")
    Call<OtpData> get2FASecret(@Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth);

    /**
     * Posts the key and a current one-time code as form fields and parses the reply as a
     * TokenResult. A null argument drops its field from the form.
     */
    @POST("api/v2/me/totp-device/")
    @FormUrlEncoded
    Call<TokenResult> getToken(@Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth,
                               @Field("key") String secret,
                               @Field("otp_token") String token);

    @HTTP(method = "DELETE", path = "api/v2/me/totp-device/", hasBody = true)
    @FormUrlEncoded
    Call<Void> deleteCurrentDevice(@Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth,
                               @Field("otp_token") String token);

    /**
     * Posts the one-time code as the otp_token form field together with the Authorization header,
     * and expects a TokenResult back.
     */
    @POST("api/v2/auth/jwt/otp/")
    @FormUrlEncoded
    Call<TokenResult> validate2FA(@Header("x-melletra-app") String appName,
                                  @Header("x-melletra-install-id") String instance,
                                  @Header("Authorization") String auth,
                                  @Field("otp_token") String token);

    /**
     * Sends the device description as the request body and parses the server's reply as
     * DeviceData.
     */
    @POST("api/v2/me/device-data/")
    Call<DeviceData> sendDeviceData(@Header("x-melletra-app") String appName,
                                    @Header("x-melletra-install-id") String instance,
                                    @Header("Authorization") String auth,
                                    @Body DeviceData data);

    /**
     * Map-header form of the device-data post with the same body.
     */
    @POST("api/v2/me/device-data/")
    Call<DeviceData> sendDeviceData(@HeaderMap Map<String, String> headers,
                                    @Body DeviceData data);

    /**
     * Sends no Authorization header. The argument named username goes out as the email form field.
     * A null argument drops that field rather than sending it empty.
     */
    @POST("api/v2/auth/jwt/")
    @FormUrlEncoded
    Call<TokenResult> login(@Header("x-melletra-app") String appName,
                            @Header("x-melletra-install-id") String instance,
                            @Field("email") String username,
                            @Field("password") String password);

    /**
     * Header-map sign-in with the same email and password fields; null map entries are rejected.
     */
    @POST("api/v2/auth/jwt/")
    @FormUrlEncoded
    Call<TokenResult> login(@HeaderMap Map<String, String> headers,
                            @Field("email") String username,
                            @Field("password") String password);

    /**
     * Posts the token as the token form field for the server to check. No Authorization header is
     * declared.
     */
    @POST("api/v2/auth/jwt/verify/")
    @FormUrlEncoded
    Call<TokenResult> verifyToken(@Header("x-melletra-app") String appName,
                                  @Header("x-melletra-install-id") String instance,
                                  @Field("token") String token);

    @POST("api/v2/auth/jwt/verify/")
    @FormUrlEncoded
    Call<TokenResult> verifyToken(@HeaderMap Map<String, String> headers,
                                  @Field("token") String token);

    /**
     * Sends the token to the refresh route in the form body, as verifyToken does, and parses the
     * reply as a TokenResult.
     */
    @POST("api/v2/auth/jwt/refresh/")
    @FormUrlEncoded
    Call<TokenResult> refreshToken(@Header("x-melletra-app") String appName,
                                   @Header("x-melletra-install-id") String instance,
                                   @Field("token") String token);

    @POST("api/v2/auth/jwt/refresh/")
    @FormUrlEncoded
    Call<TokenResult> refreshToken(@HeaderMap Map<String, String> headers,
                                   @Field("token") String token);

    /**
     * Sends the email address to the forgot-password route and parses the reply as a
     * MessageResult.
     */
    @POST("api/v2/auth/forgot-password/")
    @FormUrlEncoded
    Call<MessageResult> resetPassword(@Header("x-melletra-app") String appName,
                             @Header("x-melletra-install-id") String instance,
                             @Field("email") String email);

    /**
     * Declares Call<Void>, unlike the header-argument overload, so any message in the reply is
     * dropped and only the status remains.
     */
    @POST("api/v2/auth/forgot-password/")
    @FormUrlEncoded
    Call<Void> resetPassword(@HeaderMap Map<String, String> headers,
                             @Field("email") String email);

    /**
     * Reads the current user's profile. The path holds no id, so the request names no user beyond
     * what its headers carry.
     */
    @GET("api/v2/me/")
    Call<User> getUserInfo(@Header("x-melletra-app") String appName,
                           @Header("x-melletra-install-id") String instance,
                           @Header("Authorization") String auth);

    @GET("api/v2/me/")
    Call<User> getUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * Both limit and offset are optional strings, and a null one drops its parameter. For example,
     * limit "20" and offset "40" send ?limit=20&offset=40.
     */
    @GET("api/v2/me/memberships/")
    Call<PaginatedList<Membership>> getMemberships(
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth,
            @Query("limit") String limit,
            @Query("offset") String offset);

    /**
     * Reads one membership of the current user by its id.
     */
    @GET("api/v2/me/memberships/{id}/")
    Call<Membership> getMembership(@Path("id") int id,
                                   @Header("x-melletra-app") String appName,
                                   @Header("x-melletra-install-id") String instance,
                                   @Header("Authorization") String auth);

    /**
     * Bodiless PATCH that accepts a membership; Call<Void> leaves only the response status.
     */
    @PATCH("api/v2/me/memberships/{id}/accept/")
    Call<Void> acceptMembership(@Path("id") int id,
                                @Header("x-melletra-app") String appName,
                                @Header("x-melletra-install-id") String instance,
                                @Header("Authorization") String auth);

    /**
     * Bodiless PATCH that removes a membership by id, again reporting only through the status.
     */
    @PATCH("api/v2/me/memberships/{id}/remove/")
    Call<Void> removeMembership(@Path("id") int id,
                                @Header("x-melletra-app") String appName,
                                @Header("x-melletra-install-id") String instance,
                                @Header("Authorization") String auth);

    /**
     * Bodiless PATCH on the switch route; the membership id in the path is its only input.
     */
    @PATCH("api/v2/me/memberships/{id}/switch/")
    Call<Void> switchMembership(@Path("id") int id,
                                @Header("x-melletra-app") String appName,
                                @Header("x-melletra-install-id") String instance,
                                @Header("Authorization") String auth);

    /**
     * Paged team list. This route has no trailing slash, so it requests api/v2/me/teams with a
     * null limit or offset left out of the query.
     */
    @GET("api/v2/me/teams")
    Call<PaginatedList<Team>> getTeamInfo(@Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @Query("limit") String limit,
                                          @Query("offset") String offset);

    /**
     * Bodiless PATCH on one work order; the id in the path is the only input.
     */
    @PATCH("api/v2/mobile/workorders/{id}/update-tolerances/")
    Call<Void> updateTolerances(@Path("id") int id,
                                @Header("x-melletra-app") String appName,
                                @Header("x-melletra-install-id") String instance,
                                @Header("Authorization") String auth);

    @PATCH("api/v2/mobile/workorders/{id}/update-tolerances/")
    Call<Void> updateTolerances(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Codes status of a whole work order with no extra query parameters.
     */
    @GET("api/v2/mobile/workorders/{id}/codes-status/")
    Call<CodesStatus> getCodesStatus(@Path("id") int id,
                                     @Header("x-melletra-app") String appName,
                                     @Header("x-melletra-install-id") String instance,
                                     @Header("Authorization") String auth);

    /**
     * Map-header form of the work-order codes status.
     */
    @GET("api/v2/mobile/workorders/{id}/codes-status/")
    Call<CodesStatus> getCodesStatus(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /** The codes status of one QA state of the work order: the older QA screens name it in the query (`qa_state`). */
    @GET("api/v2/mobile/workorders/{id}/codes-status/")
    Call<CodesStatus> getCodesStatus(@Path("id") int id,
                                     @Header("x-melletra-app") String appName,
                                     @Header("x-melletra-install-id") String instance,
                                     @Header("Authorization") String auth,
                                     @QueryMap Map<String, String> params);

    /**
     * Work orders one page at a time. A null limit or offset is omitted, which leaves the page
     * size and position to the server.
     */
    @GET("api/v2/mobile/workorders/")
    Call<PaginatedList<WorkOrder>> getWorkOrders(
            @Header("x-melletra-app") String appName,
            @Header("x-melletra-install-id") String instance,
            @Header("Authorization") String auth,
            @Query("limit") String limit,
            @Query("offset") String offset);

    /**
     * Map-header work-order listing with the same optional paging.
     */
    @GET("api/v2/mobile/workorders/")
    Call<PaginatedList<WorkOrder>> getWorkOrders(
            @HeaderMap Map<String, String> headers,
            @Query("limit") String limit,
            @Query("offset") String offset);

    /**
     * Reads one work order by id.
     */
    @GET("api/v2/mobile/workorders/{id}/")
    Call<WorkOrder> getWorkOrder(@Path("id") int id,
                                 @Header("x-melletra-app") String appName,
                                 @Header("x-melletra-install-id") String instance,
                                 @Header("Authorization") String auth);

    @GET("api/v2/mobile/workorders/{id}/")
    Call<WorkOrder> getWorkOrder(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Bodiless PATCH that resets the scans of a work order without naming a QA state.
     */
    @PATCH("api/v2/mobile/workorders/{id}/reset/")
    Call<Void> resetScans(@Path("id") int id,
                          @Header("x-melletra-app") String appName,
                          @Header("x-melletra-install-id") String instance,
                          @Header("Authorization") String auth);

    /**
     * Map-header form of the reset with no QA state.
     */
    @PATCH("api/v2/mobile/workorders/{id}/reset/")
    Call<Void> resetScans(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /** Resets the scans of one QA state of the work order (a form-encoded call needs its field: `qa_state`). */
    @PATCH("api/v2/mobile/workorders/{id}/reset/")
    @FormUrlEncoded
    Call<Void> resetScans(@Path("id") int id,
                          @Header("x-melletra-app") String appName,
                          @Header("x-melletra-install-id") String instance,
                          @Header("Authorization") String auth,
                          @Field("qa_state") String qaState);

    /** Records the QA state the work order has reached, with the printed quantity when there is one (older QA screens). */
    @PATCH("api/v2/mobile/workorders/{id}/")
    @FormUrlEncoded
    Call<Void> updateQaState(@Path("id") int id,
                             @Header("x-melletra-app") String appName,
                             @Header("x-melletra-install-id") String instance,
                             @Header("Authorization") String auth,
                             @Field("qa_state") int qaState,
                             @Field("printed_quantity") Integer printedQuantity);

    /**
     * Form-encoded submit of a work order. Every field is a String, so the caller must format the
     * quantities, and any null field is left out of the form. For example, a null due date sends
     * only the other six fields. The reply is parsed as WorkOrderResetSubmitResponse.
     */
    @POST("api/v2/mobile/workorders/{id}/submit/")
    @FormUrlEncoded
    Call<WorkOrderResetSubmitResponse> submitQaWorkOrder(@Path("id") int id,
                                                         @Header("x-melletra-app") String appName,
                                                         @Header("x-melletra-install-id") String instance,
                                                         @Header("Authorization") String auth,
                                                         @Field("workorder_type") String workOrderType,
                                                         @Field("state") String state,
                                                         @Field("reference") String reference,
                                                         @Field("due_date") String dueDate,
                                                         @Field("code_application") String codeApplication,
                                                         @Field("requested_quantity") String requestedQuantity,
                                                         @Field("printed_quantity") String printedQuantity);

    /**
     * Map-header submit with the same seven optional form fields.
     */
    @POST("api/v2/mobile/workorders/{id}/submit/")
    @FormUrlEncoded
    Call<WorkOrderResetSubmitResponse> submitQaWorkOrder(@Path("id") int id,
                                                         @HeaderMap Map<String, String> headers,
                                                         @Field("workorder_type") String workOrderType,
                                                         @Field("state") String state,
                                                         @Field("reference") String reference,
                                                         @Field("due_date") String dueDate,
                                                         @Field("code_application") String codeApplication,
                                                         @Field("requested_quantity") String requestedQuantity,
                                                         @Field("printed_quantity") String printedQuantity);

    /**
     * Reads the session status for a work order through the singular workorder route. The leading
     * slash makes that route resolve from the host root.
     */
    @GET("/api/v2/mobile/workorder/{id}/session-status/")
    Call<WoSessionStatus> getWoSessionStatus(@Path("id") int id,
                                             @Header("x-melletra-app") String appName,
                                             @Header("x-melletra-install-id") String instance,
                                             @Header("Authorization") String auth);

    /**
     * Returns the raw response body with no conversion. An OkHttp ResponseBody can be read only
     * once and must be closed after use to release its connection.
     */
    @GET("api/v2/products/{id}/stc-data")
    Call<ResponseBody> getStcData(@Path("id") int productId,
                                  @Header("x-melletra-app") String appName,
                                  @Header("x-melletra-install-id") String instance,
                                  @Header("Authorization") String auth);

    /**
     * Map-header form of the raw data read, with the same once-only, must-close body.
     */
    @GET("api/v2/products/{id}/stc-data")
    Call<ResponseBody> getStcData(@Path("id") int productId, @HeaderMap Map<String, String> headers);

    /**
     * Lists QA sessions as one page of the server's default size; no paging parameters are
     * exposed.
     */
    @GET("/api/v2/mobile/qa-sessions/")
    Call<PaginatedList<QaSession>> getQaSessions(@Header("x-melletra-app") String appName,
                                                 @Header("x-melletra-install-id") String instance,
                                                 @Header("Authorization") String auth);

    /**
     * Starts a session by posting the Request object as the body, and parses the created QaSession
     * from the reply. The {id} taken by the phase, scan, status and submit routes below is a QA
     * session id.
     */
    @POST("/api/v2/mobile/qa-sessions/start/")
    Call<QaSession> startNewSession(@Header("x-melletra-app") String appName,
                                    @Header("x-melletra-install-id") String instance,
                                    @Header("Authorization") String auth,
                                    @Body QaSession.Request request);

    /**
     * Reads one QA session by id.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/")
    Call<QaSession> getQaSession(@Path("id") int id,
                                 @Header("x-melletra-app") String appName,
                                 @Header("x-melletra-install-id") String instance,
                                 @Header("Authorization") String auth);

    /**
     * Cancellation is a GET on the cancel route, and Call<Void> reduces the reply to its status.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/cancel/")
    Call<Void> cancelQaSession(@Path("id") int id,
                               @Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth);

    /**
     * Returns all phases of a session inside the paginated wrapper, whereas the current-phase
     * route returns a bare list.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/")
    Call<PaginatedList<Phase>> getPhases(@Path("id") int id,
                                         @Header("x-melletra-app") String appName,
                                         @Header("x-melletra-install-id") String instance,
                                         @Header("Authorization") String auth);

    /**
     * Current phases arrive as a plain list, which can hold any number of phases.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/current/")
    Call<List<Phase>> getCurrentPhases(@Path("id") int id,
                                       @Header("x-melletra-app") String appName,
                                       @Header("x-melletra-install-id") String instance,
                                       @Header("Authorization") String auth);

    /**
     * Two ids fill the path: session 5 and phase 2 request /api/v2/mobile/qa-sessions/5/phase/2/.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/")
    Call<Phase> getPhase(@Path("id") int id,
                         @Path("pid") int pid,
                         @Header("x-melletra-app") String appName,
                         @Header("x-melletra-install-id") String instance,
                         @Header("Authorization") String auth);

    /**
     * Creates a phase of the given type. The int is sent as its decimal text, so type 3 becomes
     * the form field type=3.
     */
    @FormUrlEncoded
    @POST("/api/v2/mobile/qa-sessions/{id}/phase/create/")
    Call<Phase> createNewPhase(@Path("id") int id,
                               @Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth,
                               @Field("type") int type);

    /**
     * Accepting a phase is a GET keyed by session and phase ids, and only the status comes back.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/accept/")
    Call<Void> acceptPhase(@Path("id") int id,
                           @Path("pid") int pid,
                           @Header("x-melletra-app") String appName,
                           @Header("x-melletra-install-id") String instance,
                           @Header("Authorization") String auth);

    /**
     * Rejecting mirrors acceptPhase: a GET on the two ids with a status-only result.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/reject/")
    Call<Void> rejectPhase(@Path("id") int id,
                           @Path("pid") int pid,
                           @Header("x-melletra-app") String appName,
                           @Header("x-melletra-install-id") String instance,
                           @Header("Authorization") String auth);

    /**
     * Updates tolerances for one phase through a GET. The work-order tolerance route uses PATCH
     * instead.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/update-tolerances/")
    Call<Void> updatePhaseTolerances(@Path("id") int id,
                                     @Path("pid") int pid,
                                     @Header("x-melletra-app") String appName,
                                     @Header("x-melletra-install-id") String instance,
                                     @Header("Authorization") String auth);

    /**
     * Posts the stage and the all_phases flag as form fields. The boolean is written as true or
     * false, and a null qaStage leaves its field out.
     */
    @POST("/api/v2/mobile/qa-sessions/{id}/codes-status/")
    @FormUrlEncoded
    Call<QaSessionStatus> getQaSessionStatus(@Path("id") int id,
                                             @Header("x-melletra-app") String appName,
                                             @Header("x-melletra-install-id") String instance,
                                             @Header("Authorization") String auth,
                                             @Field("qa_stage") String qaStage,
                                             @Field("all_phases") boolean allPhases);

    /**
     * Parses the app data as a string-to-string map, so every value comes back as text.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/app-data/")
    Call<Map<String, String>> getAppData(@Path("id") int id,
                                         @Header("x-melletra-app") String appName,
                                         @Header("x-melletra-install-id") String instance,
                                         @Header("Authorization") String auth);

    /**
     * Posts AppData as the body and parses the reply as a string-to-string map.
     */
    @POST("/api/v2/mobile/qa-sessions/{id}/app-data/")
    Call<Map<String, String>> postAppData(@Path("id") int id,
                                          @Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @Body AppData data);

    /**
     * The filters are boxed so each can be null and so omitted. For example, phaseType 1 and limit
     * "50" with the rest null give ?phase__type=1&limit=50. A present Boolean is sent as true or
     * false.
     */
    @GET("/api/v2/mobile/qa-sessions/{id}/scans/")
    Call<PaginatedList<QaScanData>> getScanList(@Path("id") int id,
                                                @Header("x-melletra-app") String appName,
                                                @Header("x-melletra-install-id") String instance,
                                                @Header("Authorization") String auth,
                                                @Query("phase__type") Integer phaseType,
                                                @Query("stage") Integer stage,
                                                @Query("is_ok") Boolean isOk,
                                                @Query("limit") String limit,
                                                @Query("offset") String offset);

    /**
     * Multipart scan upload into one phase of a session. The scan-parameter and location parts use
     * dotted names, and each array expands to one part per element. Null strings are skipped, and
     * the filename clause in the image part's name makes it arrive as the file image.jpg.
     */
    @POST("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/scan/")
    @Multipart
    Call<NewQaAuthResult> sendScan(@Path("id") int id,
                                   @Path("pid") int pid,
                                   @Header("x-melletra-app") String appName,
                                   @Header("x-melletra-install-id") String instance,
                                   @Header("Authorization") String auth,
                                   @Part("message") String message,
                                   @Part("stage") String stage,
                                   @Part("image\"; filename=\"image.jpg") RequestBody image,
                                   @Part("scan_parameters.blur_score") String blur,
                                   @Part("scan_parameters.qr_patterns_centers") String[] qrCenter,
                                   @Part("scan_parameters.crop_offset") String[] cropOffset,
                                   @Part("location.latitude") String latitude,
                                   @Part("location.longitude") String longitude,
                                   @Part("location.positioning") String locPositioning);

    /**
     * Map form of the scan upload: keys become part names, a null key or value is rejected, and an
     * image entry needs the filename clause in its key to arrive as a file.
     */
    @POST("/api/v2/mobile/qa-sessions/{id}/phase/{pid}/scan/")
    @Multipart
    Call<NewQaAuthResult> sendScan(@Path("id") int id,
                                   @Path("pid") int pid,
                                   @Header("x-melletra-app") String appName,
                                   @Header("x-melletra-install-id") String instance,
                                   @Header("Authorization") String auth,
                                   @PartMap Map<String, RequestBody> params);

    /**
     * Submits a QA session with the printed quantity as a form field. The caller must pre-format
     * the value, and a null quantity sends an empty form.
     */
    @POST("/api/v2/mobile/qa-sessions/{id}/submit/")
    @FormUrlEncoded
    Call<Void> submitQaSession(@Path("id") int id,
                               @Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth,
                               @Field("printed_quantity") String printedQuantity);

    /**
     * Multipart verification of one scanned code, sent with its work order and scan metadata. The
     * trackingCode argument goes out as the extended_id part and customKeyword as custom_key. Null
     * parts are skipped, each array repeats per element, and the image part arrives as a file
     * named image.jpg.
     */
    @POST("api/v2/mobile/verify/2/")
    @Multipart
    Call<QaAuthResult> verify(@Header("x-melletra-app") String appName,
                              @Header("x-melletra-install-id") String instance,
                              @Header("Authorization") String auth,
                              @Part("workorder") String workOrder,
                              @Part("extended_id") String trackingCode,
                              @Part("custom_key") String customKeyword,
                              @Part("synchronized") String synchronosity,
                              @Part("blur_score") String blur,
                              @Part("production_stage") String productionStage,
                              @Part("mobile_scan_timestamp") String scanTimestamp,
                              @Part("mobile_app_version") String appVersion,
                              @Part("qr_patterns_centers") String[] qrCenter,
                              @Part("crop_offset") String[] cropOffset,
                              @Part("location.latitude") String latitude,
                              @Part("location.longitude") String longitude,
                              @Part("location.positioning") String locPositioning,
                              @Part("device.model") String model,
                              @Part("device.kernel") String kernel,
                              @Part("device.imei") String imei,
                              @Part("device.os") String os,
                              @Part("device.os_version") String osVersion,
                              @Part("image\"; filename=\"image.jpg") RequestBody imageData);

    /**
     * PartMap form of the verify upload. Keys become part names, and null keys or values are
     * rejected.
     */
    @POST("api/v2/mobile/verify/2/")
    @Multipart
    Call<QaAuthResult> verify(@Header("x-melletra-app") String appName,
                              @Header("x-melletra-install-id") String instance,
                              @Header("Authorization") String auth,
                              @PartMap Map<String, RequestBody> args);

    /**
     * Fixed-part verify upload with the headers taken from a map, under the same part rules.
     */
    @POST("api/v2/mobile/verify/2/")
    @Multipart
    Call<QaAuthResult> verify(@HeaderMap Map<String, String> headers,
                              @Part("workorder") String workOrder,
                              @Part("extended_id") String trackingCode,
                              @Part("custom_key") String customKeyword,
                              @Part("synchronized") String synchronosity,
                              @Part("blur_score") String blur,
                              @Part("production_stage") String productionStage,
                              @Part("mobile_scan_timestamp") String scanTimestamp,
                              @Part("mobile_app_version") String appVersion,
                              @Part("qr_patterns_centers") String[] qrCenter,
                              @Part("crop_offset") String[] cropOffset,
                              @Part("location.latitude") String latitude,
                              @Part("location.longitude") String longitude,
                              @Part("location.positioning") String locPositioning,
                              @Part("device.model") String model,
                              @Part("device.kernel") String kernel,
                              @Part("device.imei") String imei,
                              @Part("device.os") String os,
                              @Part("device.os_version") String osVersion,
                              @Part("image\"; filename=\"image.jpg") RequestBody imageData);

    /**
     * Verify upload with both headers and parts in maps, so the null rules of both map kinds
     * apply.
     */
    @POST("api/v2/mobile/verify/2/")
    @Multipart
    Call<QaAuthResult> verify(@HeaderMap Map<String, String> headers,
                              @PartMap Map<String, RequestBody> args);

    /**
     * Reads outlet data from a URL the caller supplies. An absolute URL bypasses the base URL, and
     * no app headers are declared.
     */
    @GET
    Call<OutletResponse> lookupOutlet(@Url String url);

    /**
     * Fetches from the caller's full or relative URL and parses the reply as IpLocation, again
     * with no declared headers.
     */
    @GET
    Call<IpLocation> getLocationViaIp(@Url String IpLocatorUrl);

    /**
     * Each filter and the ordering are optional strings. Nulls are omitted, so only the supplied
     * values reach the query, followed by any paging values.
     */
    @GET("api/v2/scm/tasks/")
    Call<PaginatedList<Task>> getScmTasks(@Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @Query("state") String state,
                                          @Query("created_at") String createdAt,
                                          @Query("reference") String reference,
                                          @Query("ordering") String ordering,
                                          @Query("limit") String limit,
                                          @Query("offset") String offset);

    /**
     * Same route as the listing, but as a form POST. The array expands into repeated fields, so
     * ids "3" and "8" send task_ids=3&task_ids=8. A null array sends an empty form, and the reply
     * is a bare list, not a page.
     */
    @POST("api/v2/scm/tasks/")
    @FormUrlEncoded
    Call<List<Task>> getScmTasks(@Header("x-melletra-app") String appName,
                                 @Header("x-melletra-install-id") String instance,
                                 @Header("Authorization") String auth,
                                 @Field("task_ids") String[] taskIds);

    /**
     * Reads one task by its int id.
     */
    @GET("api/v2/scm/tasks/{id}/")
    Call<Task> getScmTask(@Path("id") int taskId,
                          @Header("x-melletra-app") String appName,
                          @Header("x-melletra-install-id") String instance,
                          @Header("Authorization") String auth);

    /**
     * Returns the task groups as one page of the server's default size.
     */
    @GET("api/v2/scm/task-groups/")
    Call<PaginatedList<TaskGroup>> getScmTaskGroups(@Header("x-melletra-app") String appName,
                                                    @Header("x-melletra-install-id") String instance,
                                                    @Header("Authorization") String auth);

    /**
     * Addresses a group by a string reference, which is percent-encoded into the path with no
     * trailing slash after it.
     */
    @GET("api/v2/scm/task-groups/{ref}")
    Call<TaskGroup> getScmTaskGroup(@Path("ref") String taskGroupReference,
                                    @Header("x-melletra-app") String appName,
                                    @Header("x-melletra-install-id") String instance,
                                    @Header("Authorization") String auth);

    /**
     * Posts the upload object as the body and parses the reply as ScmUploadResponse.
     */
    @POST("api/v2/scm/upload/")
    Call<ScmUploadResponse> uploadScmData(@Header("x-melletra-app") String appName,
                                          @Header("x-melletra-install-id") String instance,
                                          @Header("Authorization") String auth,
                                          @Body ScmUploadData scmUploadData);

    /**
     * Map-header form of the upload with the same body and reply types.
     */
    @POST("api/v2/scm/upload/")
    Call<ScmUploadResponse> uploadScmData(@HeaderMap Map<String, String> headers,
                                          @Body ScmUploadData scmUploadData);

    /**
     * Bundle upload with Call<Void>, so only the status tells the caller whether it succeeded.
     */
    @POST("api/v2/scm/upload/bundle/")
    Call<Void> scmBundleUpload(@Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth,
                               @Body BundleUploadData bundleUploadData);

    @POST("api/v2/scm/upload/bundle/")
    Call<Void> scmBundleUpload(@HeaderMap Map<String, String> headers,
                               @Body BundleUploadData bundleUploadData);

    /**
     * Range upload that posts its data object and parses the reply as RangeUploadResponse.
     */
    @POST("api/v2/scm/upload/range/")
    Call<RangeUploadResponse> scmRangeUpload(@Header("x-melletra-app") String appName,
                                             @Header("x-melletra-install-id") String instance,
                                             @Header("Authorization") String auth,
                                             @Body RangeUploadData rangeUploadData);

    @POST("api/v2/scm/upload/range/")
    Call<RangeUploadResponse> scmRangeUpload(@HeaderMap Map<String, String> headers,
                                             @Body RangeUploadData rangeUploadData);

    /**
     * Posts the task data to the async upload route and parses the reply as
     * ScmUploadAsyncResponse. This route is declared only in the header-argument form.
     */
    @POST("api/v2/scm/upload/async/")
    Call<ScmUploadAsyncResponse> uploadScmTask(@Header("x-melletra-app") String appName,
                                               @Header("x-melletra-install-id") String instance,
                                               @Header("Authorization") String auth,
                                               @Body ScmUploadAsyncData data);

    /**
     * Sends the ScmBundle body with PATCH to the bundle id and parses the reply as
     * ShippingSubmitResult.
     */
    @PATCH("api/v2/mobile/bundles/{id}/")
    Call<ShippingSubmitResult> submitShipping(@Path("id") int id,
                                              @Header("x-melletra-app") String appName,
                                              @Header("x-melletra-install-id") String instance,
                                              @Header("Authorization") String auth,
                                              @Body ScmBundle data);

    @PATCH("api/v2/mobile/bundles/{id}/")
    Call<ShippingSubmitResult> submitShipping(@Path("id") int id,
                                              @HeaderMap Map<String, String> headers,
                                              @Body ScmBundle data);

    /**
     * Bundles can be filtered by work order. A null workorder, limit or offset is omitted from the
     * query.
     */
    @GET("api/v2/mobile/bundles/")
    Call<PaginatedList<Bundle>> getBundleList(@Header("x-melletra-app") String appName,
                                              @Header("x-melletra-install-id") String instance,
                                              @Header("Authorization") String auth,
                                              @Query("workorder") String workorder,
                                              @Query("limit") String limit,
                                              @Query("offset") String offset);

    @GET("api/v2/mobile/bundles/")
    Call<PaginatedList<Bundle>> getBundleList(@HeaderMap Map<String, String> headers,
                                              @Query("workorder") String workorder,
                                              @Query("limit") String limit,
                                              @Query("offset") String offset);

    /**
     * Reads one campaign by id.
     */
    @GET("api/v2/mobile/campaigns/{id}/")
    Call<Campaign> getCampaign(@Path("id") int id,
                               @Header("x-melletra-app") String appName,
                               @Header("x-melletra-install-id") String instance,
                               @Header("Authorization") String auth);

    @GET("api/v2/mobile/campaigns/{id}/")
    Call<Campaign> getCampaign(@Path("id") int id, @HeaderMap Map<String, String> headers);

    /**
     * Paged campaign list with optional limit and offset.
     */
    @GET("api/v2/mobile/campaigns/")
    Call<PaginatedList<Campaign>> getCampaigns(@Header("x-melletra-app") String appName,
                                               @Header("x-melletra-install-id") String instance,
                                               @Header("Authorization") String auth,
                                               @Query("limit") String limit,
                                               @Query("offset") String offset);

    @GET("api/v2/mobile/campaigns/")
    Call<PaginatedList<Campaign>> getCampaigns(@HeaderMap Map<String, String> headers,
                                               @Query("limit") String limit,
                                               @Query("offset") String offset);

    /**
     * Returns the campaign's fields as a bare list of ScmTag, not as a page.
     */
    @GET("api/v2/mobile/campaigns/{id}/scm-fields/")
    Call<List<ScmTag>> getCampaignScmFields(@Path("id") int id,
                                            @Header("x-melletra-app") String appName,
                                            @Header("x-melletra-install-id") String instance,
                                            @Header("Authorization") String auth);

    @GET("api/v2/mobile/campaigns/{id}/scm-fields/")
    Call<List<ScmTag>> getCampaignScmFields(@Path("id") int id,
                                            @HeaderMap Map<String, String> headers);

    /**
     * The campaign id is a primitive int, so it is always sent. For example, campaign 12 with null
     * paging and ordering gives ?campaign=12. The other three parameters are optional strings.
     */
    @GET("api/v2/mobile/products/")
    Call<PaginatedList<CampaignProduct>> getCampaignProducts(@Header("x-melletra-app") String appName,
                                                             @Header("x-melletra-install-id") String instance,
                                                             @Header("Authorization") String auth,
                                                             @Query("campaign") int campaignId,
                                                             @Query("limit") String limit,
                                                             @Query("offset") String offset,
                                                             @Query("ordering") String ordering);

    /**
     * Map-header form of the product listing; the campaign id is again required.
     */
    @GET("api/v2/mobile/products/")
    Call<PaginatedList<CampaignProduct>> getCampaignProducts(@HeaderMap Map<String, String> headers,
                                                             @Query("campaign") int campaignId,
                                                             @Query("limit") String limit,
                                                             @Query("offset") String offset,
                                                             @Query("ordering") String ordering);

}
