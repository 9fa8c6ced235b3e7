/*
 * Display modes that TripAdapter turns into one view type shared by every row.
 */
package co.weldadex.mmdriver.ui.adapter

enum class TripAdapterState {
    LOADING,
    ERROR,
    VIEW,
    EMPTY,
    NO_TRIP_ASSIGNED
}
