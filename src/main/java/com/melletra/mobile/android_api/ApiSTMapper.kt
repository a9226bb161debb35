/*
 * Turns a Retrofit call into a Resource. An IOException from the call becomes Error with code -1,
 * and a successful response becomes Success with a body that may be null. For any other response
 * the error body is parsed into ErrorContent. A code that KnownError.getExceptionType classifies
 * becomes SpecificError; anything else, including unparsable or empty bodies, becomes Error with
 * the HTTP status and the raw body text.
 */
package com.melletra.mobile.android_api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import retrofit2.Response

inline fun <T> resourceFromResponse(
    block: () -> Response<T>
): Resource<T> {
    val httpResponse = try {
        block()
    } catch (e: IOException) {
        //Network failure
        return Resource.Error(
            ErrorDataDto(
                -1,
                "Network Exception: ${(e.localizedMessage ?: "")}"
            )
        )
    }

    return if (httpResponse.isSuccessful) {
        Resource.Success(httpResponse.body())
    } else {
        // Declared outside the inner try so the raw text is still available to the fallback Error
        // after a parse failure.
        var errorBody = ""
        try {
            try {
                errorBody = httpResponse.errorBody()?.string() ?: ""
                val body = parseErrorBody(errorBody)
                val errorCode = body?.errorCode
                if (errorCode != null) {
                    val exceptionType = KnownError.getExceptionType(httpResponse.code(), errorCode)
                    // UNKNOWN_ERROR comes back for statuses outside 400 to 499 and for code "0";
                    // those cases fall through to the generic Error below.
                    if (exceptionType != OtherError.UNKNOWN_ERROR) {
                        return Resource.SpecificError(
                            SpecificErrorData(
                                exceptionType,
                                httpResponse.code(),
                                errorCode,
                                body!!.errorMessage
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                //Unable to parse json body or it's empty response
                e.printStackTrace()
            }

            return Resource.Error(
                ErrorDataDto(
                httpResponse.code(),
                errorBody
                )
            )
        } catch (e: IOException) {
            //Network failure
            return Resource.Error(
                ErrorDataDto(
                    -1,
                    "Network Exception: ${(e.localizedMessage ?: "")}"
                )
            )
        }
    }
}

fun parseErrorBody(error: String): ErrorContent? {
    return try {
        // Malformed JSON gives null rather than an exception.
        Gson().fromJson(error, ErrorContent::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}
