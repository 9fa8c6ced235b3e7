/*
 * The three states a Resource can carry, each set by its matching factory.
 */
package co.weldadex.mmdriver.commons.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
