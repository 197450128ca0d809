/*
 * Runs the room list screen around one SelbeVanRoomsViewModel, which it shares with the meal-plan
 * filter row. Room rows forward selections and price requests to the view model. The view model's
 * events open the edit-search, price-breakdown and room-confirmation sheets, refill the rooms
 * adapter and pass the rooms state up to the activity. Results arriving on the activity's fragment
 * manager trigger reloads or a search edit, and the edit-search sheet's result on the child
 * manager updates the search.
 */
package app.order.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.observable.EventObserver
import app.nordavio.android.BR as BindingVariables
import app.generated.LayoutIds
import app.hotel.edit.EditSearchFragment
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.ui.base.BaseBindingFragment2
import binding.BaseHotelBinding
import hotel_search.SearchOrigin
import org.koin.androidx.viewmodel.ext.android.viewModel
import pricebreakdown.PriceBreakDownFragment
import roomselection.SelbeVanRoomsViewModel
import ui.helpers.showBottomSheet

class RoomsFragment : BaseBindingFragment2<BaseHotelBinding>() {

    private val roomViewModel: SelbeVanRoomsViewModel by viewModel()

    /**
     * Built with the fragment and reused across view recreations; the lambdas touch the lazy view
     * model only when a row is tapped.
     */
    private val roomsAdapter = BookingOptionsAdapter(
        { roomViewModel.selectRoom(it) },
        { roomViewModel.showPriceBreakdown(it) }
    )

    override fun createViewModel(): LegacyBaseViewModel = roomViewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These listeners sit on the activity's fragment manager with the fragment as owner, so
        // they last until the fragment is destroyed, and setting a listener for a key replaces any
        // earlier one.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_RESET_ROOMS_KEY",
            this
        ) { _, result ->
            val needsReset = result.getBoolean("RESULT_RESET_ROOMS_KEY")
            roomViewModel.reloadIfNeeded(needsReset)
        }
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_EDIT_SEARCH_KEY",
            this
        ) { _, result ->
            if (result.getBoolean("RESULT_EDIT_SEARCH_KEY")) roomViewModel.requestSearchEdit()
        }
        return createRootView(inflater, LayoutIds.fragmentRooms, container, BindingVariables.viewModel, roomViewModel)
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // Needs viewLifecycleOwner, so it can only run once the view exists.
        registerEditSearchListener()
        binding.recyclerExtras.adapter = roomsAdapter
        // If the fragment has no context, the filter list gets no adapter and the method ends
        // here.
        binding.recyclerRooms.adapter = MealPlanAdapter(context ?: return, roomViewModel)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomViewModel.searchEvent.observe(viewLifecycleOwner, EventObserver { search ->
            EditSearchFragment.newInstance(search, SearchOrigin.PDP).showBottomSheet(
                childFragmentManager,
                ScreenName.EDIT_HOTEL_SEARCH
            )
        })
        roomViewModel.priceBreakdown.observe(viewLifecycleOwner, EventObserver {
            PriceBreakDownFragment.newInstance(it).showBottomSheet(
                childFragmentManager,
                ScreenName.PRICE_BREAK_DOWN
            )
        })
        roomViewModel.roomConfirmation.observe(viewLifecycleOwner, EventObserver {
            RoomConfirmationFragment.newInstance(it).showBottomSheet(
                childFragmentManager,
                ScreenName.ROOM_CONFIRMATION
            )
        })
        roomViewModel.rooms.observe(viewLifecycleOwner, EventObserver {
            roomsAdapter.replaceItems(it)
        })
        // Forwards each rooms state up to the activity's fragment manager rather than handling it
        // here.
        roomViewModel.roomsState.observe(viewLifecycleOwner, EventObserver {
            activity?.supportFragmentManager?.setFragmentResult(
                "REQUEST_STATE_KEY",
                bundleOf("RESULT_STATE_KEY" to it)
            )
        })
    }

    private fun registerEditSearchListener() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_EDIT_SEARCH_PDP_BOTTOM_SHEET",
            viewLifecycleOwner
        ) { requestKey: String, result: Bundle ->
            when (requestKey) {
                "REQUEST_EDIT_SEARCH_PDP_BOTTOM_SHEET" -> {
                    // Only RESULT_OK carries a search; any other status is ignored.
                    when (result.getInt("REQUEST_EDIT_SEARCH_STATUS")) {
                        Activity.RESULT_OK -> {
                            // The search is null if the result lacks the key, and it is passed on
                            // as is.
                            val search = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.getParcelable("EDIT_SEARCH_RESULT_KEY", HotelSearchParam::class.java)
                            } else {
                                result.getParcelable<HotelSearchParam>("EDIT_SEARCH_RESULT_KEY")
                            }
                            roomViewModel.updateSearch(search)
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {
        fun newInstance(): RoomsFragment {
            return RoomsFragment()
        }
    }
}
