/*
 * Base for bottom sheets whose content is a Compose view. onCreateView returns a ComposeView that
 * draws RenderContent, and the dialog's show listener expands the sheet to nearly the full screen
 * height. Sizing uses the screen, status bar and navigation bar heights read at show time, and the
 * two private flags choose whether to resize and whether to leave bottom space. The view model's
 * navigation and dismiss events are observed for the life of the view.
 */
package app.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.uxcam.UXCam
import ui.helpers.findBottomSheet
import ui.helpers.hideKeyboard
import ids.Ids
import app.common.observable.EventObserver
import app.common.strings.DimenIds
import app.common.strings.ResourceIdsSecondary

abstract class BaseComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Both flags start true and nothing in this class changes them, so every sheet is resized and
     * keeps its bottom space.
     */
    private var adjustHeight: Boolean = true
    private var keepNavigationBar: Boolean = true

    abstract fun getViewModel(): BaseViewModel
    abstract fun setupView(view: View, savedInstanceState: Bundle?)
    @Composable
    abstract fun RenderContent()

    override fun getTheme(): Int = ResourceIdsSecondary.bottomSheetTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UXCam.tagScreenName(this.tag ?: "Unknown")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing runs from the show callback, when the dialog's sheet container can be found
            // by id and sized against the screen.
            setOnShowListener { onDialogShow(it) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard before the dialog goes, so it does not stay open over the screen
        // beneath.
        hideKeyboard()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, savedInstanceState)
        observeEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, rather than
            // disposing it when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            observeEvents()
            setContent { RenderContent() }
        }
    }

    private fun applySheetHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog
            .findViewById<View>(Ids.bottomSheet) as? FrameLayout ?: return

        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val screenHeight = getScreenHeight()
        val navBarHeight = getNavigationBarHeight()
        val statusBarHeight = getStatusBarHeight()

        fun getSpaceHeight(): Int {
            // The dimen is truncated to whole pixels, and a value of 0 falls back to the
            // navigation bar height.
            return resources.getDimension(DimenIds.sheetBottomSpace).toInt().takeIf { it != 0 }
                ?: navBarHeight
        }

        if (adjustHeight && layoutParams != null) {
            val spaceHeight = if (keepNavigationBar) getSpaceHeight() else 0
            // Example: a 2400 px screen, a sheet space dimen of 0, a 126 px navigation bar and a
            // 63 px status bar give 2400 - 126 - 63 = 2211 px. With keepNavigationBar false, the
            // height is 2400 - 63 = 2337 px.
            layoutParams.height = screenHeight - spaceHeight - statusBarHeight
            bottomSheet.layoutParams = layoutParams
        }

        // 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state makes a downward
        // drag hide the sheet instead of stopping at peek height.
        behavior.setState(3)
        behavior.setSkipCollapsed(true)
    }

    private fun getNavigationBarHeight(): Int {
        // getIdentifier returns 0 when the system has no such dimen, which makes the height 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun getScreenHeight(): Int {
        // A null context leaves heightPixels at 0, and a context that is not an Activity makes the
        // cast throw.
        val displayMetrics = DisplayMetrics()
        this.context?.let {
            (it as Activity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    /**
     * Unlike the binding fragment, back events are not observed here.
     */
    fun observeEvents() {
        getViewModel().run {
            navigationLive.observe(viewLifecycleOwner, EventObserver { action ->
                try {
                    startActivity(action.toIntent(requireActivity()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            dismissLive.observe(viewLifecycleOwner, EventObserver { screenName ->
                parentFragmentManager.findBottomSheet(screenName)?.dismissAllowingStateLoss()
                childFragmentManager.findBottomSheet(screenName)?.dismissAllowingStateLoss()
            })
        }
    }

    private fun onDialogShow(di: DialogInterface) {
        // BottomSheetDialogFragment's onCreateDialog builds a BottomSheetDialog, so the cast holds
        // for dialogs created by onCreateDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        bottomSheetDialog.setDismissWithAnimation(true)
        applySheetHeight(bottomSheetDialog)
    }
}
