package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.nordavio.android.R

/**
 * Asks the user whether the named mini app may use a device feature, before the system prompt.
 * Backing out counts as a denial.
 */
class PermissionDialog(
    private val appName: String = "",
    private val feature: AppFeature = AppFeature.LOCATION,
) : DialogFragment() {

    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    private var answered = false

    fun onGranted(listener: () -> Unit): PermissionDialog {
        onGranted = listener
        return this
    }

    fun onDenied(listener: () -> Unit): PermissionDialog {
        onDenied = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after recreation: the listeners and the page that asked are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(feature.messageRes, appName))
            .setPositiveButton(R.string.permission_allow) { _, _ -> answer(onGranted) }
            .setNegativeButton(R.string.permission_deny) { _, _ -> answer(onDenied) }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        answer(onDenied)
    }

    private fun answer(listener: (() -> Unit)?) {
        if (answered) return
        answered = true
        listener?.invoke()
    }
}
