/*
 * Holds the result of an install-referrer lookup; click-through defaults to true.
 */
package app.install.referrer

data class InstallReferrerResult(
    val appStore: String?,
    val latestInstallTimestamp: Long,
    val latestRawReferrer: String?,
    val latestClickTimestamp: Long,
    val isClickThrough: Boolean = true,
)
