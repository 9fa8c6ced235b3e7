/*
 * Part of the stand-in for the app's backend (https://api.logistics.example), which can't be had
 * here. This is its in-memory data: every top-level array of the JSON data file is one kind of
 * record ("drivers", "hubs", ...), kept as Gson JsonObjects, so a new kind needs only data.
 */
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DataStore(root: JsonObject) {
    private val kinds = ConcurrentHashMap<String, MutableList<JsonObject>>()

    init {
        for ((kind, records) in root.entrySet()) {
            require(records.isJsonArray) { "\"$kind\" in the data file must be an array of objects" }
            kinds[kind] = records.asJsonArray.mapTo(CopyOnWriteArrayList()) { it.asJsonObject }
        }
    }

    /** The records of one kind, in file order; empty when there are none. */
    fun all(kind: String): List<JsonObject> = kinds[kind] ?: emptyList()

    fun first(kind: String, test: (JsonObject) -> Boolean): JsonObject? = all(kind).firstOrNull(test)

    /** The record of this kind whose "id" field reads as [id]. */
    fun byId(kind: String, id: String): JsonObject? = first(kind) { it.str("id") == id }

    fun add(kind: String, record: JsonObject) {
        list(kind).add(record)
    }

    /** Replaces the first record of this kind that [same] accepts, or adds [record] if none does. */
    fun put(kind: String, record: JsonObject, same: (JsonObject) -> Boolean) {
        val records = list(kind)
        synchronized(records) {
            val index = records.indexOfFirst(same)
            if (index >= 0) records[index] = record else records.add(record)
        }
    }

    private fun list(kind: String) = kinds.computeIfAbsent(kind) { CopyOnWriteArrayList() }

    companion object {
        @JvmStatic
        fun load(file: Path): DataStore =
            DataStore(JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject)
    }
}

/** The field as a string when it is a JSON string, number or boolean; null otherwise. */
fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
