/*
 * Runs the two-factor setup screen from data held in LoginSharedViewModel. setupSecretAndQR shows
 * the secret and a QR code. verifyOtpAndGetUser exchanges the secret, the entered code and the
 * temporary token for a token, saves it, loads the user into the shared view model and fires
 * finishSetup. All screen output goes through LiveData, with one-shot actions wrapped in Event,
 * and failures become a common dialog or an input error.
 */
package com.melletra.mobile.login.ui.setup

import android.graphics.Bitmap
import android.graphics.Color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.melletra.mobile.android_api.Resource
import com.melletra.mobile.common.def.CommonNetworkDialogTypes
import com.melletra.mobile.common.def.ProgressEvent
import com.melletra.mobile.common.utils.Event
import com.melletra.mobile.login.domain.repository.LoginRepositoryDomain
import com.melletra.mobile.login.ui.LoginSharedViewModel
import com.melletra.mobile.login.utils.DataUtil

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class Setup2FAViewModel constructor(
    private val sharedViewModel: LoginSharedViewModel, private val loginRepository: LoginRepositoryDomain
) : ViewModel() {

    private val _secretKey = MutableLiveData<String>()
    /**
     * _secretKey keeps the raw secret, and observers of secretKey get the spaced text, because the
     * formatting runs inside map.
     */
    val secretKey: LiveData<String> = _secretKey.map { formatSecret(it) }

    private val _qrImage = MutableLiveData<Bitmap>()
    val qrImage: LiveData<Bitmap> = _qrImage

    private val _showCommonDialog = MutableLiveData<Event<CommonNetworkDialogTypes>>()
    val showCommonDialog: LiveData<Event<CommonNetworkDialogTypes>> = _showCommonDialog

    private val _progressEvent = MutableLiveData<Event<ProgressEvent>>()
    val progressEvent: LiveData<Event<ProgressEvent>> = _progressEvent

    private val _finishSetup = MutableLiveData<Event<Unit>>()
    val finishSetup: LiveData<Event<Unit>> = _finishSetup

    private val _showDialog = MutableLiveData<Event<String>>()
    val showDialog: LiveData<Event<String>> = _showDialog

    private val _inputError = MutableLiveData<String>()
    val inputError: LiveData<String> = _inputError

    // Splits the secret into groups of four characters for display
    private fun formatSecret(input: String): String {
        val result = StringBuilder()
        for (index in input.indices) {
            // A space goes before every fourth character except the first, so ABCDEFGHIJ becomes
            // ABCD EFGH IJ, and empty input gives an empty string.
            if (index % 4 == 0 && index != 0)
                result.append(" ")
            result.append(input[index])
        }
        return result.toString()
    }

    /**
     * Does nothing unless both otpData.key and tempToken are set. Once the progress indicator is
     * shown, every exit path after that hides it again.
     */
    fun verifyOtpAndGetUser(otpToken: String) {
        viewModelScope.launch {
            sharedViewModel.otpData?.key?.let { secret ->
                sharedViewModel.tempToken?.let {
                    _progressEvent.value = Event(ProgressEvent.SHOW_COMMON_PROGRESS)
                    // A Success with a null token skips setToken but still goes on to the user
                    // request, and Loading does the same.
                    when (val result = loginRepository.getTokenAfter2FASetup(secret, otpToken, it)) {
                        is Resource.Success -> result.data?.token?.let { token ->
                            loginRepository.setToken(token)
                        }
                        is Resource.SpecificError -> {
                            _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                            manageSpecificErrorResponse()
                            // Returning from the whole coroutine keeps the user request from
                            // running after a failed token exchange.
                            return@launch
                        }
                        is Resource.Error -> {
                            _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                            result.errorData?.let { error ->
                                manageErrorResponse(error.code, error.errorMessage)
                            }
                            return@launch
                        }
                        is Resource.Loading -> {}
                    }
                    // This call runs only after the token step, and the progress indicator is
                    // hidden as soon as it returns, whatever the outcome.
                    val result = loginRepository.getUser2()
                    _progressEvent.value = Event(ProgressEvent.HIDE_COMMON_PROGRESS)
                    when (result) {
                        is Resource.Success -> result.data?.let {
                            sharedViewModel.user = DataUtil.makeUser(it)
                            _finishSetup.value = Event(Unit)
                        }
                        is Resource.Error -> result.errorData?.let { error ->
                            manageErrorResponse(error.code, error.errorMessage)
                        }
                        is Resource.SpecificError -> manageSpecificErrorResponse()
                        is Resource.Loading -> {}
                    }
                }
            }
        }
    }

    /**
     * Shows otpData.secret and a QR code of otpData.url, and with no otpData neither LiveData is
     * set. Verification sends otpData.key, not this secret.
     */
    fun setupSecretAndQR() {
        sharedViewModel.otpData?.let {
            _secretKey.value = it.secret
            _qrImage.value = makeQrImage(it.url)
        }
    }

    private fun makeQrImage(text: String): Bitmap {
        // createBitmap reads the matrix's own width and height instead of assuming 200 by 200.
        val bitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return bitMatrix.createBitmap()
    }

    /**
     * Fills a row-major array at index y * width + x, black for set modules and white otherwise. A
     * 200 by 200 matrix gives 40000 ints, copied with one setPixels call using stride width.
     */
    private fun BitMatrix.createBitmap(): Bitmap {
        val width = width
        val height = height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] =
                    if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    private fun manageSpecificErrorResponse() {
        _showCommonDialog.value = Event(CommonNetworkDialogTypes.ST_API_BLOCKING_ISSUE)
    }

    /**
     * Code -1 opens the network-issue dialog, 400 puts the parsed message under the input, 401
     * opens the logout dialog, and any other code opens the generic error dialog.
     */
    private fun manageErrorResponse(statusCode: Int, message: String) {
        when (statusCode) {
            -1 -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.NETWORK_ISSUE)
            400 -> _inputError.value = extractErrorMessage(message)
            401 -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.LOGOUT)
            else -> _showCommonDialog.value = Event(CommonNetworkDialogTypes.ERROR)
        }
    }

    /**
     * Returns the first array element under the first name from names(), so {"otp":["Invalid
     * code"]} gives Invalid code. Non-JSON text, an empty object or a non-array value falls back
     * to the raw message.
     */
    private fun extractErrorMessage(message: String): String {
        try {
            val jsonObject = JSONObject(message)
            val keys = jsonObject.names()
            if (keys != null && keys.length() > 0) {
                val firstKey = keys[0] as String
                return jsonObject.getJSONArray(firstKey)[0] as String
            }
        } catch (ignore: JSONException) {
        }
        return message
    }
}
