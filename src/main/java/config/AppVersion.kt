package config

import android.content.Context

/**
 * The installed version name, or null when the package manager has none.
 */
fun Context.getAppVersion(): String? = packageManager.getPackageInfo(packageName, 0).versionName
