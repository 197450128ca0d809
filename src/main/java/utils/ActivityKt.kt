/*
 * Window, theme, locale and dialog helpers for activities, which read AppManager's config or their
 * arguments. The locale override must come before any resource read. setupActivity and applyStyle
 * both set the status bar colour, so whichever runs last wins.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import app.core.AppConfig
import app.core.AppManager
import app.nordavio.android.R
import java.util.Locale

/**
 * Gives the screen the SDK's language. Runs from attachBaseContext, before the resources are read.
 */
fun prepareBaseContext(activity: Activity) {
    // A configuration holding only the locale. applyOverrideConfiguration throws once the
    // activity's resources have been used.
    activity.applyOverrideConfiguration(Configuration().apply { setLocale(Locale(AppManager.config.language)) })
}

fun setupActivity(activity: Activity) {
    // Content draws behind the system bars, so views must handle insets themselves.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    activity.window.statusBarColor = Color.TRANSPARENT
}

/**
 * Dark or light as the SDK's theme says; SYSTEM follows the device.
 */
fun applyTheme(activity: Activity, appManager: AppManager) {
    (activity as? AppCompatActivity)?.delegate?.localNightMode = when (appManager.config.theme) {
        // Only an AppCompatActivity gets a night mode; other activities are left unchanged.
        AppConfig.Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        AppConfig.Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        AppConfig.Theme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}

/**
 * Status bar in the theme's background, with dark icons on a light bar.
 */
fun applyStyle(activity: Activity, appManager: AppManager) {
    val dark = when (appManager.config.theme) {
        AppConfig.Theme.DARK -> true
        AppConfig.Theme.LIGHT -> false
        // SYSTEM reads the night bits of the current configuration.
        AppConfig.Theme.SYSTEM -> (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    activity.window.statusBarColor = if (dark) Color.BLACK else Color.WHITE
    // A light status bar appearance means dark icons, so the flag is the inverse of dark.
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = !dark
}

fun openAppSettings(activity: Activity, requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    // The result comes back to the activity with requestCode when the settings screen closes.
    activity.startActivityForResult(intent, requestCode)
}

fun showDialog(
    activity: Activity,
    textMessage: String,
    positiveText: String,
    onPositive: () -> Unit,
    onNegative: (() -> Unit)? = null,
) {
    // A negative button, labelled with open_settings, exists only when onNegative is given. In
    // that case the dialog cannot be cancelled by back or outside taps, so a button must be
    // chosen.
    AlertDialog.Builder(activity)
        .setMessage(textMessage)
        .setPositiveButton(positiveText) { _, _ -> onPositive() }
        .apply { onNegative?.let { setNegativeButton(R.string.open_settings) { _, _ -> it() } } }
        .setCancelable(onNegative == null)
        .show()
}
