package app.navigation

/**
 * Only url is optional; type and title must always be supplied.
 */
data class ProfileStaticPageExtraData(
    val type: SupportAction,
    val url: String?,
    val title: String,
)
