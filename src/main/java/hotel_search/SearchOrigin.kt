/*
 * Two values, PLP and PDP, with ordinals 0 and 1.
 */
package hotel_search

enum class SearchOrigin {
    PLP,
    PDP
}
