/*
 * Activity extensions that show, hide and toggle the soft keyboard through InputMethodManager.
 * They judge whether the keyboard is open by comparing the visible window frame with the height of
 * the root view.
 */
package ui.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

    // Helper function to get root content view
    fun Activity.getContentView(): View = this.findViewById<View>(android.R.id.content)!!

    fun Activity.hideKeyboard() {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow((this.currentFocus ?: View(this)).windowToken, 0)
    }
    fun Activity.toggleKeyboard(editText: EditText){
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) imm.toggleSoftInput(0, 2)
    }

// The keyboard counts as open when it covers more than 15% of the root view
fun Activity.isKeyboardOpen(): Boolean {
        val keypadHeight = getKeyboardHeight()
        // For a root view 2000 px tall the threshold is 300 px, so a hidden height of 301 px
        // counts as open.
        val threshold = getContentView().rootView.height * 0.15

        return keypadHeight > threshold
    }

fun Activity.getKeyboardHeight(): Int {
        val rect = Rect()
        getContentView().getWindowVisibleDisplayFrame(rect)
        // Gives the height hidden below the visible frame; a root view of 2000 with a frame bottom
        // of 1200 gives 800.
        return getContentView().rootView.height - rect.bottom
    }
fun Activity.showKeyboard(view : View){
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
