/*
 * Shows a themed confirmation dialog built from the ThreeTextBinding layout. Tapping thirdText
 * runs the caller's callback and then closes the dialog, while tapping secondText only closes it.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.nordavio.databinding2.ThreeTextBinding
import theme.R

/**
 * Minimal reusable helper for showing a small confirmation dialog with
 * Confirm / Cancel buttons.  Uses ThreeTextBinding and a simple MaterialAlertDialogBuilder.
 */
abstract class ConfirmDialog {

    companion object {

        fun show(context: Context, onOk: () -> Unit) {
            // Declared before the listeners so they can capture it, and assigned after create but
            // before show, so any tap dismisses the dialog that is actually on screen.
            var dialog: AlertDialog? = null
            val builder = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_BottomSheetDialog)
            val binding = ThreeTextBinding.inflate(LayoutInflater.from(context))
            binding.thirdText.setOnClickListener {
                onOk.invoke()
                dialog?.dismiss()
            }
            binding.secondText.setOnClickListener {
                dialog?.dismiss()
            }
            dialog = builder.setView(binding.root).create()
            dialog?.show()
        }
    }
}
