/*
 * A bottom sheet that shows one fare rule. newInstance stores the rule as a parcelable argument.
 * The view model delegate reads it back and hands it to Koin as the view model's parameter. The
 * fare rule layout is then bound to that view model. The only event observed is the refresh
 * trigger, which closes the sheet.
 */
package ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.resources.ProfileEvent
import app.nordavio.databinding2.CardImageBaseBinding
import layouts.LayoutIds
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.flight.viewmodel.FareRuleViewModel

class FareRuleFragment : LegacyBaseBottomSheetDialogFragment<CardImageBaseBinding>() {

    @get:JvmName("viewModelDelegate")
    private val viewModel: FareRuleViewModel by viewModel {
        // With no arguments or no stored rule this parameter is null, and the view model
        // definition decides what happens.
        parametersOf(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the class-typed getParcelable; older releases use the
                    // reified generic form.
                    args.getParcelable(
                        "EXTRA_FARE_RULE_KEY",
                        ZallaNixFareRuleDomainModel::class.java
                    )
                } else {
                    args.getParcelable<ZallaNixFareRuleDomainModel>("EXTRA_FARE_RULE_KEY")
                }
            }
        )
    }

    companion object {
        fun newInstance(fareRule: ZallaNixFareRuleDomainModel): FareRuleFragment {
            return FareRuleFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_FARE_RULE_KEY", fareRule)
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
            LayoutIds.fareRule,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    /**
     * Nothing to set up here; the content comes from the layout bound to the view model.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {

    }

    override fun observeEvents() {
        super.observeEvents()
        // A refresh trigger closes the sheet, allowing state loss.
        viewModel.refreshTriggerData.observe(viewLifecycleOwner, EventObserver {
            dismissAllowingStateLoss()
        })
    }

    override fun getViewModel() = viewModel
}
