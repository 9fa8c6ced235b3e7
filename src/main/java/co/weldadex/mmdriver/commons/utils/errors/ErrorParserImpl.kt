/*
 * Turns a failed HTTP response into a message for the user. parseError reads the error body and
 * parses it as HttpErrorResponse, then tries each Rule in list order. The first Rule whose regex
 * matches the whole server message returns a localized resource string with its captured values
 * filled in. If no rule matches, the server's raw message is returned. If the body cannot be
 * parsed or has no error, a generic resource string is returned instead. The object holds no state
 * beyond its fixed rule list.
 */
package co.weldadex.mmdriver.commons.utils.errors

import android.content.Context
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.HttpErrorResponse
import co.weldadex.mmdriver.commons.utils.JsonUtil
import retrofit2.HttpException

object ErrorParserImpl : ErrorParser {
    /**
     * Outcome of one Rule. parseError reads message only when isSuccess is true, so a failed
     * result just moves the loop on to the next rule.
     */
    private class ParseResult(val isSuccess: Boolean, val message: String) {
        companion object {
            fun success(message: String): ParseResult {
                return ParseResult(true, message)
            }

            fun fail(message:String): ParseResult {
                return ParseResult(false, message)
            }

            fun fail(): ParseResult {
                return ParseResult(false, "Please contact support@company.example for support.")
            }
        }
    }

    /**
     * Pairs a string resource id with a regex and names for its capture groups, matched by
     * position: the first name takes group 1 and the second takes group 2. Groups beyond the end
     * of the list are dropped.
     */
    private class Rule(private val id: Int, private val pattern: String, private val paramList: List<String>) {
        fun parse(context: Context, err: HttpErrorResponse): ParseResult {
            return try {
                // matches requires the whole message to fit, which is why most patterns start with
                // .*. The caller passes only responses whose error is non-null.
                if(Regex(pattern).matches(err.error!!.message)) {
                    // destructured.toList() holds only the capture groups and excludes the
                    // whole-match group 0.
                    val values = Regex(pattern).find(err.error.message)?.destructured?.toList()


                    val vars = HashMap<String, String>()

                    var index = 0
                    // Example: for the invalid-shipment rule, a message ending "shipment ID 12 are
                    // not associated with Movement Trip ID 34" gives values [12, 34], so vars
                    // becomes shipmentId=12 and tripId=34.
                    paramList.forEach { item ->
                        if(index < values!!.size) {
                            vars[item] = values[index]
                        }
                        index++
                    }

                    // Replace each "$name" placeholder in the resource string with its captured value
                    val formattedMessage = context.getString(id).replace(paramRegex) { item ->
                        vars[item.value.substring(1)]!!
                    }

                    ParseResult.success(formattedMessage)
                } else {
                    ParseResult.fail(err.error!!.message)
                }
            } catch (ex: Exception) {
                // Any exception raised above, including a $name in the resource text with no
                // captured value, becomes a failure instead of escaping, so the next rule still
                // gets tried.
                ParseResult.fail(err.error!!.message)
            }
        }
    }

    /**
     * Matches a $ followed by letters or digits. The replace lambda drops the $ with substring(1),
     * so "$driverId" looks up vars["driverId"].
     */
    val paramRegex = Regex("\\$([a-zA-Z0-9]+)")

    /**
     * Rules are tried from top to bottom and the first match wins. Two entries share
     * error_wrong_driver to cover two phrasings. Rules with an empty name list show their resource
     * text without substitution.
     */
    private val rules = listOf(
            Rule(R.string.error_trip_not_found,
                "movement trip with id ([0-9]+) is not found",
                listOf()
            ),
            Rule(
                    R.string.error_trip_status,
                    "Trip status must be '([A-Za-z]+)'",
                    listOf("status")
            ),
            Rule(
                R.string.error_wrong_driver,
                ".*selected driver id ([0-9]+) is not assigned in movement trip ([0-9]+)",
                listOf("driverId")
            ),
            Rule(
                    R.string.error_wrong_driver,
                    ".*driver id ([0-9]+) is not assigned to trip id ([0-9]+)",
                    listOf("driverId")
            ),
            Rule(R.string.error_hub_mismatch,
                ".*current hub mismatched with movement trip's \\(id:([0-9]+)\\) destination hub",
                listOf()
            ),
            Rule(R.string.error_wrong_count,
                ".*the number of scanned shipment for trip id ([0-9]+) are not of the same size with the number of scanned shipment in the request.",
                listOf()
            ),
            Rule(R.string.error_invalid_shipment,
                ".*invalid shipment, shipment ID ([0-9]+) are not associated with Movement Trip ID ([0-9]+)",
                listOf("shipmentId", "tripId")
            ),
            Rule(R.string.error_destination_mismatch,
                ".*scanned shipment destination hub information mismatch on shipmentId \\: ([0-9]+)",
                listOf("shipmentId")
            ),
            Rule(R.string.error_origin_mismatch,
                ".*scanned shipment origin hub information mismatch on shipmentId \\: ([0-9]+)",
                listOf("shipmentId")
            ),
            Rule(R.string.error_wrong_dropoff,
                ".*scanned shipment drop-off hub information mismatch on shipmentId \\: ([0-9]+)",
                listOf("shipmentId")
            ),
            Rule(R.string.error_wrong_trip_id,
                ".*scanned shipment's movement trip ID mismatch on shipmentId \\: ([0-9]+)",
                listOf("shipmentId")
            ),
            Rule(R.string.error_wrong_trip_detail,
                ".*scanned shipment's trip detail are mismatch \\(expected (.+) shipment trip\\) on shipmentId \\: ([0-9]+)",
                listOf("shipmentTrip", "shipmentId")
            ),
            Rule(R.string.error_shipment_not_found,
                ".*shipment id\\(s\\) (\\[.+\\]) not found",
                listOf("shipmentId")
            ),
            Rule(R.string.error_stayover_trip,
                ".*stay-over shipment\\(s\\) (\\[.*\\]+) should have next trip",
                listOf("shipmentId")
            ),
            Rule(R.string.error_unhandled_exception,
                ".*Please contact support@company.example for support.",
                listOf()
            )
    )

    override fun parseError(context: Context, err: HttpException): String {
        val errorBody = err.response()?.errorBody()?.string()
        val errorResponse = try {
            // Any exception thrown while parsing becomes null, which leads to the generic message
            // below.
            JsonUtil.fromJson<HttpErrorResponse>(errorBody, HttpErrorResponse::class.java)
        } catch (ex: Exception) {
            null
        }

        return if (errorResponse != null) {
            if (errorResponse.error != null) {
                for (rule in rules) {
                    val result = rule.parse(context, errorResponse)
                    if (result.isSuccess) {
                        return result.message
                    }
                }

                // No rule matched, so the server's own message is shown unchanged.
                errorResponse.error.message
            } else {
                context.getString(R.string.error_unhandled_exception)
            }
        } else {
            context.getString(R.string.error_unhandled_exception)
        }
    }

}
