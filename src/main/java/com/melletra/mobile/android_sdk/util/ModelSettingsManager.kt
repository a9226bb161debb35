/*
 * Holds per-device capture and scanning parameters and loads them from a remote JSON list of
 * device entries. Every value getter refuses to answer until setup has run. getSetting decides
 * whether a fetch is needed, and fetchList downloads the list for the environment on a background
 * coroutine. getFileContentAsString flattens the response body, findParams picks the entry whose
 * regex matches the device model, and saveParams copies it into the fields and marks setup done.
 * One ReentrantLock guards the setup flags and the saved values, and getAsJsonString and fromJson
 * round-trip the object through Gson.
 */
package com.melletra.mobile.android_sdk.util

import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melletra.mobile.android_sdk.def.AuthSupportMode
import com.melletra.mobile.android_sdk.def.CameraApiVersion
import com.melletra.mobile.android_sdk.def.QASupportMode
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

class ModelSettingsManager {

    // Capture and model parameters
    private var minCaptureRes = 1400f
    /**
     * These defaults are overwritten by saveParams, and the getters throw until setup is done, so
     * callers normally see only fetched or restored values.
     */
    private var maxCaptureRes = 2000f
    private var qrBlurThresh = 90
    private var markerBlurThresh = 90
    private var enforcedCameraApi = CameraApiVersion.NONE
    private var desiredCameraId: String? = null
    private var isZoomConsistent = false
    private var desiredPhysicalCameraId: String? = null
    private var qaSupportMode = QASupportMode.NONE
    private var authSupportMode = AuthSupportMode.NONE

    /**
     * Serialized under the key isSetup, so a copy restored by fromJson keeps its setup state and
     * passes checkSetup without a new fetch.
     */
    @SerializedName("isSetup")
    private var isSetupDone = false

    /**
     * Transient, so a restored copy never starts out believing a fetch is in flight; it is set and
     * cleared only under the lock by getSetting and the fetch callbacks.
     */
    @Transient
    internal var isSettingUp = false
    /**
     * Environment name of the last successful fetch, which getSetting compares with the name
     * derived from the requested host; it keeps its initial value until the first success.
     */
    internal var environement = ""
    private var usesDummyOutput = false

    /**
     * Guards isSetupDone, isSettingUp, environement and the bulk update in saveParams; being
     * transient, Gson neither writes nor reads it.
     */
    @Transient
    private val lock = ReentrantLock()

    /**
     * Throws IllegalStateException unless saveParams has run or a restored JSON copy carried
     * isSetup as true; each value getter calls it first.
     */
    private fun checkSetup() {
        if (!lock.withLock { isSetupDone })
            throw IllegalStateException("The model settings have not been setup yet, please call the setup function")
    }

    /**
     * Lock-protected read of the setup flag; unlike the value getters it never throws.
     */
    val isSetup: Boolean
        get() = lock.withLock { isSetupDone }

    fun getMinCaptureRes(): Float {
        checkSetup()
        return minCaptureRes
    }

    fun getMaxCaptureRes(): Float {
        checkSetup()
        return maxCaptureRes
    }

    fun getQrBlurThresh(): Int {
        checkSetup()
        return qrBlurThresh
    }

    fun getMarkerBlurThresh(): Int {
        checkSetup()
        return markerBlurThresh
    }

    fun getUsesDummyOutput(): Boolean {
        checkSetup()
        return usesDummyOutput
    }

    fun getEnforcedCameraApi(): CameraApiVersion {
        checkSetup()
        return enforcedCameraApi
    }

    fun getDesiredCameraId(): String? {
        checkSetup()
        return desiredCameraId
    }

    fun getDesiredPhysicalCameraId(): String? {
        checkSetup()
        return desiredPhysicalCameraId
    }

    fun isZoomConsistent(): Boolean {
        checkSetup()
        return isZoomConsistent
    }

    fun getQaSupportMode(): QASupportMode {
        checkSetup()
        return qaSupportMode
    }

    fun getAuthSupportMode(): AuthSupportMode {
        checkSetup()
        return authSupportMode
    }

    /**
     * Error codes passed here: -1 for a transport failure, -2 when setup is already running, -3
     * for a parse or error-body failure, otherwise the HTTP status of an unsuccessful response.
     */
    interface Callback {
        fun onSuccess()
        fun onError(errorCode: Int, errorMessage: String)
    }

