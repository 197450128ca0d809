/*
 * Both helpers act only on the Android objects passed in and keep no state of their own.
 */
package ui

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * View helpers of the mini-app sheets: lazy view lookup in a fragment's view, and opening a sheet
 * fully expanded.
 */
object JsonMapper {

    /**
     * The view is looked up on first read and then cached. Reading before the fragment's view
     * exists throws, and no locking is done.
     */
    fun <T : View> bindView(fragment: Fragment, id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { fragment.requireView().findViewById<T>(id)!! }

    fun setupBottomSheet(sheet: BottomSheetDialogFragment) {
        (sheet.dialog as? BottomSheetDialog)?.behavior?.apply {
            // With no collapsed stop, dragging down from expanded hides the sheet.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
