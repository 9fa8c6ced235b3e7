/*
 * A predicate that rejects trip id 0 and accepts any other id, such as 42.
 */
package co.weldadex.mmdriver.features.tripdetails

internal object NonZeroTripIdFilter : (Long) -> Boolean {
    override operator fun invoke(tripId: Long) = tripId != 0L
}
