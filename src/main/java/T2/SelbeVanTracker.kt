package T2

/**
 * Lets the hotel page's tracker be requested by this type.
 */
interface SelbeVanTracker
