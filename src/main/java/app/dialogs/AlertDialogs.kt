/*
 * Shows an AlertRequest as an AlertDialog and passes the request id and the tapped button's id to
 * onClick. Up to three buttons are placed, in list order, into the negative, neutral and positive
 * slots. Once the dialog is shown, each button's text is tinted by its role. The dialog can be
 * cancelled only when the request has no buttons.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.model2.AlertRequest
import resources.Colors

fun AlertRequest.showAlertDialog(
    context: Context,
    onClick: (String, Int) -> Unit,
) {
    val color = ContextCompat.getColor(context, Colors.destructive)
    val blue = ContextCompat.getColor(context, Colors.defaultAction)
    val builder = AlertDialog.Builder(context).apply {
        // Not cancelable by default, so the user must choose a button; only the zero-button case
        // below turns cancelling back on.
        setCancelable(false)
    }
    header?.let { builder.setTitle(it) }
    message?.let { builder.setMessage(it) }
    // Slots follow list order: the first button is negative and the last one placed is positive.
    // With two buttons the neutral slot stays empty.
    when (buttons.size) {
        0 -> {
            builder.apply { setCancelable(true) }
        }
        1 -> {
            builder.apply {
                val button = buttons.first()
                setPositiveButton(button.text) { _, _ ->
                    onClick(requestId, button.id)
                }
            }
        }
        2 -> {
            builder.apply {
                val button1 = buttons[0]
                setNegativeButton(button1.text) { _, _ ->
                    onClick(requestId, button1.id)
                }
                val button2 = buttons[1]
                setPositiveButton(button2.text) { _, _ ->
                    onClick(requestId, button2.id)
                }
            }
        }
        else -> {
            // With four or more buttons only the first three are placed; the rest get no button
            // and are never reported.
            builder.apply {
                val button1 = buttons[0]
                setNegativeButton(button1.text) { _, _ ->
                    onClick(requestId, button1.id)
                }
                val button2 = buttons[1]
                setNeutralButton(button2.text) { _, _ ->
                    onClick(requestId, button2.id)
                }
                val button3 = buttons[2]
                setPositiveButton(button3.text) { _, _ ->
                    onClick(requestId, button3.id)
                }
            }
        }
    }
    // A destructive role gets the destructive colour and any other role the default action colour.
    // For example, [Delete: destructive, Keep] tints Delete on the negative slot with the
    // destructive colour and Keep on the positive slot with the default colour.
    fun pickColor(b: AlertRequest.AlertButton) =
        if (b.role == "destructive") color else blue

    val dialog = builder.show()
    // This repeats the slot mapping above, because getButton returns the buttons only after
    // show().
    when (buttons.size) {
        0 -> Unit

        1 -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(pickColor(buttons[0]))
        }

        2 -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(pickColor(buttons[0]))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(pickColor(buttons[1]))
        }

        else -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(pickColor(buttons[0]))
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(pickColor(buttons[1]))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(pickColor(buttons[2]))
        }
    }
}
