/*
 * A payload-free enum whose name and ordinal are its only data.
 */
package destination

/**
 * How the hotel page was reached: straight from the search form (DIRECT) or from the results list.
 */
enum class DestinationSource {
    DIRECT,
    INDIRECT
}
