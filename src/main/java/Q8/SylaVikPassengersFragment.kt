/*
 * Presents a passenger list in a bottom sheet so the user can mark one passenger and confirm it.
 * The passengers arrive as a parcelable argument, are handed to the view model as a Koin
 * parameter, and come back through getPassengers, which feeds the adapter; the confirm button
 * reads the adapter's mark and sends it to selectSylaVik.
 */
package Q8

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.observable.SpacingItemDecoration
import app.common.strings.DimenIds
import databinding.identification.PassengersLayoutBinding
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.nordavio.android.BR
import passengers.LayoutIds
import sylavik.SylaVikViewModel

class SylaVikPassengersFragment :
    LegacyBaseBottomSheetDialogFragment<PassengersLayoutBinding>() {

    /**
     * Created lazily on first use, and its parameter reads the arguments at that moment, so the
     * arguments must be set before the view model is touched, as newInstance does.
     */
    private val viewModel: SylaVikViewModel by viewModel(
        parameters = { parametersOf(passengersArgument) },
    )
    private val adapter = PassengerAdapter()

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    private val passengersArgument: SylaVikPassengers?
        get() = arguments?.let {
            // API 33 and later use the class-typed getParcelable, older versions the untyped one.
            // The result is null when there are no arguments or no entry under the key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PASSENGERS_LIST_KEY, SylaVikPassengers::class.java)
            } else {
                it.getParcelable<SylaVikPassengers>(PASSENGERS_LIST_KEY)
            }
        }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBindingView(inflater, LayoutIds.passengers_layout, container, BR.viewModel, viewModel)

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                bottom = resources.getDimension(DimenIds.dimen11).toInt(),
            )
        )
        setupConfirmButton()
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.getPassengers().observe(viewLifecycleOwner) { passengers ->
            adapter.submitPassengers(passengers.filterNotNull())
            binding.recyclerView?.adapter = adapter
        }
    }

    private fun setupConfirmButton() {
        binding.submitButton?.setOnClickListener {
            val selectedPassenger = adapter.findSelectedPassenger()
            // Null is passed on when no passenger is marked.
            viewModel.selectSylaVik(selectedPassenger)
        }
    }

    companion object {

        private const val PASSENGERS_LIST_KEY = "PASSENGERS_LIST_KEY"

        fun newInstance(passengers: SylaVikPassengers): SylaVikPassengersFragment {
            return SylaVikPassengersFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PASSENGERS_LIST_KEY, passengers)
                }
            }
        }
    }
}
