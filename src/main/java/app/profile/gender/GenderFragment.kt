/*
 * Shows a gender field backed by the edit-profile view model. Tapping the field opens a two-choice
 * dialog that writes the chosen gender into the view model. Birth-date picker events from the view
 * model open a date dialog, and the picked date goes back to the view model.
 */
package app.profile.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import accountsettings.AccountSettingsBR
import app.common.observable.DebouncedClickListener
import app.common.observable.EventObserver
import app.model.Gender
import app.resources.ProfileEvent
import app.tooltip.showDatePickerDialog
import app.tooltip.showGenderDialog
import app.ui.base.BaseBindingFragment2
import binding2.ChangePasswordBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import s2.EditProfileViewModel

class GenderFragment : BaseBindingFragment2<ChangePasswordBindingBase>() {
    /**
     * Obtained through Koin and also returned from createViewModel, so the base class and
     * createRootView use the same instance.
     */
    private val viewModel: EditProfileViewModel by viewModel()

    override fun createViewModel(): EditProfileViewModel = viewModel
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createRootView(
            inflater,
            AccountSettingsBR.fragmentGender,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding.mGenderInput.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The first callback sets MALE and the second FEMALE, so their order must match
                // the choice order inside showGenderDialog.
                showGenderDialog(requireContext(), binding.inputLayout, {
                    viewModel.selectedGender = Gender.MALE
                }, {
                    viewModel.selectedGender = Gender.FEMALE
                })
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner detaches the observer when the fragment's view is
        // destroyed.
        viewModel.birthDatePicker.observe(viewLifecycleOwner, EventObserver { param ->
            showDatePickerDialog(requireActivity() as AppCompatActivity, param) {
                viewModel.onBirthDatePicked(it)
            }
        })
    }

    companion object {
        fun newInstance(): GenderFragment{
            // The arguments bundle is left empty because the fragment takes no parameters.
            return GenderFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }

    }
}
