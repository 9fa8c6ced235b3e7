package app.db

/**
 * Holds fixed SQL with no arguments; bindTo binds nothing, so any placeholders stay unbound.
 */
class SimpleSQLiteQuery(
    private val query: String
) : SQLiteQuery {
    /**
     * Returns the SQL string of this query.
     */
    override fun getSql(): String {
        return query
    }

    /**
     * This query has no arguments, so nothing is bound.
     */
    override fun bindTo(statement: SQLiteProgram2) {
    }
}
