/*
 * Two modes in declaration order, so ADD has ordinal zero.
 */
package cod

/**
 * Whether the cash-on-delivery address form adds a new address or edits a saved one.
 */
enum class CodMode {
    ADD,
    EDIT
}
