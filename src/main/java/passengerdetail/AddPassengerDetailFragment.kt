/*
 * A bottom-sheet form for one passenger's details, backed by an AddPassengerViewModel whose Koin
 * parameter is the AddPassengerDetailInfoParam that newInstance stores in the arguments. Before
 * the view is built, onCreate registers the photo-picker launcher and createView registers result
 * listeners for two country-search request keys. The view model emits events that observeEvents
 * turns into UI actions: date pickers, country searches, tooltips, notice sheets and the photo
 * picker. User choices then flow back into view model setters. The finished passenger is returned
 * to the caller as the "REQUEST_ADD_PASSENGER" fragment result.
 */
package passengerdetail

import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.resources.ProfileEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import commonres.R
import app.common.strings.StringIds
import databinding.identification.FormSheetBinding
import ui.CountrySearchFragment
import ui.NoticeBottomSheet
import ui.SettingsDialog
import app.common.observable.EventObserver
import layouts.LayoutIds
import app.logging.AppLogger
import app.navigation.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import solrezo.AddPassengerViewModel
import solrezo.AddPassengerViewModel.WarningField as PassengerPlacement
import ui.helpers.showBottomSheet
import app.tooltip.TooltipController
import app.tooltip.showDatePickerDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Bottom sheet that collects a passenger's detail information and hands the result
 * back to its parent as a fragment result.
 */
class AddPassengerDetailFragment : LegacyBaseBottomSheetDialogFragment<FormSheetBinding>() {

