/*
 * A bottom sheet that lists countries for picking, either as a country or as a phone code,
 * according to the mode given at creation. newInstance packs a request key, an optional title and
 * the mode into the arguments. The title is passed to the view model as a Koin parameter, and the
 * mode is passed to the adapter together with the view model. observeEvents sends each country
 * list to the adapter. When a country is chosen, it posts that country as a fragment result under
 * the request key and closes; a refresh trigger closes the sheet with no result.
 */
package ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordavio.common.domain.model.CountryDomainModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.resources.ProfileEvent
import app.nordavio.databinding2.ListBinding2
import layouts.LayoutIds
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.flight.viewmodel.CountrySearchViewModel

class CountrySearchFragment : LegacyBaseBottomSheetDialogFragment<ListBinding2>() {

    /**
     * Renaming the getter keeps the property's JVM getter from clashing with the getViewModel()
     * override further down.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: CountrySearchViewModel by viewModel {
        // requireArguments throws if the fragment was built without arguments, so create it
        // through newInstance; the title itself may be null.
        parametersOf(requireArguments().getString("EXTRA_TITLE_KEY"))
    }
    /**
     * The adapter is lazy, so the arguments are first read in setupView. A missing mode, or a
     * value that is not a SearchMode, throws IllegalArgumentException there.
     */
    private val adapter: CountryListAdapter by lazy {
        CountryListAdapter(
            viewModel,
            arguments
                ?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and later use the typed overload; older releases fall back to the
                        // untyped call with a safe cast.
                        args.getSerializable("EXTRA_MODE_KEY", SearchMode::class.java)
                    } else {
                        args.getSerializable("EXTRA_MODE_KEY") as? SearchMode
                    }
                }
                ?: throw IllegalArgumentException("should provide search mode")
        )
    }

    companion object {
        fun newInstance(
            requestCode: String,
            mode: SearchMode,
            title: String? = null
        ): CountrySearchFragment {
            return CountrySearchFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_REQUEST_CODE_KEY", requestCode)
                    putString("EXTRA_TITLE_KEY", title)
                    // Enums are Serializable, so the mode can be stored with putSerializable.
                    putSerializable("EXTRA_MODE_KEY", mode)
                }
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            inflater,
            LayoutIds.countrySearch,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.countriesData.observe(viewLifecycleOwner, EventObserver {
            adapter.updateCountries(it)
        })
        viewModel.refreshTriggerData.observe(viewLifecycleOwner, EventObserver {
            dismissAllowingStateLoss()
        })
        // The listener must use the same requestCode that was given to newInstance. bundleOf
        // throws IllegalArgumentException unless the country is Parcelable or Serializable.
        viewModel.selectedCountryData.observe(viewLifecycleOwner, EventObserver { country: CountryDomainModel ->
            setFragmentResult(
                requestKey = arguments?.getString("EXTRA_REQUEST_CODE_KEY").orEmpty(),
                result = bundleOf("EXTRA_COUNTRY_KEY" to country)
            )
            // Allowing state loss lets the sheet close even after its state has been saved, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss()
        })
    }

    override fun getViewModel() = viewModel

    enum class SearchMode {
        SEARCH_COUNTRY,
        SEARCH_PHONE_CODE
    }
}
