/*
 * Shows an address form in a bottom sheet, bound to an AddressFormViewModel that is built from the
 * AddressFormParam which newInstance puts into the arguments. When the view model emits a map
 * request, the fragment opens MapLocationFragment on the activity's fragment manager. The location
 * that comes back through that manager is passed to viewModel.onMapLocationResult. Each input's
 * outline color follows its text and focus, and any field the view model reports as invalid gets
 * an error stroke. On destroy, the view model's addressFormResult is published as a fragment
 * result for whoever opened the sheet.
 */
package addresslist

import viewmodel2.AddressFormViewModel
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.nordavio.android.BR as BindingVariables
import app.binding.LayoutIds
import app.common.observable.EventObserver
import app.common.strings.StringIds
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.databinding.BottomSheetFormBinding
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.helpers.showBottomSheet

class AddressFormFragment:LegacyBaseBottomSheetDialogFragment<BottomSheetFormBinding>() {

    /**
     * Runs lazily on first access to viewModel. requireArguments throws if the fragment was
     * created without arguments, so it must be made through newInstance. The SDK check uses the
     * typed getParcelable on API 33 and up, and the untyped one below that.
     */
    private val viewModel by viewModel<AddressFormViewModel> {
        val arguments = requireArguments()
        val param = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(EXTRA_ADDRESSES_PARAM_KEY, AddressFormParam::class.java)
        } else {
            arguments.getParcelable<AddressFormParam>(EXTRA_ADDRESSES_PARAM_KEY)
        }
        parametersOf(param)
    }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered on the activity's manager because the map sheet is shown through that same
        // manager, so a result under REQUEST_EDIT_LOCATION reaches this listener. Passing this as
        // the lifecycle owner ties the listener to this fragment's lifecycle.
        activity?.supportFragmentManager?.setFragmentResultListener(
            REQUEST_EDIT_LOCATION,
            this,
            ::onLocationResult
        )

        return createBindingView(
            inflater,
            LayoutIds.bottom_sheet_address_form,
            container,
            BindingVariables.viewModel,
            viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Gives the bound content view the hosting BottomSheetDialog, or null if the dialog is of
        // another type.
        binding.sheetContent.dialog = dialog as? BottomSheetDialog
        attachAllValidations()
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.mapLocationEvent.observe(viewLifecycleOwner, EventObserver {
            val fragment = MapLocationFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragment.showBottomSheet(
                    fragmentManager,
                    ScreenName.SELECT_LOCATION_ON_MAP
                )
            }
        })

        // Only the stroke color is changed here. Editing a marked field later fires
        // afterTextChanged, which always replaces the error color with the empty, focused or
        // filled one.
        viewModel.invalidFields.observe(viewLifecycleOwner, EventObserver { invalidFields ->

            fun mark(field: TextInputLayout) {
                val color = resolveColorStateList(StringIds.input_stroke_error)
                color?.let {
                    field.setBoxStrokeColorStateList(it)
                }
            }

            invalidFields.forEach { field ->
                when (field) {
                    AddressFormViewModel.InvalidFieldType.NAME -> mark(binding.inputName)
                    AddressFormViewModel.InvalidFieldType.ADDRESS -> mark(binding.inputAddress)
                    AddressFormViewModel.InvalidFieldType.PHONE1 -> mark(binding.inputPhone1)
                    AddressFormViewModel.InvalidFieldType.PHONE2 -> mark(binding.inputPhone2)
                }
            }
        })
    }

    /**
     * Sent from onDestroy, so the caller receives addressFormResult under REQUEST_ADD_EDIT_ADDRESS
     * however the sheet was closed.
     */
    override fun onDestroy() {
        setFragmentResult(
            REQUEST_ADD_EDIT_ADDRESS,
            bundleOf(RESULT_ADDRESS_KEY to viewModel.addressFormResult)
        )
        super.onDestroy()
    }

    /**
     * requestKey is not checked. A bundle without a MapLocationResultParam under
     * RESULT_LOCATION_KEY is ignored.
     */
    private fun onLocationResult(requestKey: String, bundle: Bundle) {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(RESULT_LOCATION_KEY, MapLocationResultParam::class.java)
        } else {
            bundle.getParcelable<MapLocationResultParam>(RESULT_LOCATION_KEY)
        }
        result?.let {
            viewModel.onMapLocationResult(it)
        }
    }

    private fun attachAllValidations() {
        attachValidation(binding.inputName)
        attachValidation(binding.inputPhone1)
        attachValidation(binding.inputPhone2)
        attachValidation(binding.inputAddress)
    }

    /**
     * Keeps three stroke states for one field: blank text gives input_stroke_empty, non-blank text
     * with focus gives input_stroke_focused, and non-blank text without focus gives
     * input_stroke_filled. For example, typing "a" while focused gives focused, tabbing away gives
     * filled, and clearing the text gives empty.
     */
    private fun attachValidation(b: TextInputLayout) {
        // first attach general watcher that colors STROKE based on text + focus
        b.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                val txt = s?.toString()

                // A blank string such as "   " counts as empty, the same as null.
                if (!txt.isNullOrBlank()) {
                    val f = b.editText?.hasFocus() == true
                    updateStrokeState(b, f)
                } else {
                    resolveColorStateList(StringIds.input_stroke_empty)?.let { color ->
                        b.setBoxStrokeColorStateList(color)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // preserve any previous focus listener
        val previous = b.editText?.onFocusChangeListener
        // Wraps the existing listener instead of replacing it, so earlier focus handling still
        // runs first. When the text is blank, the stroke is left as the watcher last set it.
        b.editText?.setOnFocusChangeListener { v, hasFocus ->
            previous?.onFocusChange(v, hasFocus)
            val text = b.editText?.text?.toString()
            if (!text.isNullOrBlank()) {
                updateStrokeState(b, hasFocus)
            }
        }
    }

    private fun updateStrokeState(b: TextInputLayout, hasFocus: Boolean) {
        if (hasFocus) {
            resolveColorStateList(StringIds.input_stroke_focused)?.let { color ->
                b.setBoxStrokeColorStateList(color)
            }
        } else {
            resolveColorStateList(StringIds.input_stroke_filled)?.let { color ->
                b.setBoxStrokeColorStateList(color)
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached. When the lookup returns null, every
     * caller skips setting the stroke.
     */
    private fun resolveColorStateList(color: Int): ColorStateList? {
        return ContextCompat.getColorStateList(requireContext(), color)
    }

    companion object {

        /**
         * Bundle and request keys; the argument key is written in newInstance and read in the
         * viewModel factory above.
         */
        private const val EXTRA_ADDRESSES_PARAM_KEY = "EXTRA_ADDRESSES_PARAM_KEY"
        private const val RESULT_LOCATION_KEY = "RESULT_LOCATION_KEY"
        private const val RESULT_ADDRESS_KEY = "RESULT_ADDRESS_KEY"
        private const val REQUEST_EDIT_LOCATION = "REQUEST_EDIT_LOCATION"
        private const val REQUEST_ADD_EDIT_ADDRESS = "REQUEST_ADD_EDIT_ADDRESS"

        /**
         * The only way shown to supply the AddressFormParam that the viewModel factory requires.
         */
        fun newInstance(param: AddressFormParam): AddressFormFragment {
            return AddressFormFragment().apply {
                arguments = bundleOf(EXTRA_ADDRESSES_PARAM_KEY to param)
            }
        }
    }
}
