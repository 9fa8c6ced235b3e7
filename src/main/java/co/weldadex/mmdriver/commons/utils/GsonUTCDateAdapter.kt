/*
 * Converts Date values to and from JSON strings in UTC for Gson. Output always uses the
 * second-precision format ending in a literal Z. Input is tried against that format first, then
 * against a millisecond format with a numeric zone.
 */
package co.weldadex.mmdriver.commons.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonUTCDateAdapter: JsonSerializer<Date?>, JsonDeserializer<Date?> {
    private val primaryFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'" // i.e. 2022-01-01T10:00:00Z
    private val fallbackFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ"

    override fun serialize(src: Date?, typeOfSrc: Type?,
                           context: JsonSerializationContext?
    ): JsonPrimitive {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        val dateFormatAsString: DateFormat = SimpleDateFormat(
            primaryFormat, Locale.US
        )
        dateFormatAsString.timeZone = TimeZone.getTimeZone("UTC")
        return JsonPrimitive(dateFormatAsString.format(src))
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        return try {
            // try with primary format
            val dateFormatAsString: DateFormat = SimpleDateFormat(
                primaryFormat, Locale.US
            )
            dateFormatAsString.timeZone = TimeZone.getTimeZone("UTC")
            // The Z is a literal here, so the time is read as UTC. For example,
            // 2022-01-01T10:00:00.123+0000 fails at the dot and drops to the fallback format.
            dateFormatAsString.parse(json!!.asString)
        } catch (e: ParseException) {
            try {
                // try with fallback format
                val dateFormatAsString: DateFormat = SimpleDateFormat(
                    fallbackFormat, Locale.US
                )
                dateFormatAsString.timeZone = TimeZone.getTimeZone("UTC")
                dateFormatAsString.parse(json!!.asString)
            } catch (e2: ParseException) {
                // This is thrown from a catch clause, so the sibling Exception handler below does
                // not catch it.
                throw JsonParseException(e2)
            }
        } catch (e: Exception) {
            // Reached for failures in the first attempt that are not parse errors, such as a null
            // element or an object where a string is expected.
            FirebaseCrashlytics.getInstance().log("GsonUTCDateAdapter error. original string: ${json}")
            throw Exception(e)
        }
    }
}
