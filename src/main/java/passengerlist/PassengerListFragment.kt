/*
 * Shows the profile passenger list and turns view-model events into UI actions. A list event
 * builds a fresh adapter, a deleted-id event removes one row, and a delete-action event opens a
 * confirm dialog. A passenger event opens the add/edit detail bottom sheet. When the sheet saves,
 * its result comes back under the request key and is passed to onPassengerSaved.
 */
package passengerlist

import passengerdetail.AddPassengerDetailFragment
import alronex.AlroNexViewModel
import app.common.observable.EventObserver
import app.navigation.ScreenName
import app.resources.ProfileEvent
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import passengermodel.PassengerSource
import app.ui.base.BaseBindingFragment2
import databinding.identification.ListScreenBinding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import ui.helpers.showBottomSheet
import ui.ConfirmDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.LayoutIds

class PassengerListFragment : BaseBindingFragment2<ListScreenBinding>() {
    private val viewModel: AlroNexViewModel by viewModel()
    private var adapter: PassengerAdapter? = null

    override fun createViewModel(): AlroNexViewModel {
        return viewModel
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Receives the passenger saved in the add-passenger sheet
        setFragmentResultListener(
            "REQUEST_ADD_PASSENGER"
        ) { _, bundle ->
            val passengerData: PassengerData? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // On API 33 and later this uses the typed overload, and older versions use the
                    // untyped one. Either way the result is null when the bundle lacks the key.
                    bundle.getParcelable(
                        "EXTRA_PASSENGER_DATA_KEY",
                        PassengerData::class.java
                    )
                else bundle.getParcelable("EXTRA_PASSENGER_DATA_KEY")
            // The value may be null, and it is forwarded as it is.
            viewModel.onPassengerSaved(passengerData)
        }
        return createRootView(
            inflater,
            LayoutIds.passengerList,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * The base-class observers are registered first, and then this screen's own observers.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.passengers.observe(
            viewLifecycleOwner,
            EventObserver {
                // The third argument is null and the source is fixed to PROFILE, so every sheet
                // opened from here is tagged as coming from the profile.
                val addPassengerDetailFragment =
                    AddPassengerDetailFragment.newInstance(
                        AddPassengerDetailInfoParam(
                            it.passenger, it.originDate, null, PassengerSource.PROFILE
                        )
                    )
                // The sheet goes on the activity's fragment manager. If the fragment is detached
                // and activity is null, nothing is shown.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    showBottomSheet(
                        addPassengerDetailFragment,
                        fragmentManager,
                        ScreenName.PASSENGERS_DETAIL
                    )
                }
            }
        )
        viewModel.passengerList.observe(
            viewLifecycleOwner,
            EventObserver {
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
                // The list is copied, so later removals change only the adapter's copy and not the
                // list held by the event. Each new list event replaces the adapter and layout
                // manager completely.
                adapter = PassengerAdapter(viewModel, ArrayList(it))
                binding.recyclerView.adapter = adapter
            }
        )
        viewModel.deletedId.observe(viewLifecycleOwner, EventObserver {
            // If the first list event has not arrived yet, the adapter is null and the deletion is
            // ignored.
            adapter?.removePassengerById(it)
        })
        viewModel.deleteAction.observe(viewLifecycleOwner, EventObserver {
            ConfirmDialog.show(requireContext(), it)
        })
    }

    companion object {
        /**
         * The arguments bundle is empty and is attached only so that arguments is never null.
         */
        fun newInstance(): PassengerListFragment {
            val args = Bundle()
            val fragment = PassengerListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
