/*
 * Declares an empty interface that asks nothing of its implementers.
 */
package co.weldadex.mmdriver.features.main

interface MainActivityDelegate {
}
