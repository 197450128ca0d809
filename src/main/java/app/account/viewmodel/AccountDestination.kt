/*
 * PROFILE is the only value, so an exhaustive when over this type needs one branch.
 */
package app.account.viewmodel

/**
 * Screens of the account area that the profile tab opens.
 */
enum class AccountDestination {
    PROFILE
}
