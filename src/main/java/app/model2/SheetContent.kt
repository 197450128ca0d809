/*
 * A sheet's header and its list of selectable items.
 */
package app.model2

class SheetContent(val header: String, val list: List<SheetItem>) {
    class SheetItem(val id: Int, val text: String, val role: String?)
}
