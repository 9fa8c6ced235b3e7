/*
 * Tells the list differ how to compare Trip rows: two items are the same only when the objects are
 * equal, and their contents match when their ids match.
 */
package co.weldadex.mmdriver.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import co.weldadex.mmdriver.commons.model.response.Trip

object TripDiffCallback : DiffUtil.ItemCallback<Trip>() {

    override fun areItemsTheSame(oldItem: Trip, newItem: Trip): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Trip, newItem: Trip): Boolean {
        return oldItem.id == newItem.id
    }
}
