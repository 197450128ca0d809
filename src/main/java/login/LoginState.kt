/*
 * Two states only; a when over it is exhaustive with both branches.
 */
package login

/**
 * Whether a user is signed in, as the profile screens show it.
 */
enum class LoginState {
    LOGGED_IN,
    LOGGED_OUT
}
