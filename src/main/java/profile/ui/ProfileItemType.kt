/*
 * Three constants, one per kind of row the profile list tells apart.
 */
package profile.ui

/**
 * Row kinds of the profile list: the login prompt, a tappable item and a plain description.
 */
enum class ProfileItemType {
    VIEW_TYPE_LOGIN,
    VIEW_TYPE_ITEMS,
    VIEW_TYPE_DESCRIPTION
}
