/*
 * Base for data-binding bottom sheets built on LegacyBaseViewModel. A subclass's createView
 * typically calls createBindingView, which inflates the layout and binds the view model.
 * onViewCreated then attaches the binding to the view lifecycle, calls setupView and starts
 * observing the view model's actions and dialog tags. When the dialog shows, the sheet is set to
 * dismiss with animation, resized from the screen, status bar and navigation bar heights, and
 * fully expanded. Two flags, changeable through their setters, control that resize.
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.nordavio.common.presentation.base.LegacyBaseViewModel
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

/**
 * This class provides a generic configuration layout for all the bottom sheets.
 */
abstract class LegacyBaseBottomSheetDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Set only by inflateBinding, so subclasses that build their view without createBindingView
     * leave it uninitialized.
     */
    lateinit var binding: T

    private var adjustHeight: Boolean = true
    private var keepNavigationBar: Boolean = true

    abstract fun getViewModel(): LegacyBaseViewModel
    abstract fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    abstract fun setupView(view: View, savedInstanceState: Bundle?)

    /**
     * Read when the dialog shows, so it must be set before then to affect the height. False leaves
     * the sheet at its own layout height.
     */
    fun setAdjustHeight(adjustHeight: Boolean) {
        this.adjustHeight = adjustHeight
    }

    /**
     * When false, the sheet is sized to the screen minus the status bar only, with no bottom
     * space.
     */
    fun setKeepNavigationBar(keepNavigationBar: Boolean) {
        this.keepNavigationBar = keepNavigationBar
    }

    override fun getTheme(): Int {
        return ResourceIdsSecondary.bottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UXCam.tagScreenName(this.tag ?: "Unknown")
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        super.onDismiss(dialog)
    }

    /**
     * Overrides should call super to keep the navigation and dismissal handling.
     */
    open fun observeEvents() {
        getViewModel().apply {

            actions.observe(viewLifecycleOwner, EventObserver {
                try {
                    // A failed intent start is printed and otherwise ignored.
                    startActivity(it.toIntent(requireActivity()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            dialogTags.observe(viewLifecycleOwner, EventObserver {
                // Searches both the host's and this sheet's own fragment managers, since the
                // target sheet may belong to either.
                parentFragmentManager.findBottomSheet(it)?.dismissAllowingStateLoss()
                childFragmentManager.findBottomSheet(it)?.dismissAllowingStateLoss()
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { onDialogShow(it) }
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
            // The dimension is truncated to whole pixels, and 0 means the navigation bar height is
            // used instead.
            return resources.getDimension(DimenIds.sheetBottomSpace).toInt().takeIf { it != 0 }
                ?: navBarHeight
        }

        if (adjustHeight && layoutParams != null) {
            val spaceHeight = if (keepNavigationBar) getSpaceHeight() else 0
            // Example with no bottom-space dimen: a 2000 px screen, a 96 px navigation bar and a
            // 48 px status bar give 2000 - 96 - 48 = 1856 px.
            layoutParams.height = screenHeight - spaceHeight - statusBarHeight
            bottomSheet.layoutParams = layoutParams
        }

        // 3 opens the sheet fully. With collapsing skipped, dragging down hides the sheet.
        behavior.setState(3)
        behavior.setSkipCollapsed(true)
    }

    private fun getNavigationBarHeight(): Int {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // The height stays 0 when the fragment has no context, and a context that is not an
        // Activity throws on the cast.
        this.context?.let {
            (it as Activity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // executePendingBindings applies the bound view model at once. The lifecycle owner lets
        // LiveData in layout expressions update along with the view lifecycle.
        if (::binding.isInitialized) {
            binding.executePendingBindings()
            binding.lifecycleOwner = viewLifecycleOwner
        }
        setupView(view, savedInstanceState)
        observeEvents()
    }

    protected fun createBindingView(
        inflater: LayoutInflater,
        layoutResId: Int,
        container: ViewGroup?,
        variableId: Int,
        viewModel: LegacyBaseViewModel
    ): View {
        // Unlike the fragment base, the view model is not added as a lifecycle observer here.
        return inflateBinding(inflater, layoutResId, container, variableId, viewModel)
    }

    private fun inflateBinding(
        inflater: LayoutInflater,
        layoutResId: Int,
        container: ViewGroup?,
        variableId: Int,
        viewModel: Observable
    ): View {
        // Not attached to the container, because the dialog places the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.setVariable(variableId, viewModel)
        return binding.root
    }

    private fun onDialogShow(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // Makes dismiss() slide the sheet down rather than closing the window at once.
        bottomSheetDialog.setDismissWithAnimation(true)
        applySheetHeight(bottomSheetDialog)
    }
}
