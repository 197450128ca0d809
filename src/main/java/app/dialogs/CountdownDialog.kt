/*
 * Non-cancelable dialog that shows an inflated layout on a transparent background. Showing it
 * starts a 30-second timer; if the dialog is not dismissed before then, a separate timeout alert
 * appears. Dismissing cancels the timer and also closes the timeout alert, and the alert's OK
 * button calls that same dismiss.
 */
package app.dialogs

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import resources.LayoutRes
import resources.StringRes

class CountdownDialog(context: Context) : AlertDialog(context) {

    /**
     * Stays null until the first show().
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Built on first use; its OK button calls this dialog's dismiss(), which closes both dialogs.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(StringRes.countdownTimeoutMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }.create()
    }

    init {
        val view = LayoutInflater.from(context)?.inflate(LayoutRes.countdownDialog, null)!!
        setCancelable(false)
        setView(view)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
    }

    override fun dismiss() {
        countdownTimer?.cancel()
        alertDialog.dismiss()
        super.dismiss()
    }

    fun setDialogVisible(visible: Boolean) {
        if (visible) show() else dismiss()
    }

    override fun show() {
        super.show()
        // Cancelling any earlier timer first means a repeated show() restarts the 30 seconds
        // instead of running two timers.
        countdownTimer?.cancel()
        // Shows the timeout message after 30 seconds unless dismissed first
        countdownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // runCatching stops an exception thrown while showing the alert from escaping the
                // timer callback.
                runCatching { alertDialog.show() }
            }
        }.apply { start() }
    }
}
