package adapters

/**
 * What a trip list shows in place of its rows: loading rows, an error row, the trips themselves,
 * placeholder cards or the no-trip row (see TripListAdapter.getItemViewType).
 */
enum class LoadStatus {
    LOADING,
    ERROR,
    LOADED,
    PLACEHOLDER,
    NO_TRIP
}
