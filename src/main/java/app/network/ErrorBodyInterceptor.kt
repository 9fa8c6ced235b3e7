/*
 * Inspects 500 and 503 responses and shows a message through MainActivity, if one is registered,
 * without changing the response. It reads the body from a cloned buffer, then tries the
 * HttpErrorResponse shape (error.message) and then the OldHttpErrorResponse shape (data.message),
 * stopping at the first message found. If neither yields a message it shows a fixed fallback text.
 * Other status codes pass through untouched.
 */
package app.network

import app.monitoring.CrashReporter
import app.util.ResultKt
import co.weldadex.mmdriver.commons.model.response.HttpErrorResponse
import co.weldadex.mmdriver.commons.model.response.OldHttpErrorResponse
import co.weldadex.mmdriver.features.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset

class ErrorBodyInterceptor(private val reporter: CrashReporter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        when (response.code) {
            500, 503 -> {
                val body = response.body
                if (body != null) {
                    val source = body.source()
                    // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone of
                    // that buffer leaves the original bytes in place, so downstream converters can
                    // still read the body.
                    source.request(Long.MAX_VALUE)
                    val peekedBody = source.buffer()

                    val responseBodyString = peekedBody.clone().readString(Charset.forName("UTF-8"))

                    try {
                        val errorResponse: HttpErrorResponse? = try {
                            // The Gson instance in ResultKt is shared and created lazily on first
                            // use by either parse attempt.
                            if (ResultKt.gson == null) {
                                ResultKt.gson = GsonBuilder().create()
                            }
                            // Malformed JSON is caught and turned into null, so the older format
                            // below is still tried. Well-formed JSON without an error message also
                            // falls through to it.
                            ResultKt.gson!!.fromJson(responseBodyString, HttpErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        if (errorResponse != null) {
                            errorResponse.error?.let {
                                it.message?.let {
                                    MainActivity.instance?.showMessage(it)
                                    return response
                                }
                            }
                        }
                    } catch (e: Exception) { }

                    try {
                        val errorResponse: OldHttpErrorResponse? = try {
                            if (ResultKt.gson == null) {
                                ResultKt.gson = GsonBuilder().create()
                            }
                            ResultKt.gson!!.fromJson(responseBodyString, OldHttpErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        if (errorResponse != null) {
                            errorResponse.data?.let {
                                it.message?.let {
                                    MainActivity.instance?.showMessage(it)
                                    return response
                                }
                            }
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log("fail to parse. original json: $responseBodyString")
                        reporter.logException(e)
                    }

                    // Reached when neither format held a message, for example a plain-text or
                    // empty error page.
                    MainActivity.instance?.showMessage("unknown response body")
                } else {
                    MainActivity.instance?.showMessage("response body is null")
                }
            }
        }

        return response
    }
}