    /**
     * Shape of the downloaded list; findParams scans devices in order, and format is parsed but
     * never read in this class.
     */
    data class ModelsSettings(val format: Int, @SerializedName("devices") val devices: List<ModelSettings>) {

        class ModelSettings(val description: String, @SerializedName("model_regex") val modelRegex: String,
                            @SerializedName("scan_settings") val scanSettings: ScanSettings)

        /**
         * Copied field by field into the manager by saveParams; findParams returns a no-argument
         * instance when no device regex matches.
         */
        class ScanSettings(@SerializedName("min_capture_res") val minCaptureRes: Float = 1400f,
                           @SerializedName("max_capture_res") val maxCaptureRes: Float = 2000f,
                           @SerializedName("qr_blur") val qrBlurThresh: Int = 90,
                           @SerializedName("marker_blur") val markerBlurThresh: Int = 90,
                           @SerializedName("uses_dummy_output") val useDummyOutput: Boolean = false,
                           @SerializedName("enforced_camera_api") val enforcedCameraApi: CameraApiVersion = CameraApiVersion.NONE,
                           @SerializedName("desired_camera_id") val desiredCameraId: String? = null,
                           @SerializedName("desired_physical_camera_id") val desiredPhysicalCameraId: String? = null,
                           @SerializedName("auth_support_status") val supportedMode: AuthSupportMode = AuthSupportMode.NONE,
                           @SerializedName("is_zoom_consistent") val isZoomConsistent: Boolean = true,
                           @SerializedName("qa_support_status") val qaSupportMode: QASupportMode = QASupportMode.NONE)
    }

    // Core
    fun getAsJsonString(): String {
        // Writes every non-transient field, including isSetup and environement, so fromJson can
        // rebuild a manager that is already usable.
        val gson = Gson()
        return gson.toJson(this)
    }

    fun getSetting(baseUrl: String, callback: Callback) {
        // toHttpUrl throws IllegalArgumentException on a malformed URL, before any state changes.
        val url = baseUrl.toHttpUrl()
        getSetting(url, callback)
    }

    /**
     * Under the lock, a manager already set up for the same environment reports success at once;
     * otherwise it starts one fetch, or reports -2 if one is running. Example: set up for dev,
     * then called with the staging host, so the names differ and a new fetch starts. These
     * immediate callbacks run on the caller's thread while the lock is held.
     */
    fun getSetting(baseUrl: HttpUrl, callback: Callback) {
        lock.withLock {
            if (!isSetupDone || getEnvironment(baseUrl.host) != environement) {
                if (!isSettingUp) {
                    // Set before fetchList returns, so a concurrent second call gets -2 instead of
                    // a duplicate download.
                    isSettingUp = true
                    fetchList(baseUrl, callback)
                } else {
                    callback.onError(-2, "The setup is already ongoing")
                }
            } else {
                callback.onSuccess()
            }
        }

    }

