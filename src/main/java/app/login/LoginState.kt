/*
 * Lists every outcome the driver login flow can report to the screen.
 */
package app.login

/**
 * Represents the login state
 */
enum class LoginState {
    READY,
    LOGIN_IN_PROGRESS,
    LOGIN_SUCCESS,
    LOGIN_FAILURE,
    LOGIN_FAILURE_RESIGNED,
    TEMPORARY_UNAVAILABLE,
    NO_INTERNET,
    APP_OBSOLETE
}
