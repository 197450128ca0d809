/*
 * Base class for fragments that use data binding. onCreateView hands off to the subclass's
 * createView, which is expected to call createRootView. That call registers the view model as a
 * lifecycle observer, inflates the layout and stores the result in binding. onViewCreated then
 * sets the background, finishes the binding setup, and calls bindView followed by
 * observeViewModel. observeViewModel wires the view model's navigation, dialog-dismiss and finish
 * events to the fragment.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.common.R
import app.common.observable.EventObserver
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import com.uxcam.UXCam
import ui.helpers.findBottomSheet

abstract class BaseBindingFragment2<T : ViewDataBinding> : Fragment() {

    private val requestCode = 645

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    private fun goBack() = requireActivity().onBackPressed()

    protected fun createRootView(
        inflater: LayoutInflater,
        layoutRes: Int,
        container: ViewGroup?,
        viewModelId: Int,
        viewModel: LegacyBaseViewModel,
    ): View {
        // The observer is added to the fragment's own lifecycle, not to the view's lifecycle.
        // Adding the same observer twice is ignored by the lifecycle registry.
        lifecycle.addObserver(viewModel)
        return inflateBinding(inflater, layoutRes, container, viewModelId, viewModel)
    }

    private fun inflateBinding(
        inflater: LayoutInflater,
        layoutRes: Int,
        container: ViewGroup?,
        viewModelId: Int,
        viewModel: LegacyBaseViewModel,
    ): View {
        // The parent is passed as false because the fragment manager attaches the returned root
        // view itself.
        val binding = DataBindingUtil.inflate<T>(inflater, layoutRes, container, false)
        // setVariable returns false and binds nothing if the layout declares no variable with this
        // id.
        binding.setVariable(viewModelId, viewModel)
        this.binding = binding
        return this.binding.root
    }

    /**
     * Only inflateBinding sets this field, so reading it before createRootView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    abstract fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment added without a tag is recorded as "Unknown".
        UXCam.tagScreenName(tag ?: "Unknown")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This background replaces any background the layout's root view declared.
        view.setBackgroundResource(R.drawable.shape_soft_background_rounded8)
        // The guard lets subclasses skip createRootView without crashing. When the binding exists,
        // onBindingReady runs first, then the pending expressions are flushed at once, and then
        // LiveData in the layout is tied to the view lifecycle.
        if (::binding.isInitialized) {
            binding.apply {
                onBindingReady()
                executePendingBindings()
                lifecycleOwner = viewLifecycleOwner
            }
        }
        bindView(view, savedInstanceState)
        observeViewModel()
    }

    protected open fun onBindingReady() {
        // Called once the binding exists, before pending bindings are executed
    }

    abstract fun bindView(view: View, savedInstanceState: Bundle?)

    abstract fun createViewModel(): LegacyBaseViewModel

    open fun observeViewModel() {
        // The observers attach to whatever instance createViewModel returns at this point.
        val viewModel = createViewModel()

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        viewModel.actions.observe(
            viewLifecycleOwner,
            EventObserver { action ->
                try {
                    // Any exception from building the intent or starting the activity is printed
                    // and swallowed, so the user stays on this screen.
                    startActivity(action.toIntent(requireActivity()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )

        viewModel.dialogTags.observe(
            viewLifecycleOwner,
            EventObserver {
                // Both fragment managers are searched. dismissAllowingStateLoss still works after
                // the state has been saved.
                parentFragmentManager.findBottomSheet(it)?.dismissAllowingStateLoss()
                childFragmentManager.findBottomSheet(it)?.dismissAllowingStateLoss()
            },
        )

        viewModel.finishEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // A finish event triggers the activity's back handling, which may pop this
                // fragment or close the activity.
                goBack()
            },
        )
    }
}
