/*
 * Holds a status code with optional data and an optional message.
 */
package app.security

data class Resource<T>(val status: Int, val data: T?, val message: String?)
