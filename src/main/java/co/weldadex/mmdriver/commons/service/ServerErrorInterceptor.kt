/*
 * Turns 500 and 503 responses into an error dialog on the main screen while still returning the
 * response unchanged. It tries the body as JSON in the current error format, then falls back to
 * the older format. It shows a fixed message when neither gives text or when the body is missing.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.commons.model.response.HttpErrorResponse
import co.weldadex.mmdriver.commons.model.response.OldHttpErrorResponse
import co.weldadex.mmdriver.commons.utils.JsonUtil
import co.weldadex.mmdriver.features.main.MainActivity
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class ServerErrorInterceptor : Interceptor {
    companion object {
        const val RESPONSE_BODY_NULL_ERR_MSG = "response body is null"
        const val UNKNOWN_RESPONSE_BODY = "unknown response body"
        const val UTF_8 = "UTF-8"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Only these two codes are inspected; every other status, including other 5xx codes,
        // passes through untouched.
        if (response.code() == 500 || response.code() == 503) {
            response.body()?.let { responseBody ->
                    responseBody.source().run {
                        request(Long.MAX_VALUE) // Buffer the entire body.
                        // Reading from a clone of the fully buffered bytes leaves the original
                        // body unconsumed, so the caller can still parse it afterward.
                        val bufferCopy = buffer().clone()
                        val bodyStr = bufferCopy.readString(Charset.forName(UTF_8))
                        val httpResp:HttpErrorResponse? = JsonUtil.fromJson(
                            bodyStr,
                            HttpErrorResponse::class.java
                        )

                        // A null parse result and a missing error.message both fall through to the
                        // older-format attempt.
                        val serverErrorMsg = httpResp?.error?.message

                        if (serverErrorMsg != null) {
                            MainActivity.instance?.showApiErrorDialog(serverErrorMsg)
                            // let and run are inline, so this return exits intercept itself and
                            // skips the older-format parse once a message has been shown.
                            return response
                        }

                        // Fall back to the older error format, which keeps the message under "data".
                        val oldHttpResp:OldHttpErrorResponse? = JsonUtil.fromJson(
                            bodyStr,
                            OldHttpErrorResponse::class.java
                        )

                        val oldServerErrorMsg = oldHttpResp?.data?.message

                        if (oldServerErrorMsg != null) {
                            MainActivity.instance?.showApiErrorDialog(oldServerErrorMsg)
                            return response
                        }

                        /* parsing failed */
                        MainActivity.instance?.showApiErrorDialog(UNKNOWN_RESPONSE_BODY)
                    }
            } ?: run { MainActivity.instance?.showApiErrorDialog(RESPONSE_BODY_NULL_ERR_MSG) }
        }

        return response
    }
}
