/*
 * Contract for turning an HTTP failure into a displayable message string.
 */
package co.weldadex.mmdriver.commons.utils.errors

import android.content.Context
import retrofit2.HttpException

interface ErrorParser {
    fun parseError(context: Context, err: HttpException): String
}
