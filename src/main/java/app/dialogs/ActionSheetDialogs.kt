/*
 * Shows a SheetContent as an AlertDialog action sheet and reports the id of the tapped entry to
 * onClick. The first destructive entry becomes the negative button and the first cancel entry the
 * positive button. All other entries stay in the tappable list, and the first selected entry is
 * shown in bold. Button colours are applied only after show().
 */
package app.dialogs

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.model2.SheetContent
import resources.Colors

fun SheetContent.showActionSheet(context: Context, onClick: (Int) -> Unit) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(header)
    val mutableItems = list.toMutableList()

    // Pull out destructive
    val destructiveItem = mutableItems.firstOrNull { it.role == "destructive" }
    destructiveItem?.let {
        // Removing the item keeps it out of the list, so the list indexes used below count only
        // the remaining items.
        mutableItems.remove(it)
        builder.setNegativeButton(it.text) { dialog, _ ->
            dialog.dismiss()
            onClick(it.id)
        }
    }

    // Pull out cancel
    val cancelItem = mutableItems.firstOrNull { it.role == "cancel" }
    cancelItem?.let {
        mutableItems.remove(it)
        builder.setPositiveButton(it.text) { dialog, _ ->
            dialog.dismiss()
            onClick(it.id)
        }
    }

    // A selected entry stays in the list and stays tappable; bolding compares ids, so any
    // remaining item that shares its id is bolded as well.
    val selectedItem = mutableItems.firstOrNull { it.role == "selected" }

    // Build the final text array (selected => bold)
    val displayItems = mutableItems.map { item ->
        if (selectedItem?.id == item.id) {
            SpannableString(item.text).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, item.text.length, 0)
            }
        } else item.text
    }.toTypedArray()

    // Remaining items as the list
    builder.setItems(displayItems) { dialog, which ->
        dialog.dismiss()
        // which indexes displayItems, which was mapped from mutableItems in the same order, so
        // which = 1 gives the id of the second remaining item.
        onClick(mutableItems[which].id)
    }

    // Show it and style buttons
    val dialog = builder.show()
    // AlertDialog creates its buttons during show(), so their text colours can only be set at this
    // point.
    val destructiveColor = ContextCompat.getColor(context, Colors.destructive)
    val cancelColor = ContextCompat.getColor(context, Colors.defaultAction)

    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(destructiveColor)

    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(cancelColor)
}
