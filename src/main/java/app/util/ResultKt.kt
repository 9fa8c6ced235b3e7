package app.util

import com.google.gson.Gson

/** The Gson that reads error bodies, made on first use. */
object ResultKt {
    var gson: Gson? = null
}
