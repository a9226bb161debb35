/*
 * Turns failed network and upload events into text and reports some of them to Sentry through
 * SentryUtil and to Firebase Crashlytics. Each capture method builds a message from the fixed
 * prefixes plus its inputs and passes it, with a status code, to uploadErrorInfo, which decides
 * whether anything is reported.
 */
package com.renvorio.android.enterprise.common;

import com.renvorio.android.enterprise.util.NetworkUtils;
import com.renvorio.android.enterprise.util.SentryUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData;
import com.melletra.mobile.android_api.model.QA.ScmUploadData;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkLog {

    static String prefix_scm_data = "Scm Data: ";
    static String prefix_error_msg = "\n Error Cause: ";
    static String prefix_response_code = "Response Code: ";
    static String prefix_response_body = "\n Response Body: ";
    static String prefix_request_body = "\n Request Body: ";
    static String prefix_quicktag_url = "QuickTag Url: ";


    public static void uploadErrorInfo(String error, int errorCode) {

        // Only 404 and codes of 500 or more are reported. For example, 404 and 503 are sent, while
        // 400 or 401 are dropped without any trace.
        if (errorCode == 404 || errorCode>=500)
        {
            SentryUtil.captureException(error);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(error));
        }


    }


    public static void captureNetworkFailure(Call call, Response response, String errorMsg) {
        String eb = call.request().toString();


        // The code checked is the HTTP status of the response, not any code found inside errorMsg.
        uploadErrorInfo(prefix_response_code + response.code() + prefix_response_body +
                errorMsg + prefix_request_body +
                eb,response.code());
    }


    public static void captureScmError(ScmUploadData scmData, Response response, String errorMsg) {
        String scmDataStr = NetworkUtils.getGson().toJson(scmData);

        uploadErrorInfo(prefix_scm_data + scmDataStr + prefix_error_msg + errorMsg,response.code());
    }

    public static void captureScmErrorType2(ScmUploadAsyncData scmData, Response response, String errorMsg) {
        String scmDataStr = NetworkUtils.getGson().toJson(scmData);

        uploadErrorInfo(prefix_scm_data + scmDataStr + prefix_error_msg + errorMsg,response.code());
    }

    public static void captureQuickTagError(String quickTagUrl) {
        // The fixed code 999 is at least 500, so every QuickTag error passes the filter.
        uploadErrorInfo(prefix_quicktag_url + quickTagUrl,999);
    }

}
