/*
 * Shows a non-cancelable dialog built from the FourTextBinding layout. secondText just closes it,
 * while thirdText opens this app's system details screen and then closes it.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.nordavio.databinding2.FourTextBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import theme.R

/**
 * Utility to show a simple "go to settings" dialog.
 */
object SettingsDialog {

    fun show(context: Context) {
        var dialog: AlertDialog? = null
        val builder = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_BottomSheetDialog)
        val binding = FourTextBinding.inflate(LayoutInflater.from(context))
        binding.secondText.setOnClickListener { dialog?.dismiss() }
        binding.thirdText.setOnClickListener {
            openAppSettings(context)
            dialog?.dismiss()
        }
        // With cancel disabled, back presses and outside taps do nothing, so the user must tap one
        // of the two texts.
        dialog = builder.setView(binding.root).setCancelable(false).create()
        dialog?.show()
    }

    private fun openAppSettings(context: Context) {
        // The package-scheme URI built from packageName points the details settings screen at this
        // app.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}
