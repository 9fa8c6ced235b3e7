/*
 * A Retrofit call adapter that reports the given response type for body conversion and wraps each
 * adapted call in a ResultCall sharing one error converter.
 */
package api.call

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class ResultCallAdapterFactory<S : Any, E : Any>(
    private val responseType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<ApiResult<S, E>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<S>): Call<ApiResult<S, E>> {
        return ResultCall(call, errorConverter)
    }
}
