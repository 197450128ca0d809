/*
 * Shows a NoticeParam in a data-bound bottom sheet whose NoticeViewModel is built by Koin from the
 * same parcelled param. newInstance stores the two click callbacks on the fragment and the param
 * in its arguments. initViews reads the param to set cancellability. observeEvents maps the view
 * model's dismiss event to the primary callback and its navigate event to the secondary one, and
 * each is followed by navigateToNoticeDialog.
 */
package ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.nordavio.common.presentation.model.NoticeParam
import databinding.NoticeBinding
import app.ui.base.DataBindingBottomSheetFragment
import app.flight.viewmodel.NoticeViewModel
import app.common.observable.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.nordavio.android.BR
import flight.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class NoticeBottomSheet :
    DataBindingBottomSheetFragment<NoticeBinding>() {
    
    /**
     * Renames this property's JVM getter to viewModelDelegate, which keeps it apart from the
     * getViewModel override below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: NoticeViewModel by viewModel {
        parametersOf(arguments?.getParcelableCompat<NoticeParam>(ARGS_KEY_NOTICE_PARAM))
    }
    
    /**
     * Both start as no-ops, so a sheet created without newInstance still handles its events, just
     * without running a callback.
     */
    private var onPrimaryAction: () -> Unit = {}
    private var onSecondaryAction: () -> Unit = {}
    
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val noticeParam = arguments?.getParcelableCompat<NoticeParam>(ARGS_KEY_NOTICE_PARAM)
        
        matchScreenHeight = false
        
        // Without a param in the arguments, the sheet is made non-cancelable.
        isCancelable = noticeParam?.cancellable ?: false
        
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = false
    }
    
    override fun observeEvents() {
        super.observeEvents()
        
        viewModel.dismissEventLive.observe(viewLifecycleOwner, EventObserver {
            // Runs the caller's callback first, then asks the view model to move on with
            // navigateToNoticeDialog.
            it?.let {
                onPrimaryAction()
                viewModel.navigateToNoticeDialog()
            }
        })
        
        viewModel.navigateEventLive.observe(viewLifecycleOwner, EventObserver {
            it?.let {
                onSecondaryAction()
                viewModel.navigateToNoticeDialog()
            }
        })
    }
    
    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createView(
            inflater,
            R.layout.fragment_notice_dialog_bottom_sheet,
            container,
            BR.viewModel,
            viewModel
        )
    }

    override fun getViewModel() = viewModel
    
    companion object {

        private const val ARGS_KEY_NOTICE_PARAM = "EXTRA_NOTICE_PARAM"
        
        fun newInstance(
            param: NoticeParam,
            onPrimaryActionClicked: () -> Unit,
            onSecondaryActionClicked: () -> Unit
        ): NoticeBottomSheet =
            NoticeBottomSheet().apply {
                onPrimaryAction = onPrimaryActionClicked
                onSecondaryAction = onSecondaryActionClicked
                
                arguments = bundleOf(
                    ARGS_KEY_NOTICE_PARAM to param
                )
            }
    }
}

/**
 * Uses the typed getParcelable on API 33 (TIRAMISU) and later, where the untyped overload is
 * deprecated, and falls back to the untyped one on older versions.
 */
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable(key)
