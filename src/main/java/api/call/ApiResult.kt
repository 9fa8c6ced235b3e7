/*
 * Outcome of a call: a success body, an error body with its HTTP code, or an unknown error.
 */
package api.call

sealed class ApiResult<out T, out U> {

    data class Success<T>(val body: T) : ApiResult<T, Nothing>()

    data class ApiError<U>(val body: U?, val code: Int) : ApiResult<Nothing, U>()

    data class UnknownError(val error: Throwable?) : ApiResult<Nothing, Nothing>()
}
