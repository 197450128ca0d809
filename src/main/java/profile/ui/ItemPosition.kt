/*
 * The four cases cover a row alone in its group and a group's first, inner and last rows.
 */
package profile.ui

/**
 * Where a row sits in its group, which decides its rounded corners.
 */
enum class ItemPosition {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
