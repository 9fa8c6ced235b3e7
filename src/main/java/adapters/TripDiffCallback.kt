/*
 * Lets the trip list diff match old and new trips by id, and treats a matched trip as unchanged
 * only when it is equal to the new one.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import co.weldadex.mmdriver.commons.model.response.Trip

object TripDiffCallback : DiffUtil.ItemCallback<Trip>() {
    override fun areItemsTheSame(oldItem: Trip, newItem: Trip) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Trip, newItem: Trip) =
        oldItem == newItem
}