    private fun fetchList(baseUrl: HttpUrl, callback: Callback) {

        CoroutineScope(Dispatchers.IO + Job()).launch {
            // Any host other than loopback is replaced by the fixed storage host, so for those
            // hosts the environment name alone selects the file.
            val url = if (baseUrl.host != "127.0.0.1") "https://s3-eu-west-1.amazonaws.com/".toHttpUrl() else baseUrl
            val retrofitClient = Retrofit.Builder()
                .baseUrl(url)
                .build()
            val service = retrofitClient.create(ModelService::class.java)
            // Fills the {env} segment of getList; unknown hosts fall back to prod.
            val env = getEnvironment(baseUrl.host)
            val call = service.getList(env)
            // enqueue returns immediately; the result arrives later through onResponse or
            // onFailure.
            call.enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Cleared before parsing, so a later getSetting can retry whatever this
                    // attempt's outcome.
                    lock.withLock { isSettingUp = false }
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            val scanParams = findParams(getFileContentAsString(body))
                            if (scanParams != null) {
                                // saveParams sets isSetupDone, and only then is environement
                                // recorded, so a later getSetting for the same environment
                                // short-circuits to onSuccess.
                                saveParams(scanParams)
                                lock.withLock { environement = env }
                                callback.onSuccess()
                            } else {
                                callback.onError(-3, "Parsing Error")
                            }
                        }
                    } else {
                        try {
                            // Decodes the error body as UTF-8; if reading it throws, -3 is
                            // reported instead of the status code.
                            val errorMessage = response.errorBody()?.bytes()?.let { String(it, StandardCharsets.UTF_8) } ?: ""
                            callback.onError(response.code(), errorMessage)
                        } catch (e: Exception) {
                            callback.onError(-3, e.localizedMessage ?: "")
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    lock.withLock { isSettingUp = false }
                    callback.onError(-1, "Network Exception: ${t.localizedMessage?.let { it } ?: ""}")
                }
            })
        }

    }

    /**
     * Reads the body line by line and joins the lines with no separators, which JSON tolerates. An
     * IOException during the read is printed, and whatever was read so far is returned. The
     * finally block closes the stream, and the final trim strips leading and trailing spaces and
     * control characters.
     */
    internal fun getFileContentAsString(body: ResponseBody): String {
        val sb = StringBuilder()
        var line: String?
        var stream: InputStream? = null
        try {
            stream = body.byteStream()
            val reader = BufferedReader(InputStreamReader(stream!!))
            while (true) {
                line = reader.readLine()
                if (line == null) break
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (stream != null) {
                    stream.close()
                    stream = null
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return sb.toString().trim { it <= ' ' }
    }

    /**
     * Returns the settings of the first device whose model_regex fully matches the stripped model,
     * because matches() needs the whole string. Example: regex AB-12.* against model AB-1234
     * matches, while AB-12 against AB-1234 does not. With no match it returns defaults; with a
     * missing devices array, bad JSON or an invalid regex it returns null.
     */
    internal fun findParams(jsonString: String): ModelsSettings.ScanSettings? {
        try {
            val myModel = strippedModel()
            val jsonConfigs = Gson().fromJson(jsonString, ModelsSettings::class.java)

            val devices = jsonConfigs.devices
            if (devices != null) {

                // Loop over the devices
                for (device in devices) {

                    // Match the device
                    val p = Pattern.compile(device.modelRegex)
                    var m = p.matcher(myModel)
                    if (m.matches()) {
                        //we have a match !
                        return device.scanSettings
                    }

                }
                return ModelsSettings.ScanSettings()
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Copies all eleven values and sets isSetupDone last, in one locked block, so a reader of
     * isSetup never sees the flag true before the values are written.
     */
    internal fun saveParams(scanParams: ModelsSettings.ScanSettings) {
        lock.withLock {
            minCaptureRes = scanParams.minCaptureRes
            maxCaptureRes = scanParams.maxCaptureRes
            qrBlurThresh = scanParams.qrBlurThresh
            markerBlurThresh = scanParams.markerBlurThresh
            usesDummyOutput = scanParams.useDummyOutput
            enforcedCameraApi = scanParams.enforcedCameraApi
            desiredCameraId = scanParams.desiredCameraId
            desiredPhysicalCameraId = scanParams.desiredPhysicalCameraId
            authSupportMode = scanParams.supportedMode
            isZoomConsistent = scanParams.isZoomConsistent
            qaSupportMode = scanParams.qaSupportMode

            isSetupDone = true
        }
    }

    /**
     * Removes every occurrence of the fixed prefix literal from Build.MODEL before the device
     * regexes are matched.
     */
    private fun strippedModel(): String {
        val myModel = Build.MODEL
        return if (myModel.contains("SAMSUNG-")) myModel.replace("SAMSUNG-", "") else myModel
    }

    companion object {

        /**
         * Rebuilds a manager from getAsJsonString output; Gson calls the no-argument constructor,
         * so the transient lock is created fresh, and a copy saved after setup passes checkSetup
         * at once.
         */
        fun fromJson(json: String): ModelSettingsManager {
            val gson = Gson()
            return gson.fromJson(json, ModelSettingsManager::class.java)
        }
    }

    /**
     * getList resolves its relative path against the base URL chosen in fetchList, with env
     * inserted into the file name.
     */
    private interface ModelService {
        @GET
        fun getFromUrl(@Url url: String): Call<ResponseBody>

        @GET("dl.vendor.example/mobile/compat/android/{env}.json")
        fun getList(@Path("env") env: String): Call<ResponseBody>
    }

    /**
     * Maps the three known API hosts to environment names; any other host, loopback included,
     * yields prod.
     */
    internal fun getEnvironment(host: String): String {
        return when (host) {
            "api.vendor.example" -> "prod"
            "api.dev.vendor.example" -> "dev"
            "api.staging.vendor.example" -> "staging"
            else -> "prod"
        }
    }
}
