/*
 * The Branch event names, each the same text as the constant's name.
 */
package attribution

/**
 * Branch event names the app logs.
 */
enum class BranchEventType(val eventName: String) {
    PURCHASE("PURCHASE"),
    VIEW_ITEM("VIEW_ITEM"),
    CLICK_ON_WHATSAPP("CLICK_ON_WHATSAPP"),
    ADD_TO_CART("ADD_TO_CART"),
    PASSENGERS_ADDED("PASSENGERS_ADDED"),
    SEARCH("SEARCH"),
    VIEW_ITEMS("VIEW_ITEMS"),
}
