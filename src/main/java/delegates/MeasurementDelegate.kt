package delegates

import android.os.Bundle
import android.text.TextUtils
import c5.j7_2
import c5.m7_2
import c5.o3_2
import c5.s4_2
import c5.s7_2
import com.google.android.gms.internal.measurement.h4_2
import iterators.b_2
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty

/**
 * Holds a single value that serves, depending on use, as the measurement owner for [a],
 * the backing value of a property that must be set before it is read, or the config
 * source read by [queryAll].
 */
class MeasurementDelegate : s7_2 {

    @JvmField
    var value: Any? = null

    constructor()

    // The first argument only selects the role and is not stored.
    constructor(kind: Int, value: Any?) {
        this.value = value
    }

    override fun a(name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(name)
        val owner = value
        // An empty name queues nothing. It logs an error only when the owner has a service.
        if (empty) {
            val service: s4_2? = (owner as m7_2).l
            if (service != null) {
                val log: o3_2 = service.i
                s4_2.k(log)
                log.f.b("AppId not known when logging event", "_err")
            }
            return
        }
        (owner as m7_2).d().o(j7_2(this, name, bundle))
    }

    /**
     * Throws until a value has been set, so it never returns null.
     */
    fun getValue(property: KProperty<*>): Any {
        val current = value
        if (current == null) {
            throw IllegalStateException("Property " + property.name + " should be initialized before get.")
        }
        return current
    }

    fun setValue(property: KProperty<*>, value: Any) {
        this.value = value
    }

    fun queryAll(): Any {
        val loader = value as h4_2
        // A null cursor gives an empty map, and so does a cursor with no rows.
        val cursor = loader.a.query(loader.b, h4_2.i, null, null, null)
                ?: return Collections.emptyMap<String?, String?>()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<String?, String?>()
            }
            // Small result sets use the compact map, larger ones a HashMap.
            val map: MutableMap<String?, String?> = if (count <= 256) b_2<String?, String?>(count) else HashMap<String?, String?>(count, 1.0f)
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value. For a repeated key, the last row
                // wins.
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Runs on every path once the cursor exists, including the empty and failing ones.
            cursor.close()
        }
    }
}
