/*
 * Sends the app's server requests through the EnterpriseApi and ConsumerApi services, adding the
 * app tag, the install id and a JWT Authorization header. Most methods go through renewToken
 * first. renewToken reads the stored JWT's exp claim and, when the token expires soon, calls
 * refreshToken with an HttpHelperRenewTokenClosure. Otherwise it runs the real request at once.
 * Requests are enqueued with the caller's STECallback or NetworkCallback, so results arrive
 * asynchronously; a few methods return the Call unstarted instead. Header values, the base URL and
 * the API services are getters that are read again on each access, so a change to the stored
 * domain, token or user applies to the next request.
 */
package com.renvorio.android.enterprise.util

import android.util.Base64

import com.renvorio.android.enterprise.MainApplication
import com.renvorio.android.enterprise.common.http.STECallback
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper
import com.melletra.mobile.android_api.ApiManager
import com.melletra.mobile.android_api.EnterpriseApiManager
import com.melletra.mobile.android_api.NetworkCallback
import com.melletra.mobile.android_api.api.ConsumerApi
import com.melletra.mobile.android_api.api.EnterpriseApi
import com.melletra.mobile.android_api.model.QA.Campaign
import com.melletra.mobile.android_api.model.QA.CampaignProduct
import com.melletra.mobile.android_api.model.QA.CodeInfo
import com.melletra.mobile.android_api.model.QA.CodeLookupRequest
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse
import com.melletra.mobile.android_api.model.QA.DeviceData
import com.melletra.mobile.android_api.model.QA.IpLocation
import com.melletra.mobile.android_api.model.QA.Membership
import com.melletra.mobile.android_api.model.QA.OutletResponse
import com.melletra.mobile.android_api.model.QA.PaginatedList
import com.melletra.mobile.android_api.model.QA.RangeUploadData
import com.melletra.mobile.android_api.model.QA.RangeUploadResponse
import com.melletra.mobile.android_api.model.QA.ScmBundle
import com.melletra.mobile.android_api.model.QA.ScmTag
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncData
import com.melletra.mobile.android_api.model.QA.ScmUploadAsyncResponse
import com.melletra.mobile.android_api.model.QA.ScmUploadData
import com.melletra.mobile.android_api.model.QA.ScmUploadResponse
import com.melletra.mobile.android_api.model.QA.ShippingSubmitResult
import com.melletra.mobile.android_api.model.QA.Task
import com.melletra.mobile.android_api.model.QA.Team
import com.melletra.mobile.android_api.model.QA.TokenResult
import com.melletra.mobile.android_api.model.QA.User
import com.melletra.mobile.android_api.model.QA.VersionInfo
import com.melletra.mobile.android_api.model.QA.WorkOrder
import com.melletra.mobile.android_api.model.auth.AuthResult
import com.melletra.mobile.android_api.model.common.CodeRouteFactory
import com.melletra.mobile.android_api.model.common.PreCheckResult
import com.melletra.mobile.android_api.model.common.VersionCompatibilityResult
import com.melletra.mobile.android_sdk.def.MatcherResultBase

import java.net.URL

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

/**
 * Keeps no per-request state: every value a request needs comes from SharedPreferencesHelper or
 * MainApplication at the moment the getter runs. Separate instances therefore behave the same.
 */
class HttpHelper {

    /**
     * A custom getter, so each access calls SharedPreferencesHelper.getUuid() again rather than
     * caching the id; it is sent as the install-id header on nearly every request.
     */
    val headerXMelletraInstallId: String
        get() {
            val uuid = SharedPreferencesHelper.getUuid()
            return uuid
        }

    /**
     * Goes through appTag, which logs and inspects MainApplication.user on every access. The tag
     * can therefore change between two requests if the user or their role changes.
     */
    val headerXMelletraApp: String
        get() = appTag

    /**
     * Builds the header value from the "JWT " prefix plus the stored token. If getToken yields
     * null, Kotlin string concatenation produces "JWT null" rather than throwing.
     */
    private val headerToken: String
        get() = "JWT " + SharedPreferencesHelper.getToken()


    /**
     * Resolved from the stored domain on each access, so a domain change in
     * SharedPreferencesHelper takes effect on the next call without rebuilding HttpHelper.
     */
    private val enterpriseApi: EnterpriseApi
        get() = EnterpriseApiManager.getEnterpriseApi(SharedPreferencesHelper.getDomain())//base url

