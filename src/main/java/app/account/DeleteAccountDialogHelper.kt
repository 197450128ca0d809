/*
 * Builds and shows a delete-account confirmation dialog; the delete button runs the caller's
 * callback and then closes the dialog, while the cancel and close buttons only close it.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import binding2.DialogDeleteAccountBinding
import app.common.strings.ResourceIdsSecondary
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DeleteAccountDialogHelper {

	fun showDeleteAccountDialog(context: Context, deleteAccount: () -> Unit) {
		// Null until create; the click listeners read it only when tapped, after it has been
		// assigned.
		var dialog: AlertDialog? = null
		val builder = MaterialAlertDialogBuilder(context, ResourceIdsSecondary.AppCompatAlertDialogStyleCenterButtons)
		val binding = DialogDeleteAccountBinding.inflate(LayoutInflater.from(context))
		binding.deleteButton.setOnClickListener {
			deleteAccount()
			dialog?.dismiss()
		}
		binding.cancelButton.setOnClickListener {
			dialog?.dismiss()
		}
		binding.closeButton.setOnClickListener {
			dialog?.dismiss()
		}
		dialog = builder.setView(binding.root).create()
		dialog?.show()
	}
}
