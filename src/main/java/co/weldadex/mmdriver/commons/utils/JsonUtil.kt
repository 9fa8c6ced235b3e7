/*
 * Wraps one lazily built default Gson for parsing and serializing, plus a helper that restores
 * escaped quotes.
 */
package co.weldadex.mmdriver.commons.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtil {

    var gson: Gson? = null
        get() {
            if (field == null) {
                field = GsonBuilder().create()
            }
            return field
        }

    fun <M> fromJson(jsonString: String?, modelClass: Class<M>?): M {
        return gson!!.fromJson(jsonString, modelClass)
    }

    fun toJson(obj: Any?): String {
        return gson!!.toJson(obj)
    }

    fun unescapeJsonString(escapedJson: String): String {
        // Example: {\"id\":1} becomes {"id":1}; other escapes stay unchanged.
        return escapedJson.replace("\\\"", "\"")
    }
}
