/*
 * Hosts the account settings view model and turns its trigger events into calls on an optional
 * listener, or into showing the delete confirmation dialog. Confirming that dialog calls
 * deleteAccount on the same view model instance.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding2.FragmentAccountBinding
import app.account.res.AccountSettingsBR
import app.account.viewmodel.AccountSettingsViewModel
import app.common.observable.EventObserver
import app.resources.ProfileEvent
import app.ui.base.BaseBindingFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : BaseBindingFragment2<FragmentAccountBinding>() {
	private val viewModel: AccountSettingsViewModel by viewModel()

	/**
	 * Set by the host; while it is null, the triggers routed to it have no effect.
	 */
	var listener: DeleteAccountListener? = null

	override fun createViewModel(): AccountSettingsViewModel = viewModel

	override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return createRootView(inflater, AccountSettingsBR.fragmentAccount, container, ProfileEvent.viewModel, viewModel = viewModel)
	}

	override fun bindView(view: View, savedInstanceState: Bundle?) = Unit

	override fun observeViewModel() {
		super.observeViewModel()
		// Observers are bound to the view lifecycle, so they stop with the fragment's view rather
		// than with the fragment itself.
		viewModel.logoutTriggerLive.observe(viewLifecycleOwner, EventObserver { listener?.onDeleteConfirmed() })
		// The Facebook login trigger is routed to onCloseRequested; no login handling happens
		// here.
		viewModel.facebookLoginTriggerLive.observe(viewLifecycleOwner, EventObserver { listener?.onCloseRequested() })
		viewModel.deleteTriggerLive.observe(viewLifecycleOwner, EventObserver { showDeleteDialog() })
	}

	interface DeleteAccountListener {
		fun onDeleteConfirmed()

		fun onCloseRequested()
	}

	private fun showDeleteDialog() {
		DeleteAccountDialogHelper.showDeleteAccountDialog(requireContext()) {
			viewModel.deleteAccount()
		}
	}

	companion object {
		/**
		 * Attaches an empty argument bundle.
		 */
		fun newInstance(): DeleteAccountFragment = DeleteAccountFragment().apply {
			arguments = Bundle()
		}
	}
}