    /**
     * Built lazily on first access. The parameter is read under the same key newInstance writes,
     * so it is null when the fragment has no arguments or the key is absent.
     */
    private val passengerDetailViewModel: AddPassengerViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // From API 33 the class-typed getParcelable overload is used; older releases fall
                // back to the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_PARAM_DATA_KEY", AddPassengerDetailInfoParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<AddPassengerDetailInfoParam>("EXTRA_PARAM_DATA_KEY")
                }
            }
        )
    }

    /**
     * The base sheet receives the same instance this fragment observes, so both sides work on
     * shared state.
     */
    override fun getViewModel(): LegacyBaseViewModel = passengerDetailViewModel

    /** Shows each shadow only while the content can still scroll in its direction. */
    private fun updateScrollShadows() = with(binding) {
        // Direction 1 asks whether content remains below and -1 whether it remains above. Resting
        // at the top of long content gives down=true and up=false.
        val canScrollDown = scrollContainer.canScrollVertically(1)
        val canScrollUp = scrollContainer.canScrollVertically(-1)

        // In that top-of-content case, the spacer is shown and the divider hidden. When the
        // content fits entirely, both are hidden.
        spacer.isVisible = canScrollDown
        divider.isVisible = canScrollUp
    }

    /** Keeps the sheet from being dragged while the scrolling content is touched. */
    private fun handleScrollTouch(view: View, event: MotionEvent): Boolean {
        // Dragging is turned off on DOWN and MOVE and turned back on only on UP or CANCEL. This
        // stops the sheet from stealing vertical gestures while the user scrolls.
        val shouldDrag = event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = shouldDrag
        // Returning false leaves the event unconsumed, so the scroll container still scrolls
        // normally.
        return false
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // SRC_IN replaces the spinner's own colour with the tint while keeping its shape.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), StringIds.progressTint),
            PorterDuff.Mode.SRC_IN
        )
        // Every scroll change recomputes both shadows, so they track the scroll position
        // continuously.
        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener { updateScrollShadows() }
        binding.scrollContainer.setOnTouchListener { view, event -> handleScrollTouch(view, event) }
        // This stays null when the hosting dialog is not a BottomSheetDialog.
        binding.bottomSheet.dialog = dialog as? BottomSheetDialog
    }

    // --- Country pickers -----------------------------------------------------------------

    /** Opens the shared country selector; the pick comes back under [eventName]. */
    private fun showCountrySearch(eventName: String, title: String) {
        // The requestCode is the key the result is delivered under. It must match a listener
        // registered in createView, or the pick is lost.
        val fragment = CountrySearchFragment.newInstance(
            requestCode = eventName,
            mode = CountrySearchFragment.SearchMode.SEARCH_COUNTRY,
            title = title
        )
        // If the fragment is detached from its activity, no search sheet is shown.
        activity?.supportFragmentManager?.let {
            fragment.showBottomSheet(it, ScreenName.SELECT_COUNTRY)
        }
    }

    // --- Highlight helpers ---------------------------------------------------------------

    /** Shows a tooltip on the field that belongs to [titleType]. */
    private fun highlightPlacement(titleType: PassengerPlacement) {
        when (titleType) {
            PassengerPlacement.ISSUING_COUNTRY -> {
                // The passport-section field is preferred. The state-one field is used only when
                // the passport field is hidden.
                val target = if (binding.passportOrIdContainer.inputPassportCountry.isVisible) {
                    binding.passportOrIdContainer.inputPassportCountry
                } else {
                    binding.stateOne.inputIssuingCountry
                }
                // If the fallback field is hidden as well, no tooltip appears at all.
                if (target.isVisible) {
                    showTooltip(target, R.string.issuing_country_tooltip, 0.7f)
                }
            }

            PassengerPlacement.NATIONALITY -> {
                showTooltip(binding.inputNationality, R.string.nationality_tooltip, 0.7f)
            }

            PassengerPlacement.UPLOAD_PASSPORT_IN_PROGRESS -> {
                // An upload still in progress is flagged on the save button in error colours.
                showTooltip(binding.btnSave, R.string.passport_upload_in_progress, 0.7f, true)
            }
            else -> {}
        }
    }

    private fun showTooltip(
        anchorView: View,
        textResId: Int,
        widthRatio: Float,
        isError: Boolean = false
    ) {
        // Each call creates a fresh controller, so earlier tooltips are not reused.
        val tooltipController = TooltipController()

        tooltipController.showAbove(requireContext(), anchorView) {
            // The error flag selects a red-style colour pair; otherwise the regular tooltip
            // colours are used.
            if (isError) {
                setBackgroundColor(ContextCompat.getColor(requireContext(), StringIds.errorTooltipBackground))
                setTextColor(ContextCompat.getColor(requireContext(), StringIds.errorTooltipText))
            } else {
                setBackgroundColor(ContextCompat.getColor(requireContext(), StringIds.tooltipBackground))
                setTextColor(ContextCompat.getColor(requireContext(), StringIds.tooltipText))
            }

            val text = requireContext().resources.getString(textResId)
            // The span key is the entire string, so the whole tooltip is styled at REGULAR weight.
            setText(SpannableHelper.buildStyledText(
                context = requireContext(),
                originalString = text,
                wordsToSpan = mutableMapOf(
                    requireContext().resources.getString(textResId) to TypefaceSpan.FontWeight.REGULAR
                )
            ))

            setPadding(8)
            setCornerRadius(2f)
            setWidthRatio(widthRatio)
        }
    }


    // region Event wiring ---------------------------------------------------------------

    /** Observes all LiveData events coming from [AddPassengerViewModel]. */
    override fun observeEvents() {
        // The base class registers its own observers before the sheet-specific ones below.
        super.observeEvents()

        // This event carries the completed passenger data. It is handed to the parent under
        // "EXTRA_PASSENGER_DATA_KEY" in the "REQUEST_ADD_PASSENGER" result.
        passengerDetailViewModel.handleDatePicker2LiveData.observe(
            viewLifecycleOwner,
            EventObserver { passengerData ->
                setFragmentResult("REQUEST_ADD_PASSENGER", bundleOf("EXTRA_PASSENGER_DATA_KEY" to passengerData))
            }
        )

        // The chosen date is fed back as the birth date.
        passengerDetailViewModel.handleDatePickerLiveData.observe(
            viewLifecycleOwner,
            EventObserver { param ->
                showDatePickerDialog(
                    requireActivity() as AppCompatActivity, param
                ) { selectedDate -> passengerDetailViewModel.setBirthDateFromPicker(selectedDate) }
            }
        )

        // The same picker is reused, but this result goes to the passport expiry date instead.
        passengerDetailViewModel.handleDatePicker3LiveData.observe(
            viewLifecycleOwner,
            EventObserver { param ->
                showDatePickerDialog(
                    requireActivity() as AppCompatActivity, param
                ) { selectedDate -> passengerDetailViewModel.applyPassportExpiryFromPicker(selectedDate) }
            }
        )

        // Opened with the birth-place key, so the pick arrives in the listener that calls
        // onNationalitySelected.
        passengerDetailViewModel.showNationalityPicker1LiveData.observe(
            viewLifecycleOwner,
            EventObserver { title ->
                showCountrySearch(REQUEST_BIRTH_PLACE_COUNTRY, title)
            }
        )

        // Opened with the passport key, so the pick arrives in the listener that calls
        // setIssuingCountryFromPicker.
        passengerDetailViewModel.showIssuanceCountryPicker1LiveData.observe(
            viewLifecycleOwner,
            EventObserver { title ->
                showCountrySearch(REQUEST_PASSPORT_COUNTRY, title)
            }
        )

        // The payload is a warning placement, which selects which field gets the tooltip.
        passengerDetailViewModel.warningLiveData.observe(
            viewLifecycleOwner,
            EventObserver { title ->
                highlightPlacement(title)
            }
        )

        // This event opens the photo picker; the image comes back through the launcher registered
        // in onCreate.
        passengerDetailViewModel.finishEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                launchPhotoPicker()
            }
        )
        // Both callbacks are empty, so this notice is informational only.
        passengerDetailViewModel.showNoticeParamLiveData.observe(
            viewLifecycleOwner,
            EventObserver { param ->

                val noticeBottomSheet = NoticeBottomSheet.newInstance(
                    param = param, {

                    },
                    {

                    }
                )
                noticeBottomSheet.showBottomSheet(
                    parentFragmentManager,
                    ScreenName.NOTICE_DIALOG
                )
            }
        )
        // Both callbacks are empty here too.
        passengerDetailViewModel.showNoticeParamLiveData2.observe(
            viewLifecycleOwner,
            EventObserver { param ->

                val noticeBottomSheet = NoticeBottomSheet.newInstance(
                    param = param, {

                    },
                    {

                    }
                )
                noticeBottomSheet.showBottomSheet(
                    parentFragmentManager,
                    ScreenName.NOTICE_DIALOG
                )

            }
        )
        // For this notice, the first callback completes and finishes the flow, and the second
        // discards the passport photo.
        passengerDetailViewModel.showNoticeParamLiveData3.observe(
            viewLifecycleOwner,
            EventObserver { param ->

                val noticeBottomSheet = NoticeBottomSheet.newInstance(
                    param = param, {

                    passengerDetailViewModel.completeAndFinish()
                }, {
                    passengerDetailViewModel.clearPassportPhoto()
                }
                )

                noticeBottomSheet.showBottomSheet(
                    parentFragmentManager,
                    ScreenName.NOTICE_DIALOG
                )

            }
        )
    }
    // endregion

    // region Launcher / permissions -----------------------------------------------------

    /** Registers the photo picker used for passport uploads. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered here because activity-result registration must happen before
        // the fragment starts. launchPhotoPicker depends on this lateinit field being set.
        super.onCreate(savedInstanceState)

        // The window is set to adjust its height and not to keep the navigation bar.
        setKeepNavigationBar(false)
        setAdjustHeight(true)
        pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                // The image is copied into the cache before the view model is notified, so it
                // receives both the content URI and the local copy. The copy may be null.
                val file = copyUriToTempFile(uri)
                // Photo loading is skipped when the fragment is no longer attached to an activity.
                activity?.contentResolver?.let { contentResolver ->
                    passengerDetailViewModel.loadPassportPhoto(uri, contentResolver)
                }
                passengerDetailViewModel.onPassportImageSelected(file)
                AppLogger.log("PhotoPicker", "Selected URI: $uri")
            } else {
                AppLogger.log("PhotoPicker", "No media selected")
            }
        }
    }

    private fun copyUriToTempFile(uri: Uri): File? {
        // The same file name is reused, so each pick overwrites the previous copy.
        val tempFile = File(activity?.cacheDir, "temp_image.jpg")
        // If the stream cannot be opened, nothing is written.
        activity?.contentResolver?.openInputStream(uri)?.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }
        // Null is returned when no file exists after the copy attempt.
        return if (tempFile.exists()) tempFile else null
    }

    private lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /** Launches the system Photo Picker for passport uploads. */
    private fun launchPhotoPicker() {
        // ImageOnly restricts the system picker to images.
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array skips the dialog. Only an explicit denial of the first
            // permission opens the settings prompt.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                SettingsDialog.show(requireContext())
            }
            // The root view is shown again whether or not the permission was granted.
            binding.vgRoot.isVisible = true
        }
    }
    // endregion

    // region Fragment result registration -----------------------------------------------

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Receive country picks coming from the passport workflow.
        setFragmentResultListener(REQUEST_PASSPORT_COUNTRY) { _, bundle ->
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The same API-level split is used as for the arguments parcel.
                bundle.getParcelable(
                    "EXTRA_COUNTRY_KEY",
                    CountryDomainModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<CountryDomainModel>("EXTRA_COUNTRY_KEY")
            }
            // The country may be null if the bundle held no parcel under the key, and it is passed
            // through as is.
            passengerDetailViewModel.setIssuingCountryFromPicker(country)
        }

        // Receive country picks coming from the birth place workflow.
        setFragmentResultListener(REQUEST_BIRTH_PLACE_COUNTRY) { _, bundle ->
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "EXTRA_COUNTRY_KEY",
                    CountryDomainModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<CountryDomainModel>("EXTRA_COUNTRY_KEY")
            }
            // The birth-place search result is treated as the nationality.
            passengerDetailViewModel.onNationalitySelected(country)
        }

        // The view is inflated with the passenger-detail layout and bound to the view model under
        // the ADD_PASSENGER event.
        return createBindingView(
            inflater,
            LayoutIds.PASSENGER_DETAIL,
            container,
            ProfileEvent.ADD_PASSENGER,
            passengerDetailViewModel
        )
    }
    // endregion

    /** Creates the sheet with its parameters stored in the arguments. */
    companion object {
        /**
         * These keys serve both as the search request codes and as the fragment-result listener
         * keys.
         */
        private const val REQUEST_BIRTH_PLACE_COUNTRY = "BIRTH_PLACE_REQUEST_COUNTRY"
        private const val REQUEST_PASSPORT_COUNTRY = "PASSPORT_REQUEST_COUNTRY"
        /**
         * Compared in onRequestPermissionsResult to pick out the camera request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 198

        /**
         * The parameter goes into the arguments rather than a field, so the lazy view-model
         * parameter can read it back later.
         */
        fun newInstance(param: AddPassengerDetailInfoParam): AddPassengerDetailFragment =
            AddPassengerDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_PARAM_DATA_KEY", param)
                }
            }
    }
}
