/*
 * Two modes, NEW and EDIT; an exhaustive when must cover both.
 */
package hotel_search

enum class SearchMode {
    NEW,
    EDIT
}
