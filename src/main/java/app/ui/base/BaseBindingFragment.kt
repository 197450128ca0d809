/*
 * Base for data-binding screens. A subclass's createView usually calls createBindingView, which
 * inflates the layout, binds the view model to it and subscribes the view model to this fragment's
 * lifecycle. onViewCreated then finishes the binding setup if a binding exists, runs setupView,
 * and finally runs observeViewModel. That method turns the view model's navigation, dismiss and
 * back events into activity starts, bottom-sheet dismissals and back presses. The binding field is
 * shared state, set only during view creation.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.uxcam.UXCam
import ui.helpers.findBottomSheet
import app.common.observable.EventObserver
import resources.ColorIds

abstract class BaseBindingFragment<T : ViewDataBinding> : Fragment() {

    lateinit var binding: T

    private val variableId: Int = 645

    private fun inflateBinding(
        inflater: LayoutInflater,
        layoutResId: Int,
        container: ViewGroup?,
        variableId: Int,
        viewModel: Observable
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Binds the view model to the given layout variable, so binding expressions can read it
        // and receive its notifyChange calls.
        binding.setVariable(variableId, viewModel)
        return binding.root
    }

    /* ---------------- Abstract & Overridable ---------------- */

    /** View model for this screen */
    abstract fun getViewModel(): BaseViewModel

    /** Called after view is created (and binding bound, if available) */
    abstract fun setupView(view: View, savedInstanceState: Bundle?)

    /** Called before binding.w() — override if custom binding setup is needed */
    protected open fun onBindingBound() {}

    /* ---------------- Event Helpers ---------------- */

    open fun observeViewModel() {
        getViewModel().run {
            navigationLive.observe(viewLifecycleOwner, EventObserver { action ->
                try {
                    // Any failure to build or start the intent is only printed, so a failed
                    // navigation action leaves the user on this screen.
                    startActivity(action.toIntent(requireActivity()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            // The target sheet may have been shown by the host or by this fragment, so both
            // fragment managers are searched. State-loss dismissal also lets this run after the
            // state has been saved.
            dismissLive.observe(viewLifecycleOwner, EventObserver { screenName ->
                parentFragmentManager.findBottomSheet(screenName)?.dismissAllowingStateLoss()
                childFragmentManager.findBottomSheet(screenName)?.dismissAllowingStateLoss()
            })

            backLive.observe(viewLifecycleOwner, EventObserver {
                goBack()
            })
        }
    }

    /* ---------------- Lifecycle Methods ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments added without a tag are reported as Unknown.
        UXCam.tagScreenName(this.tag ?: "Unknown")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(ColorIds.white)

        // True only when createView went through createBindingView, so plain-view subclasses skip
        // this block. onBindingBound runs before executePendingBindings so that values it sets
        // appear in the first binding pass.
        if (this::binding.isInitialized) {
            onBindingBound()
            binding.executePendingBindings()
            binding.lifecycleOwner = viewLifecycleOwner
        }

        setupView(view, savedInstanceState)
        observeViewModel()
    }

    /* ---------------- View Creation ---------------- */

    /**
     * Creates the root view of this screen.
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /**
     * Bind this Fragment with its ViewModel by adding the ViewModel
     * to the Fragment life cycle and having it observe the Fragment life cycle.
     *
     * @return the root view
     */
    protected fun createBindingView(inflater: LayoutInflater, layoutResId: Int, container: ViewGroup?, variableId: Int, viewModel: BaseViewModel): View {
        // Runs on each view creation. LifecycleRegistry ignores an observer that is already added,
        // so the view model's lifecycle hooks are not doubled.
        lifecycle.addObserver(viewModel)
        return inflateBinding(inflater, layoutResId, container, variableId, viewModel)
    }

    /* ---------------- Private Functions ---------------- */

    private fun goBack() {
        requireActivity().onBackPressed()
    }
}
