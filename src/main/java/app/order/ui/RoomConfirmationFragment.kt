/*
 * Confirms a room choice in a bottom sheet built from a RoomConfirmationParam, which comes from
 * the arguments and is handed to RoomConfirmationViewModel. When the view model reports a
 * logged-in user, the sheet posts its result to the activity's fragment manager and closes. For a
 * guest it opens a login page through an activity-result launcher. A RESULT_OK return, like a
 * cancel reported through ListenerRegistry, makes the view model check the login again.
 */
package app.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.ui.base.DataBindingBottomSheetFragment
import app.ui.base.BaseViewModel
import app.nordavio.android.BR
import app.generated.LayoutIds
import app.listeners.Listener
import app.listeners.ListenerRegistry
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.common.observable.EventObserver
import binding.ProductDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import roomselection.RoomConfirmationViewModel

class RoomConfirmationFragment : DataBindingBottomSheetFragment<ProductDetailBinding>(),
    Listener {

    /**
     * Reads the param under the same key that newInstance writes; API 33 and up use the typed
     * getParcelable overload. Without arguments the view model gets null.
     */
    private val confirmViewModel: RoomConfirmationViewModel by viewModel {
        parametersOf(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_PARAM_KEY", RoomConfirmationParam::class.java)
                } else {
                    it.getParcelable<RoomConfirmationParam>("EXTRA_PARAM_KEY")
                }
            }
        )
    }

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewModel(): BaseViewModel = confirmViewModel

    override fun initViews(view: View, savedInstanceState: Bundle?) {}

    override fun observeEvents() {
        super.observeEvents()
        confirmViewModel.loggedInNavigation.observe(this, EventObserver {
            activity?.supportFragmentManager?.setFragmentResult(
                "REQUEST_CONFIRM_KEY",
                bundleOf("CONFIRM_RESULT_KEY" to it)
            )
            // The state-loss variant keeps the dismissal from failing if the activity state was
            // already saved.
            dismissAllowingStateLoss()
        })
        confirmViewModel.guestNavigation.observe(viewLifecycleOwner, EventObserver {
            resultLauncher?.launch(
                PwaAction("https://portal.example?step=regin", PwaSource.LOGIN).toIntent(requireContext())
            )
        })
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createView(inflater, LayoutIds.fragmentRoomConfirmation, container, BR.viewModel, confirmViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchScreenHeight = false
        // Registered in onCreate because launchers must be registered before the fragment is
        // started; guestNavigation can launch only once this is set.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) confirmViewModel.checkLoggedIn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addListener in onResume, so the registry stops calling this fragment once
        // it is destroyed.
        ListenerRegistry.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        ListenerRegistry.addListener(this)
    }

    override fun onConfirmed() {}

    /**
     * A cancel reported through the registry re-runs the login check, the same step a successful
     * login return takes.
     */
    override fun onCancelled() = confirmViewModel.checkLoggedIn()

    companion object {

        fun newInstance(param: RoomConfirmationParam): RoomConfirmationFragment {
            return RoomConfirmationFragment().apply {
                arguments = bundleOf("EXTRA_PARAM_KEY" to param)
            }
        }
    }
}