    /**
     * Uses the same stored domain as enterpriseApi, so consumer and enterprise requests always
     * target one host.
     */
    private val consumerApi: ConsumerApi
        get() = ApiManager.getConsumerApi(
            SharedPreferencesHelper.getDomain()
        )

    private val testApi: EnterpriseApi
        get() = EnterpriseApiManager.getEnterpriseApi("https://api.dev.service.example/")


    /**
     * A new HashMap is built on each access, holding the three header names from the companion
     * object. sendDeviceData and getStcData take this map instead of separate header arguments.
     */
    private val headerMap: Map<String, String>
        get() {
            val headerMap = HashMap<String, String>()
            headerMap[HEADER_PLATFORM_KEY] = headerXMelletraApp
            headerMap[HEADER_INSTALL_UUID] = headerXMelletraInstallId
            headerMap[HEADER_AUTHORIZATION] = headerToken
            return headerMap
        }

    private val TAG = "HttpHelper"

    fun cancel(tag: String) {

    }

    fun cancelAll() {

    }

    // true when the JWT expires between 5 seconds and 5 minutes from now
    private fun isTokenUpdateNeeded(): Boolean {
        // A missing token means there is nothing to renew, so renewToken then goes straight to the
        // request.
        val token = SharedPreferencesHelper.getToken() ?: return false

        // A JWT is header.payload.signature joined by dots; dropLastWhile strips trailing empty
        // pieces, and index 1 is the payload. Fewer than two pieces means the token is not a JWT,
        // and the result is false.
        val parts = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (parts.size < 2) return false
        val bytes = try {
            // The payload is base64url-encoded; swapping '-' and '_' for '+' and '/' turns it into
            // the standard alphabet that Base64.DEFAULT expects. Any decode failure returns false,
            // so no refresh is attempted.
            Base64.decode(parts[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        // Decodes the bytes with the platform default charset into the JSON claims text.
        val decoded = String(bytes)
        val exp: Long
        try {
            val obj = JSONObject(decoded)
            // A payload that is not JSON, or that lacks a numeric "exp", raises JSONException and
            // makes the method return false.
            exp = obj.getLong("exp")

        } catch (e: JSONException) {
            return false
        }

        val now = System.currentTimeMillis()
        // exp is in seconds and is scaled to milliseconds. For example, with now = 1_000_000 ms
        // and exp = 1_100 s, 1_100_000 lies in the window (1_005_000, 1_300_000], giving true. exp
        // = 1_004 s gives false, and so does any exp more than five minutes ahead.
        val needed = exp * 1000 > now + (5 * 1000L) && exp * 1000 <= now + (5 * 1000L * 60)

        return needed

    }



    /**
     * Runs through renewToken like the other calls, but sends the credentials with only the app
     * and install-id headers and no Authorization header.
     */
    fun login(userName: String, passwd: String, callback: STECallback<TokenResult>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.login(headerXMelletraApp,
                    headerXMelletraInstallId,
                    userName,
                    passwd).enqueue(callback)
            }
        })
    }

