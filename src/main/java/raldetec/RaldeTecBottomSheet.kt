/*
 * Bottom sheet that lists the options from an activity-scoped RaldeTecViewModel in a
 * RaldeTecAdapter. It fills the list once during view setup. The button sends the adapter's
 * current selection, which may be null, to applyRaldeTec.
 */
package raldetec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.android.BR as BindingVariables
import bindingres.LayoutIds
import app.nordavio.databinding.BottomSheetBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.common.strings.DimenIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.common.observable.SpacingItemDecoration
import mapper.RaldeTecViewModel

class RaldeTecBottomSheet :
    LegacyBaseBottomSheetDialogFragment<BottomSheetBaseBinding>() {

    companion object {
        fun newInstance(): RaldeTecBottomSheet {
            return RaldeTecBottomSheet() }

    }

    private lateinit var adapter: RaldeTecAdapter

    /**
     * Activity-scoped, so this sheet shares the ViewModel instance held by its host activity.
     */
    private val raldeTecViewModel: RaldeTecViewModel by activityViewModel()

    override fun getViewModel(): RaldeTecViewModel = raldeTecViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so a back press or a tap outside the sheet does not dismiss it.
        isCancelable = false
    }

    /**
     * Inflates the layout and binds raldeTecViewModel to its viewModel variable.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createBindingView(
        inflater,
        LayoutIds.raldeTecBottomSheet,
        container,
        BindingVariables.viewModel,
        raldeTecViewModel
    )

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // A fresh adapter is created each time the view is set up, and it is refilled from the
        // ViewModel below.
        adapter = RaldeTecAdapter()

        binding.recyclerView.adapter = adapter
        // Adds bottom spacing under each row, taken from a dimension resource.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(bottom = resources.getDimension(DimenIds.dimen_11).toInt())
        )

        setupClickListeners()

        val paramsList = raldeTecViewModel.getRaldeTecOptions()
        adapter.submitList(paramsList)

        // The content view receives null if the dialog is missing or not a BottomSheetDialog.
        binding.contentView.dialog = dialog as? BottomSheetDialog
    }

    private fun setupClickListeners() {

        binding.button.setOnClickListener {
            // Passes null when no checkbox is selected.
            raldeTecViewModel.applyRaldeTec(
                selectedOption = adapter.getSelectedParam()
            )
        }
    }
}
