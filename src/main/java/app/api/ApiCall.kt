package app.api

/**
 * One suspendable unit of work, run by clearAllTables(), which takes and returns nothing.
 */
interface ApiCall {
    suspend fun clearAllTables()
}
