package profile.ui

// List's item model.
data class ProfileItem(val type: ProfileItemType, val style: ProfileItemsStyle, val onItemClicked: () -> Unit)