    fun validate2Fa(otp: String, callback: STECallback<TokenResult>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // headerToken is read inside onDone, so the request carries whatever token is
                // stored when onDone runs, not when validate2Fa was called.
                enterpriseApi.validate2FA(headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    otp).enqueue(callback)
            }
        })

    }

    fun getUserInfo(callback: STECallback<User?>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getUserInfo(headerXMelletraApp,
                    headerXMelletraInstallId, headerToken
                ).enqueue(callback)
            }
        })

    }


    /**
     * Logs before any renewal, then posts with the combined headerMap.
     */
    fun sendDeviceData(deviceData: DeviceData, callback: STECallback<DeviceData>) {
        Logger.d("postDeviceData()")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {

                enterpriseApi.sendDeviceData(headerMap, deviceData).enqueue(callback)
            }
        })

    }


    /**
     * limit and offset are strings passed straight through; the companion's DEFAULT_LIMIT and
     * DEFAULT_OFFSET fit this shape.
     */
    fun getCampaigns(limit: String, offset: String, callback: STECallback<PaginatedList<Campaign>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getCampaigns(headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    limit,
                    offset).enqueue(callback)
            }
        })

    }

    fun getCampaignProducts(limit: String, offset: String, campaignId: String, callback: STECallback<PaginatedList<CampaignProduct>>) {
        Logger.d("start to getCampaignBundles():: api/v2/mobile/products/")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // Integer.valueOf throws NumberFormatException for a non-numeric campaignId. That
                // happens inside onDone, so the callback is never invoked for such input.
                // DEFAULT_ORDERING ("name") fixes the sort.
                enterpriseApi.getCampaignProducts(headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    Integer.valueOf(campaignId)!!,
                    limit,
                    offset,
                    DEFAULT_ORDERING).enqueue(callback)
            }
        })

    }


    fun getMemberships(limit: String, offset: String, callback: STECallback<PaginatedList<Membership>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getMemberships(headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    limit, offset).enqueue(callback)

            }
        })

    }

    fun switchMembership(id: Int, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // The membership id goes first, ahead of the headers, matching the EnterpriseApi
                // parameter order; switch, remove and accept all follow this shape.
                enterpriseApi.switchMembership(id,
                    headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken).enqueue(callback)

            }
        })

    }

    fun removeMembership(id: Int, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.removeMembership(id,
                    headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken).enqueue(callback)

            }
        })

    }

    fun acceptMembership(id: Int, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.acceptMembership(id,
                    headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken).enqueue(callback)

            }
        })

    }

    fun getTeams(limit: String, offset: String, callback: STECallback<PaginatedList<Team>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getTeamInfo(headerXMelletraApp,
                    headerXMelletraInstallId, headerToken, limit, offset).enqueue(callback)

            }
        })

    }


    /**
     * getStcData and sendDeviceData are the two enterprise calls that take headerMap rather than
     * individual header arguments.
     */
    fun getStcData(productId: Int, callback: STECallback<ResponseBody>) {
        Logger.d("getStcData()")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getStcData(productId, headerMap).enqueue(callback)
            }
        })

    }

    fun getCampaign(id: String, callback: STECallback<Campaign>) {
        Logger.d("getCampaign()")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // A non-numeric id throws NumberFormatException inside onDone, before any request
                // is made.
                enterpriseApi.getCampaign(Integer.valueOf(id)!!,
                    headerXMelletraApp,
                    headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })

    }

    fun uploadRangeScan(rangeUploadData: RangeUploadData, callback: STECallback<RangeUploadResponse>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.scmRangeUpload(headerXMelletraApp, headerXMelletraInstallId, headerToken,
                    rangeUploadData).enqueue(callback)
            }
        })

    }

    /**
     * Calls the API directly instead of through renewToken, because renewToken itself calls this
     * method. The token is passed as given, without the "JWT " prefix that headerToken adds.
     */
    fun refreshToken(token: String, callback: STECallback<TokenResult>) {
        enterpriseApi.refreshToken(headerXMelletraApp, headerXMelletraInstallId, token)
            .enqueue(callback)
    }

    fun submitShipping(bundleID: String, scmBundle: ScmBundle, callback: STECallback<ShippingSubmitResult>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // bundleID must parse as an Int; otherwise onDone throws and the shipping data is
                // not sent.
                enterpriseApi.submitShipping(Integer.valueOf(bundleID)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken,
                    scmBundle).enqueue(callback)
            }
        })
    }

    fun getCampaignScmFields(campaignId: String, callback: STECallback<List<ScmTag>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getCampaignScmFields(Integer.valueOf(campaignId)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    /**
     * Returns the Call without enqueuing it and without renewToken; the caller runs it. The
     * headers are fixed when this method builds the Call.
     */
    fun getScmTasksUsingIds(vararg taskIds: String): Call<List<Task>> {
        Logger.d("getScmTasksUsingIds() with ids as below:")
        Logger.json(taskIds)
        return enterpriseApi.getScmTasks(
            headerXMelletraApp, headerXMelletraInstallId, headerToken, taskIds
        )
    }

    fun getWorkOrders(limit: String, offset: String, callback: STECallback<PaginatedList<WorkOrder>>) {
        Logger.d("getWorkOrders")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getWorkOrders(
                    headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    limit,
                    offset
                ).enqueue(callback)
            }
        })
    }

    fun submitQaWorkOrder(workOrderId: String, workOrderType: String, state: String, reference: String?, dueDate: String?,
                          codeApplication: String?, requestedQuantity: String, printedQuantity: String,
                          callback: STECallback<com.melletra.mobile.android_api.model.QA.WorkOrderResetSubmitResponse>) {
        Logger.d("submitQaWorkOrder")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // workOrderId.toInt() throws NumberFormatException for non-numeric input.
                // reference, dueDate and codeApplication may be null and are passed through as
                // they are.
                enterpriseApi.submitQaWorkOrder(
                    workOrderId.toInt(),
                    headerXMelletraApp,
                    headerXMelletraInstallId,
                    headerToken,
                    workOrderType,
                    state,
                    reference,
                    dueDate,
                    codeApplication,
                    requestedQuantity,
                    printedQuantity
                ).enqueue(callback)
            }
        })
    }

    //post data
    fun uploadScmDataForRxJava(scmUploadData: ScmUploadData): Call<ScmUploadResponse> {
        // Like getScmTasksUsingIds, this returns an unstarted Call and skips token renewal. The
        // token in the header is whatever is stored at this moment.
        Logger.d("uploadScmDataForRxJava()")
        return enterpriseApi.uploadScmData(
            headerXMelletraApp, headerXMelletraInstallId, headerToken, scmUploadData
        )
    }

    fun getScmCodeInfo(extendedID: String, callback: STECallback<CodeInfo>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getCodeInfo(
                    extendedID, headerXMelletraApp, headerXMelletraInstallId, headerToken
                ).enqueue(callback)
            }
        })
    }

    fun postCodeLookUp(uploadData: CodeLookupRequest, callback: STECallback<CodeLookupResponse>) {
        Logger.d("star to post  look-up, below is fetching data ")
        Logger.json(uploadData)
        // Skips renewToken and enqueues at once. The leading 1 is passed as the codeLookup call's
        // first argument.
        enterpriseApi.codeLookup(
            1, headerXMelletraApp, headerXMelletraInstallId, headerToken, uploadData
        ).enqueue(callback)
    }

    fun checkVersionCompatibility(version: String, callback: STECallback<VersionCompatibilityResult>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // Sends only the version string, with no app, install-id or Authorization headers,
                // even though it still waits for renewToken.
                enterpriseApi.checkApiVersionCompatibility(version).enqueue(callback)
            }
        })
    }

    fun checkAppVersion(url: String, callback: STECallback<VersionInfo>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // The caller supplies the full URL; the request carries no headers from this
                // class.
                enterpriseApi.checkAppVersionInfo(url).enqueue(callback)
            }
        })
    }

    fun getOutlets(url: String, callback: STECallback<OutletResponse>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // Same pattern as checkAppVersion: a caller-supplied URL, no headers, gated by
                // renewToken.
                enterpriseApi.lookupOutlet(url).enqueue(callback)
            }
        })
    }
    fun getLocationViaIp(callback: STECallback<IpLocation>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // The location request targets a fixed absolute URL instead of the stored domain.
                enterpriseApi.getLocationViaIp("https://ipinfo.io?token=YOUR_IPINFO_TOKEN").enqueue(callback)
            }
        })
    }

    //post data in a async method
    fun uploadScmDataAsync(scmUploadData: ScmUploadAsyncData): Call<ScmUploadAsyncResponse> {
        // Logs the header values and payload before returning the unstarted Call; no renewal is
        // done.
        Logger.d(headerXMelletraApp)
        Logger.d(headerXMelletraInstallId)
        Logger.json(scmUploadData)
        return enterpriseApi.uploadScmTask(
            headerXMelletraApp, headerXMelletraInstallId, headerToken, scmUploadData
        )
    }

    /**
     * Gate used by nearly every request. isTokenUpdateNeeded runs twice, once for the log and once
     * for the decision, and each run decodes the token again. Without a refresh, onDone runs
     * synchronously on the caller's thread. With a refresh, what happens next depends on
     * HttpHelperRenewTokenClosure.
     */
    fun renewToken(callback: TokenRenewalCallback) {
        Logger.d("is isTokenUpdateNeeded::" + isTokenUpdateNeeded())
        if (isTokenUpdateNeeded()) {
            val refreshToken = SharedPreferencesHelper.getToken()
            refreshToken(refreshToken, HttpHelperRenewTokenClosure(callback))
        } else {
            callback.onDone()
        }
    }

    /*
     * check if token should be updated and update automatically via callback
     * */
    fun updateTokenIfNeeded() {
        // Same check as renewToken but with no request to continue. The refresh is fire-and-forget
        // through HttpHelperUpdateTokenIfNeededClosure, and nothing happens when no refresh is
        // needed.
        if (isTokenUpdateNeeded()) {
            val refreshToken = SharedPreferencesHelper.getToken()
            refreshToken(refreshToken, HttpHelperUpdateTokenIfNeededClosure())
        }
    }
    fun getLocationFromWeb(callback: STECallback<IpLocation>) {
        // Same request as getLocationViaIp, but enqueued at once without going through renewToken.
        enterpriseApi.getLocationViaIp("https://ipinfo.io?token=YOUR_IPINFO_TOKEN").enqueue(callback)
    }

    fun getCustomPrefixes(callback: NetworkCallback<ResponseBody>) {
        Logger.d("---- start to updatePrefixUrls!!!")
        // The file name comes from environmentFromBaseUrl. For example, a stored domain on host
        // api.staging.service.example fetches ".../prefix/staging.json". A malformed domain throws
        // here before enqueue.
        consumerApi.getFromURL("https://downloads.service.example/mobile/prefix/" + environmentFromBaseUrl + ".json").enqueue(callback)
    }

    /**
     * Multipart parts go to the consumer API's authenticate call with the full header set once
     * renewToken lets it proceed.
     */
    fun postAuthCapture(request: Map<String, RequestBody>, callback: STECallback<AuthResult>) {
        Logger.d("---- postAuthCapture()")
        Logger.json(request)
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                consumerApi.authenticate(headerXMelletraApp, headerXMelletraInstallId, headerToken, request).enqueue(callback)
            }
        })
    }

    /**
     * Same header and renewal pattern as postAuthCapture, sent to the insufficient-quality
     * endpoint.
     */
    fun postInsufficientCapture(request: Map<String, RequestBody>, callback: STECallback<AuthResult>) {
        Logger.d("---- postInsufficientCapture()")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                consumerApi.sendInsufficientQualityCode(headerXMelletraApp, headerXMelletraInstallId, headerToken, request).enqueue(callback)
            }
        })
    }

    /**
     * Same pattern again, for captures the app reports as unsupported.
     */
    fun sendUnSupportedRequest(requestMap: Map<String, RequestBody>, callback: STECallback<AuthResult>) {
        Logger.d("---- sendUnSupportedRequest()")
        Logger.json(requestMap)
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                consumerApi.sendUnsupportedRequest(headerXMelletraApp, headerXMelletraInstallId, headerToken, requestMap).enqueue(callback)
            }
        })
    }

    /**
     * Unlike most calls, this skips renewToken and sends no Authorization header. Any exception,
     * including one from getCodeSpace or the device info lookup, is caught and printed, and the
     * callback is then never invoked.
     */
    fun sendGetPreCheckInfoRequest(matcherResult: MatcherResultBase, callback: STECallback<PreCheckResult>) {
        Logger.d("---- start to send pre-check::" + SharedPreferencesHelper.getDomain())

        try {
            val str = "headerXMelletraApp::" + this.headerXMelletraApp + "  headerXMelletraInstallId::" + this.headerXMelletraInstallId + "  matcherResult.input::" + matcherResult.codeId + "  getDeviceInfo::" + MelletraSystemUtils.getDeviceInfo().model
            Logger.d("--- current result")
            Logger.json(matcherResult)
            Logger.d(str)
            // The code space comes from the locally stored prefixes, so getCustomPrefixes must
            // have stored them for routing to use them.
            val codeSpace = getCodeSpace(matcherResult)
            Logger.d("code spage::$codeSpace")
            consumerApi.getPreCheck(headerXMelletraApp, headerXMelletraInstallId, matcherResult.codeId,
                codeSpace).enqueue(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes the matcher result through a CodeRouteFactory built from the prefix data stored by
     * SharedPreferencesHelper, then reads the codeSpace of the resulting payload.
     */
    fun getCodeSpace(mMatcherResult: MatcherResultBase): String {
        val customPrefixes = SharedPreferencesHelper.getPrefixesUrl()
        val codeRoute = CodeRouteFactory(customPrefixes)
        Logger.d("new method to get domain\n current str:" + mMatcherResult.input)
        Logger.json(codeRoute)
        // A null host is replaced with an empty string, so getPayload always receives a non-null
        // host.
        val routePayload = codeRoute.getPayload(mMatcherResult.input, mMatcherResult.host ?: "")
        Logger.d("---- final code route")
        Logger.json(routePayload)
        // When TextUtil.isEmpty reports the code space as empty, an empty string is returned
        // instead.
        return if (!TextUtil.isEmpty(routePayload.codeSpace)) routePayload.codeSpace else ""
    }

    /**
     * Maps the stored domain's host to an environment name. Only the three listed hosts are
     * recognized, and any other host also yields "prod".
     */
    private val environmentFromBaseUrl: String
        get() {
            val currentBaseURL = SharedPreferencesHelper.getDomain()
            Logger.d("current baseURL::$currentBaseURL")
            // URL() throws MalformedURLException if the stored domain is not an absolute URL. That
            // exception is not caught here and reaches the caller of getCustomPrefixes.
            val url = URL(currentBaseURL)
            val host = url.host
            return when (host) {
                "api.dev.service.example" -> "dev"
                "api.staging.service.example" -> "staging"
                "api.service.example" -> "prod"
                else -> "prod"
            }
        }

    /**
     * Starts at "st-qa" and switches to "st-inspect" only when MainApplication.user exists and has
     * a non-null role. Any exception during that lookup leaves "st-qa".
     */
    private val appTag: String
        get() {
            var appTag = "st-qa"
            try {
                val user = MainApplication.user
                if (user != null) {
                    if (user.role != null) {
                        appTag = "st-inspect"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Logger.d("current appTag::$appTag")
            return appTag
        }

    /**
     * Shared key names and defaults; only the header names and DEFAULT_ORDERING are used by the
     * requests in this class.
     */
    companion object {
        val EXTENDED_ID = "extended_id"
        val SYNCHRONIZED = "synchronized"
        val MOBILE_SCAN_TIMESTAMP = "mobile_scan_timestamp"
        val MOBILE_APP_VERSION = "mobile_app_version"

        val DEVICE_MODEL: String = "device.model"
        val DEVICE_KERNEL: String = "device.kernel"
        val DEVICE_OS: String = "device.os"
        val DEVICE_OS_VERSION: String = "device.os_version"

        /**
         * Header names used as the keys of headerMap; the methods that pass headers one by one
         * rely on EnterpriseApi to name them.
         */
        val HEADER_PLATFORM_KEY: String = "x-melletra-app"
        val HEADER_INSTALL_UUID = "x-melletra-install-id"
        val HEADER_AUTHORIZATION = "Authorization"


        val APP_ROLE = "app_role"
        val APP_PLATFORM = "app_platform"
        val BRAND: String = "brand"

        val QA_STATE = "qa_state"



        /**
         * Kept as strings because the paged methods take limit and offset as String.
         */
        val DEFAULT_LIMIT = "100"
        val DEFAULT_OFFSET = "0"
        val DEFAULT_ORDERING = "name"

        private val OS = "android"


    }

    // region Calibration and the old login (the older calibration screens and models, and ForgotPasswordActivity, call these; their
    // endpoints are EnterpriseApi's mobile/calibration/ ones). Written as the methods above.

    fun createNewSession(sessionCreator: com.melletra.mobile.android_api.model.QA.CalibrationSession.SessionCreator, callback: STECallback<com.melletra.mobile.android_api.model.QA.CalibrationSession.SessionCreationResult>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // The calibration methods below repeat the same renewToken-then-enqueue shape,
                // with ids placed first where the endpoint path needs them.
                enterpriseApi.createCalibrationSession(headerXMelletraApp, headerXMelletraInstallId, headerToken, sessionCreator).enqueue(callback)
            }
        })
    }

    fun getSubstrateForEquipmentId(equipmentId: Int, substrateId: Int, callback: STECallback<com.melletra.mobile.android_api.model.QA.Substrate>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getEquipmentSubstrate(equipmentId, substrateId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun cancelExistingSession(sessionId: Int, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.cancelSession(sessionId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun getSessionScanStatusById(sessionId: Int, callback: STECallback<com.melletra.mobile.android_api.model.QA.CodeStatusPS2>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getSessionStatus(sessionId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun submitSession(sessionId: Int, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.submitSession(sessionId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun getSessionInfoById(sessionId: Int, callback: STECallback<com.melletra.mobile.android_api.model.QA.CalibrationSession>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getCalibrationSession(sessionId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun getPSCodeInfo(request: com.melletra.mobile.android_api.model.QA.CodeInfoPS.Request, callback: STECallback<com.melletra.mobile.android_api.model.QA.CodeInfoPS>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getCalibrationCodeInfo(headerXMelletraApp, headerXMelletraInstallId, headerToken, request).enqueue(callback)
            }
        })
    }

    fun getSubstratesForPs(proofsheetId: Int, callback: STECallback<List<com.melletra.mobile.android_api.model.QA.Substrate>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getProofsheetSubstrates(proofsheetId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    /** The sessions of an equipment and substrate; the endpoint filters but does not page (page and limit go unused). */
    fun getCalibSessions(equipmentId: Int, substrateId: Int, page: Int, limit: Int, callback: STECallback<com.melletra.mobile.android_api.model.QA.PaginatedList<com.melletra.mobile.android_api.model.QA.CalibrationSession>>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // Two nulls fill the first filter arguments, then substrateId and equipmentId
                // follow as strings in that order. The order must match the getCalibrationSessions
                // signature, or the filters swap.
                enterpriseApi.getCalibrationSessions(headerXMelletraApp, headerXMelletraInstallId, headerToken,
                    null, null, substrateId.toString(), equipmentId.toString()).enqueue(callback)
            }
        })
    }

    fun getEquipmentInfo(equipmentId: Int, callback: STECallback<com.melletra.mobile.android_api.model.QA.CalibEquipment>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.getEquipment(equipmentId, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    fun postCalibrationCapture(request: Map<String, RequestBody>, callback: STECallback<com.melletra.mobile.android_api.model.QA.CaptureResult2>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.postCalibCapture(headerXMelletraApp, headerXMelletraInstallId, headerToken, request).enqueue(callback)
            }
        })
    }

    /** The old login's "forgot password" (ForgotPasswordActivity): the server mails a reset link. */
    fun resetPassword(email: String, callback: STECallback<com.melletra.mobile.android_api.model.QA.MessageResult>) {
        // Enqueued at once without renewToken and without an Authorization header; only the app
        // and install-id headers go with the email.
        enterpriseApi.resetPassword(headerXMelletraApp, headerXMelletraInstallId, email).enqueue(callback)
    }

    // endregion

    // region The older QA scanning screens (QaRepo: the production and finishing QA presenters); EnterpriseApi's
    // mobile/workorders/{id}/ endpoints. Written as the methods above.

    fun getCodesStatus(workOrderId: String, params: Map<String, String>, callback: STECallback<com.melletra.mobile.android_api.model.QA.CodesStatus>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // workOrderId must parse as an Int; params are forwarded unchanged as the query
                // map.
                enterpriseApi.getCodesStatus(Integer.valueOf(workOrderId)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken, params).enqueue(callback)
            }
        })
    }

    fun resetScans(workOrderId: String, qaState: String, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // qaState is sent as a string here, while postQaState sends it as an Int.
                enterpriseApi.resetScans(Integer.valueOf(workOrderId)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken, qaState).enqueue(callback)
            }
        })
    }

    /** A QA capture is verified as any capture (`api/v2/mobile/verify/2/`); the parts name the work order and its stage. */
    fun postQACapture(request: Map<String, RequestBody>, callback: STECallback<com.melletra.mobile.android_api.model.QA.QaAuthResult>) {
        Logger.d("---- postQACapture()")
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // Goes to enterpriseApi.verify rather than the consumer API that postAuthCapture
                // uses, though the multipart map is passed the same way.
                enterpriseApi.verify(headerXMelletraApp, headerXMelletraInstallId, headerToken, request).enqueue(callback)
            }
        })
    }

    fun postQaState(workOrderId: String, qaState: Int, quantity: Int?, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                // quantity may be null and is passed through unchanged; a non-numeric workOrderId
                // throws inside onDone.
                enterpriseApi.updateQaState(Integer.valueOf(workOrderId)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken, qaState, quantity).enqueue(callback)
            }
        })
    }

    fun updateTolerances(workOrderId: String, callback: STECallback<Void>) {
        renewToken(object : TokenRenewalCallback {
            override fun onDone() {
                enterpriseApi.updateTolerances(Integer.valueOf(workOrderId)!!, headerXMelletraApp, headerXMelletraInstallId, headerToken).enqueue(callback)
            }
        })
    }

    // endregion
}
