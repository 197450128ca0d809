/*
 * Shows a confirm or cancel alert dialog on the Activity.
 */
package app.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * onCancel runs for the Cancel button and for a back press or outside tap; the Confirm button runs
 * onConfirm only.
 */
fun Activity.showDialog(message: String, buttonText: String, onCancel: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(buttonText) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}
