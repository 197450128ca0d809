/*
 * Three chips; values() and each ordinal follow this declared order.
 */
package filtermodel

/**
 * The filter chips of the hotel results list.
 */
enum class FilterType {
    SORT,
    PRICE,
    STARS
}
