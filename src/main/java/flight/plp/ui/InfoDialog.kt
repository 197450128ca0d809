/*
 * Builds and shows a cancelable Material alert dialog whose content view is a ButtonBinding layout
 * filled from a FlightAvailableOptionsModalDomainModel. The class holds nothing but the static
 * show call.
 */
package flight.plp.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.flight.domain.FlightAvailableOptionsModalDomainModel
import app.nordavio.databinding4.ButtonBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class InfoDialog {

    companion object {

        fun show(context: Context, data: FlightAvailableOptionsModalDomainModel) {
            // Declared before the click listener so the lambda can capture it. It is assigned
            // after create(), and a click can only happen once the dialog is shown, so the
            // listener then sees the created dialog.
            var dialog: AlertDialog? = null
            val builder = MaterialAlertDialogBuilder(
                context,
                R.style.CustomMaterialDialog
            )
            val inflater = LayoutInflater.from(context)
            val binding = ButtonBinding.inflate(inflater)
            // Blank strings are skipped, which leaves the layout's own text in that view.
            data.title.takeIf { it.isNotBlank() }?.let { binding.mSubtitle.text = it }
            data.desc.takeIf { it.isNotBlank() }?.let { binding.mTitle.text = it }
            data.buttonTitle.takeIf { it.isNotBlank() }?.let { binding.mButton.text = it }
            binding.mButton.setOnClickListener {
                dialog?.dismiss()
            }
            dialog = builder.setView(binding.root)
                .setCancelable(true)
                .create()
            dialog.show()
        }

    }

}
