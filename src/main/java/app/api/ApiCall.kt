package app.api

/**
 * One suspendable unit of work, run by process(), which takes and returns nothing.
 */
interface ApiCall {
    suspend fun process()
}
