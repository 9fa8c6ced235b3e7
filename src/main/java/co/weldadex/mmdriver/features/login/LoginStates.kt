/*
 * Names the states a login attempt reports, from idle through each outcome.
 */
package co.weldadex.mmdriver.features.login

enum class LoginStates {
    READY,
    LOGIN_IN_PROGRESS,
    LOGIN_SUCCESS,
    LOGIN_FAILURE,
    LOGIN_FAILURE_RESIGNED,
    TEMPORARY_UNAVAILABLE
}
