/*
 * Base bottom sheet dialog fragment that expands its sheet to nearly the full screen, binds a
 * data-binding layout to a BaseViewModel and forwards view model events. Subclasses supply the
 * view through inflateView, normally by calling createView, which stores binding. onViewCreated
 * then sets the binding's lifecycle owner when binding exists, runs initViews and registers
 * observers. Once the dialog is shown, the sheet height is computed from the screen height minus
 * the status bar and a bottom inset, under the control of matchScreenHeight and applyTopInset.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.uxcam.UXCam
import ui.helpers.findBottomSheet
import ui.helpers.hideKeyboard
import material.Ids
import app.common.observable.EventObserver
import app.common.strings.DimenIds
import app.common.strings.ResourceIdsSecondary

abstract class DataBindingBottomSheetFragment<T: ViewDataBinding> : BottomSheetDialogFragment(){

    /**
     * Set only by inflateBinding; a subclass that inflates without createView leaves it
     * uninitialized, which onViewCreated checks.
     */
    lateinit var binding : ViewDataBinding
    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View
    abstract fun getViewModel() : BaseViewModel

    var matchScreenHeight = true
    var applyTopInset = true

    override fun getTheme(): Int {
        return ResourceIdsSecondary.bottomSheetTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tags the screen for UXCam with the fragment tag, or with Unknown when the fragment was
        // shown without one.
        UXCam.tagScreenName(tag ?: "Unknown")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet view and its behavior can only be used once the dialog is shown, so expansion
        // waits for this listener.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.setDismissWithAnimation(true)
            // Expand the BottomSheet
            expandSheet(bottomSheetDialog)
        }

        return dialog
    }

    /**
     * Sets the sheet height to (screenHeight - navigation bar inset - statusBar) and expands it
     *
     * [matchScreenHeight] either applies the height logic or not and [applyTopInset]
     * includes the navigation bar inset in it
     */
    private fun expandSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(Ids.design_bottom_sheet) as? FrameLayout
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            val bottomSheetLayoutParams = bottomSheet.layoutParams
            val screenHeight = getScreenHeight()
            val navBarHeight = getNavigationBarHeight()
            val statusBarHeight = getStatusBarHeight()

            if (matchScreenHeight && bottomSheetLayoutParams != null) {
                // With applyTopInset, a nonzero bottomSheetInset dimension replaces the navigation
                // bar height, and a zero value falls back to it. Example: a screen of 2000, a
                // status bar of 60, a navigation bar of 120 and an inset of 0 give 2000 - 120 - 60
                // = 1820. An inset of 40 gives 1900, and applyTopInset false gives 1940.
                val adjustedNavBarHeight = if(applyTopInset){ if(getResources().getDimension(
                        DimenIds.bottomSheetInset).toInt() == 0) navBarHeight else getResources().getDimension(
                        DimenIds.bottomSheetInset).toInt() } else 0
                bottomSheetLayoutParams.height = screenHeight - adjustedNavBarHeight - statusBarHeight
                bottomSheet.setLayoutParams(bottomSheetLayoutParams)
            }

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Skipping the collapsed state makes a downward drag from the expanded state hide the
            // sheet instead of stopping partway.
            bottomSheetBehavior.setSkipCollapsed(true)
        }
    }

    private fun getNavigationBarHeight(): Int {
        // Reads the platform dimension by name; getIdentifier returns 0 when the dimension does
        // not exist, which yields a height of 0.
        val resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun getStatusBarHeight(): Int {
        val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (getContext() as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the base dismissal, so the keyboard is hidden whenever the sheet closes.
        hideKeyboard()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(this@DataBindingBottomSheetFragment::binding.isInitialized) {
            // Flushes pending bindings, then ties the binding's LiveData to the view lifecycle, so
            // updates stop once the view is destroyed.
            binding.executePendingBindings()
            binding.setLifecycleOwner(viewLifecycleOwner)
        }
        initViews(view, savedInstanceState)
        observeEvents()
    }

    /**
     * This is a default implementation(do not remove)
     * override it for custom implementation
     */
    open fun observeEvents() {
        getViewModel().run {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not register duplicates.
            navigationLive.observe(viewLifecycleOwner, EventObserver {
                try {
                    // requireActivity throws when the fragment is detached; that error and any
                    // start failure are printed and swallowed.
                    startActivity(it.toIntent(requireActivity()))
                } catch (e : Exception){
                    e.printStackTrace()
                }
            })

            dismissLive.observe(viewLifecycleOwner, EventObserver {

                val topSheet = parentFragmentManager.findBottomSheet(it)
                topSheet?.dismissAllowingStateLoss()

                // Both the parent and the child fragment managers are searched, so a sibling sheet
                // or a sheet hosted by this one can be closed.
                val childTopSheet = childFragmentManager.findBottomSheet(it)
                childTopSheet?.dismissAllowingStateLoss()
            })
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, layoutResId: Int, container: ViewGroup?, variableId: Int, viewModel: Observable): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.setVariable(variableId, viewModel)
        return binding.getRoot()
    }

    protected fun createView(inflater: LayoutInflater,
                             layoutResId: Int,
                             container: ViewGroup?,
                             variableId: Int,
                             viewModel: BaseViewModel): View {
        return inflateBinding(inflater, layoutResId, container, variableId, viewModel)
    }

}
