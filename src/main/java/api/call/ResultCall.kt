/*
 * Adapts a Retrofit call so that network failures, HTTP errors and empty bodies all reach the
 * caller through onResponse as a successful Response carrying an ApiResult; callback.onFailure is
 * never called. Each outcome is chosen inside enqueue's inner callback from the delegate's result.
 * The error converter turns non-2xx bodies into E. Cancellation, timeout and request details are
 * read straight from the delegate.
 */
package api.call

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

// Wraps the delegate call so that every outcome reaches the callback as a successful ApiResult.
class ResultCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<ApiResult<S, E>> {

    override fun isExecuted() = delegate.isExecuted

    override fun isCanceled() = delegate.isCanceled

    /**
     * Only the asynchronous enqueue path works; calling execute throws, so this wrapper cannot
     * serve blocking calls.
     */
    override fun execute(): Response<ApiResult<S, E>> = throw UnsupportedOperationException()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * The clone wraps a fresh delegate clone with the same converter, so a retried call maps
     * results the same way.
     */
    override fun clone(): ResultCall<S, E> {
        return ResultCall(delegate.clone(), errorConverter)
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // Any throwable that is not an IOException is recorded to Crashlytics, and
                // IOExceptions are not. Both reach the caller as UnknownError holding the
                // throwable.
                if (throwable !is IOException) FirebaseCrashlytics.getInstance().recordException(throwable)
                callback.onResponse(
                    this@ResultCall,
                    Response.success(ApiResult.UnknownError(throwable))
                )
            }

            override fun onResponse(call: Call<S>, response: Response<S>) {
                val code = response.raw().code
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        callback.onResponse(
                            this@ResultCall,
                            Response.success(ApiResult.Success(body))
                        )
                    } else {
                        // A 2xx reply with a null body, such as a 204, yields UnknownError(null)
                        // rather than Success.
                        callback.onResponse(
                            this@ResultCall,
                            Response.success(ApiResult.UnknownError(null))
                        )
                    }
                } else {
                    val errorBody = response.errorBody()
                    val error =
                        if (errorBody != null && errorBody.contentLength() != 0L) {
                            try {
                                errorConverter.convert(errorBody)
                            } catch (ex: Exception) {
                                null
                            }
                        } else null

                    if (error != null) {
                        callback.onResponse(
                            this@ResultCall,
                            Response.success(ApiResult.ApiError(error, code))
                        )
                    } else {
                        // Reached when the error body is absent, empty or unparsable, and the
                        // status code is dropped: a 500 with an empty body arrives as
                        // UnknownError(null).
                        callback.onResponse(
                            this@ResultCall,
                            Response.success(ApiResult.UnknownError(null))
                        )
                    }
                }
            }
        })
    }
}
