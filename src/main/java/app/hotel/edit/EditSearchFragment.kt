/*
 * Shows the hotel search form in edit mode inside a bottom sheet and passes its result on to the
 * parent. newInstance stores the search parameter and origin in the arguments. The view model and
 * the child HotelSearchFragment are both built from those values with SearchMode.EDIT. The child
 * is added only on first creation, while the result listener is registered on every setupView.
 */
package app.hotel.edit

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.binding.FragmentHostBinding
import app.hotel.R
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_search.HotelSearchViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import hotel_search.HotelSearchFragment
import hotel_search.SearchMode
import hotel_search.SearchOrigin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.nordavio.android.BR

class EditSearchFragment : LegacyBaseBottomSheetDialogFragment<FragmentHostBinding>() {

    companion object {
        private const val EDIT_HOTEL_SEARCH_KEY = "EDIT_HOTEL_SEARCH_KEY"
        private const val EDIT_HOTEL_EDIT_MODE_KEY = "EDIT_HOTEL_EDIT_MODE_KEY"

        /**
         * The parameter is stored as a Parcelable and the origin as a Serializable, so the getters
         * below read them back with different Bundle methods.
         */
        fun newInstance(param: HotelSearchParam, editMode: SearchOrigin): EditSearchFragment =
            EditSearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EDIT_HOTEL_SEARCH_KEY, param)
                    putSerializable(EDIT_HOTEL_EDIT_MODE_KEY, editMode)
                }
            }
    }

    /**
     * Koin resolves this lazily, so the arguments are read only on first access and must already
     * be set by then.
     */
    private val viewModel: HotelSearchViewModel by viewModel { parametersOf(SearchMode.EDIT, editMode, param) }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    private val param: HotelSearchParam?
        get() {
            val args = arguments ?: return null
            // API 33 and later use the typed getter and older versions use the untyped one. Either
            // branch yields null when the key is absent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(EDIT_HOTEL_SEARCH_KEY, HotelSearchParam::class.java)
            } else {
                args.getParcelable(EDIT_HOTEL_SEARCH_KEY)
            }

        }

    private val editMode: SearchOrigin?
        get() {
            val args = arguments ?: return null
            // The older branch uses a safe cast, so a stored value of another type comes back as
            // null instead of throwing.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (args.getSerializable(EDIT_HOTEL_EDIT_MODE_KEY, SearchOrigin::class.java))
            } else {
                (args.getSerializable(EDIT_HOTEL_EDIT_MODE_KEY) as? SearchOrigin)
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(false)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        registerResultListener()
        // After recreation the child fragment manager restores the form itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            showEditForm()
        }
    }

    private fun registerResultListener() {
        // The listener is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and must be registered again on each setupView.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_EDIT_SEARCH_KEY",
            viewLifecycleOwner
        ) { requestKey, bundle -> onEditSearchResult(requestKey, bundle) }

    }

    // Forwards the child's edit result to both bottom sheet listeners
    private fun onEditSearchResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "REQUEST_EDIT_SEARCH_KEY" -> {
                setFragmentResult("REQUEST_EDIT_SEARCH_KEY_BOTTOM_SHEET", bundle)
                setFragmentResult("REQUEST_EDIT_SEARCH_PDP_BOTTOM_SHEET", bundle)
            }

        }
    }

    private fun showEditForm() {
        val hotelSearchFragment = HotelSearchFragment.newInstance(
            SearchMode.EDIT, editMode, param
        )

        childFragmentManager.beginTransaction().apply {
            add(R.id.layoutRootFragment, hotelSearchFragment)
        }.commit()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createBindingView(
            inflater, R.layout.fragment_edit_hotel_search_bottom_sheet, container,
            BR.viewModel,
            viewModel
        )
    }

}
