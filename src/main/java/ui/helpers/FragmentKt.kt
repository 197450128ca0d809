/*
 * Fragment and FragmentManager shortcuts that find and show bottom sheets by the string value of a
 * ScreenName tag, and pass keyboard calls on to the host activity.
 */
package ui.helpers

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.ScreenName
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun FragmentManager.findBottomSheet(tag: ScreenName): BottomSheetDialogFragment? {
    return findFragmentByTag(tag.value) as? BottomSheetDialogFragment
}
/**
 * Returns null without acting when the fragment is not attached to an activity.
 */
fun Fragment.hideKeyboard(): Unit? {
    return activity?.hideKeyboard()
}

fun Fragment.toggleKeyboard(editText: EditText): Unit? {
    return activity?.toggleKeyboard(editText)
}
fun Fragment.isKeyboardOpen(): Boolean {
    // A fragment with no activity reports the keyboard as closed.
    return activity?.isKeyboardOpen() ?: false
}

fun BottomSheetDialogFragment.showBottomSheet(fm: FragmentManager, tag: ScreenName){
    show(fm, tag.value)
}

@JvmName("showBottomSheetOf")
fun showBottomSheet(sheet: BottomSheetDialogFragment, supportFragmentManager: FragmentManager, tag: ScreenName) =
    sheet.showBottomSheet(supportFragmentManager, tag)
