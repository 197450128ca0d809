/*
 * Display settings for a profile list item. Every field has a default, so ProfileItemsStyle()
 * gives empty texts, no icon, a visible arrow and TOP position.
 */
package profile.ui

data class ProfileItemsStyle(
    val title: String? = "",
    val primaryDescription: String? = "",
    val secondaryDescription: String = "",
    val icon: Int? = null,
    val isArrowVisible: Boolean = true,
    val position: ItemPosition = ItemPosition.TOP
)
