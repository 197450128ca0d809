/*
 * Builds and shows a coupon-entry dialog whose form is data-bound to a PaymentOptionsViewModel.
 * show() wires the binding first and then creates and displays the dialog around the binding's
 * root. showError() restyles that same input layout, and dismissDialog() closes the dialog built
 * by show(). A text watcher pulls focus back to the field whenever its text becomes empty.
 */
package paymentdialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.nordavio.databinding.FormBaseBinding
import app.nordavio.payment.PaymentOptionsViewModel
import app.common.strings.ResourceIdsSecondary
import resources.ColorIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PaymentDialogView(
    private val context: Context,
    private val paymentViewModel: PaymentOptionsViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
) {
    /**
     * Assigned only in show(), so calling dismissDialog() before show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Inflated at construction, so showError() can style the views before or after the dialog
     * exists.
     */
    val binding: FormBaseBinding = FormBaseBinding.inflate(LayoutInflater.from(context))

    private fun setupBinding(): FormBaseBinding = binding.apply {
        couponInput.addTextChangedListener(FocusOnEmptyWatcher())
        // Tapping the error icon resets the view model's coupon code to an empty string.
        couponLayout.setErrorIconOnClickListener {
            paymentViewModel.couponCode = ""
        }
        setViewModel(paymentViewModel)
        lifecycleOwner = viewLifecycleOwner
        // Forces the bound values into the views now, so the emptiness check below sees the view
        // model's current coupon rather than the freshly inflated text.
        executePendingBindings()
        // The keyboard opens only for an empty field. A prefilled coupon leaves focus and the
        // keyboard untouched.
        if (couponInput.text.isNullOrEmpty()) {
            couponInput.requestFocus()
            (ContextCompat.getSystemService(root.context, InputMethodManager::class.java) as InputMethodManager)
                .showSoftInput(couponInput, 0)
        }
    }

    inner class FocusOnEmptyWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Fires for every edit, so deleting the last character (count becomes zero) re-requests
         * focus.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                binding.couponInput.requestFocus()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    fun dismissDialog() = dialog.dismiss()

    /**
     * Sets the error text plus stroke and background colours. Nothing here restores the normal
     * style.
     */
    fun showError(errorTitle: String): FormBaseBinding = binding.apply {
        couponLayout.error = errorTitle
        couponLayout.setBoxStrokeColor(ContextCompat.getColor(context, ColorIds.errorStroke))
        couponLayout.setBoxBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorIds.errorBackground
            )
        )
    }

    /**
     * The binding is set up before create(), so the root view is fully bound when handed to the
     * dialog.
     */
    fun show() {
        setupBinding()
        dialog = MaterialAlertDialogBuilder(context, ResourceIdsSecondary.alertDialogTheme)
            .setView(binding.root)
            .setCancelable(true)
            .create()
        dialog.show()
    }
}
