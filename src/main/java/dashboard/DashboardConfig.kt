/*
 * Mutable dashboard flags: reload defaults to true, forceServerReload to false.
 */
package dashboard

data class DashboardConfig(
    var reload: Boolean = true,
    var forceServerReload: Boolean = false
)
