/*
 * The four font weights the tooltip code can choose from.
 */
package app.tooltip

enum class FontWeight {
    REGULAR, BOLD, MEDIUM, HEAVY
}
