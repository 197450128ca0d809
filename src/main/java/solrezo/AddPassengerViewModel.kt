/*
 * Drives an add-or-edit passenger form and publishes its state to the screen through LiveData. On
 * construction it fetches the country list, and only after that succeeds does it fill the fields
 * from an existing passenger or from defaults. Each field setter re-runs updateFormValidity, which
 * also raises one-time prompts for nationality and issuing country. Pickers and notices are
 * requested through one-shot Event LiveData, and their results return through the accept
 * callbacks. A picked passport image is read by getPassportInfoUseCase; on success the fields are
 * filled and the compressed image is uploaded with retries to obtain photoId. submitPassenger
 * builds a PassengerDomainModel, either new or copied from the existing one, sends it to the add
 * or update use case, and maps server field errors back onto the field error LiveData.
 */
package solrezo

import compressor.Compressor
import compressor.Strategies
import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import app.resources.ProfileEvent
import app.usecase.GetAllCountriesUseCase
import app.booking.model.DatePickerParam
import app.booking.model.PickerDate
import app.common.observable.Event
import kotlinx.coroutines.launch
import app.navigation.ScreenName
import passengermodel.PassengerDataModel
import passengerinfo.PassengerField
import passengerusecase.AddNewPassengerUseCase
import passengerusecase.GetPassengersIdentificationModeUseCase
import passengerusecase.GetPassportInfoUseCase
import passengerusecase.UpdatePassengerUseCase
import passengerusecase.UploadPassportUseCase
import passportscan.PassportInfoDomainModel
import app.photo.BitmapUtils
import app.model.Gender
import res.R
import app.domain.model.Resource
import tracking.PassengerTracker
import app.tooltip.ContextStrings
import app.tooltip.ResultHandler
import java.io.File
import java.util.Calendar
import java.util.Locale

class AddPassengerViewModel(
    /**
     * The application context (used for resources, toasts, and image compression).
     */
    private val context: Application,
    /**
     * Adds a new passenger when no passenger is attached to the detail param.
     */
    private val addNewPassengerUseCase: AddNewPassengerUseCase,
    /**
     * Updates an existing passenger when the detail param carries one.
     */
    private val updatePassengerUseCase: UpdatePassengerUseCase,
    /**
     * Fetches the list of countries used for nationality and issuing-country pickers.
     */
    private val getAllCountriesUseCase: GetAllCountriesUseCase,
    /**
     * Uploads the passport image.
     */
    private val uploadPassportUseCase: UploadPassportUseCase,
    /**
     * Resolves which identification mode the form should show.
     */
    private val getPassengersIdentificationModeUseCase: GetPassengersIdentificationModeUseCase,
    /**
     * Scans a passport image and returns the extracted passport info.
     */
    private val getPassportInfoUseCase: GetPassportInfoUseCase,
    /**
     * Trip context (origin date, vertical, and optional existing passenger data).
     */
    val param: AddPassengerDetailInfoParam
) : LegacyBaseViewModel(context) {

    /**
     * Keys for warningLiveData. NATIONALITY and ISSUING_COUNTRY are tracked in warningShown so
     * each prompts at most once. UPLOAD_PASSPORT_IN_PROGRESS is not in that map and is emitted
     * every time submit is attempted while a passport is being read.
     */
    enum class WarningField {
        NATIONALITY,
        ISSUING_COUNTRY,
        UPLOAD_PASSPORT_IN_PROGRESS
    }

    /**
     * True only while the country fetch runs in fetchCountriesAndThen; the passenger submit
     * reports its progress through isLoading instead.
     */
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Recomputed by updateFormValidity after every field, country or mode change; true only when
     * the base fields and the mode-specific checks in computeFormValidity all pass.
     */
    val isFormValid: MutableLiveData<Boolean> = MutableLiveData(false)
    val isMale: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Set by loadPassengerData to the add or the edit title string, depending on whether the param
     * carries a passenger.
     */
    val statusMessage: MutableLiveData<String?> = MutableLiveData("")
    val idCardNumberVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val isPassportPhotoLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val currentImage: MutableLiveData<Bitmap?> = MutableLiveData(null)
    /**
     * Set true when a passport read starts and cleared when the read fails, when the upload
     * succeeds, or when upload retries run out. While it is true, submitPassenger emits a warning
     * instead of submitting.
     */
    val isPassportExtracting: MutableLiveData<Boolean> = MutableLiveData(false)
    val showPassportRecognitionError: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Reset to false at the start of each scan and set true only after the image upload succeeds;
     * hasPassengerChanged requires it before comparing against scanned data.
     */
    val showPassportRecognitionResult: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Cleared at the start of each country fetch and set true when that fetch fails or throws.
     */
    val isPassportUploading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Carries the fetch failure together with a retry action that runs fetchCountriesInBackground
     * again.
     */
    val countriesError: MutableLiveData<ErrorView.ErrorParam?> = MutableLiveData()
    val firstNameError: MutableLiveData<String?> = MutableLiveData(null)
    val lastNameError: MutableLiveData<String?> = MutableLiveData(null)
    val nationalityError: MutableLiveData<String?> = MutableLiveData(null)
    val idCardNumberError: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Holds the expiry error text when the stored expiry date is not accepted for the trip, and
     * null once an accepted date is applied.
     */
    private val passportExpiryError: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Resolved identification mode for the selected nationality.
     */
    val identificationMode: MutableLiveData<IdentificationMode?> = MutableLiveData(IdentificationMode.PASSPORT_ONLY)

    /**
     * The text fields below are readable from outside but written only through their setters, so
     * every change goes through updateFormValidity and notifyPropertyChanged.
     */
    var firstName: String = ""
        private set
    var lastName: String = ""
        private set
    var birthDate: String = ""
        private set
    var nationalityName: String = ""
        private set
    /**
     * Filled from passenger.passportNumber on load and sent upper-cased as passportNumber on
     * submit.
     */
    var nationalityCode: String = ""
        private set
    var idCardNumber: String = ""
        private set
    var issuingCountryName: String = ""
        private set
    var passportExpiryDate: String = ""
        private set

    /**
     * Set true in loadPassengerData when the param carries a passenger. It suppresses the country
     * prompts and is reported to PassengerTracker on a successful submit.
     */
    private var isExistingPassenger: Boolean = false
    /**
     * Filled by fetchCountriesAndThen. Country lookups by itemId or code search this list, so they
     * match nothing before the fetch succeeds.
     */
    private val countries: ArrayList<CountryDomainModel> = ArrayList()
    /**
     * Set once the user accepts a choice in the nationality picker; from then on the nationality
     * prompt is never shown.
     */
    private var nationalityPicked: Boolean = false
    private var issuingCountryPicked: Boolean = false
    /**
     * Records whether each country prompt was already emitted; the prompt functions proceed only
     * while their entry is false.
     */
    private val warningShown: HashMap<WarningField, Boolean> = hashMapOf(
        WarningField.NATIONALITY to false,
        WarningField.ISSUING_COUNTRY to false
    )
    /**
     * Must be non-null for isFormValid to be true; it supplies the placeOfBirth id, code and
     * display name on submit.
     */
    private var nationalityCountry: CountryDomainModel? = null
    private var issuingCountry: CountryDomainModel? = null
    private var gender: Gender = Gender.MALE
    /**
     * Incremented before each comparison in retryScan. With MAX_UPLOAD_ATTEMPTS at 5, failures one
     * to four each trigger another upload and the fifth stops the loop.
     */
    private var uploadRetryCount: Int = 0
    /**
     * The four validity flags start true. A setter resets its flag from blankness, and a server
     * field error sets the flag false until that field is edited again.
     */
    private var idCardNumberValid: Boolean = true
    private var nationalityCodeValid: Boolean = true
    private var firstNameValid: Boolean = true
    private var lastNameValid: Boolean = true
    /**
     * The id returned by a successful passport upload, sent as passportFileId; it stays null until
     * an upload succeeds.
     */
    private var photoId: Int? = null
    /**
     * Starts as today and is set in loadPassengerData, which runs after a successful country
     * fetch.
     */
    private var birthdayDateModel: DateDomainModel = todayDateModel()
    /**
     * Month is 1-based, unlike Calendar and PickerDate, whose months start at 0.
     */
    private var passportExpiryDateModel: DateDomainModel = todayDateModel()
    /**
     * Data read from the last successful scan; hasPassengerChanged compares the submitted
     * passenger against it.
     */
    private var scannedPassport: PassportInfoDomainModel? = null
    private var passportExpiryDateValid: Boolean = true
    /**
     * Cached by startPassportScan so retryPendingScan and saveImageToGallery can reuse the picked
     * image.
     */
    private var passportImageFile: File? = null

    private val _handleDatePickerLiveData: MutableLiveData<Event<DatePickerParam>> = MutableLiveData()
    /**
     * One-shot event for showing the birth-date picker.
     */
    val handleDatePickerLiveData: LiveData<Event<DatePickerParam>> get() = _handleDatePickerLiveData
    /**
     * Emits the saved passenger after a successful submit, and only when the param carries
     * passenger data.
     */
    private val _handleDatePicker2LiveData: MutableLiveData<Event<PassengerData>> = MutableLiveData()
    /**
     * One-shot event carrying the saved passenger data.
     */
    val handleDatePicker2LiveData: LiveData<Event<PassengerData>> get() = _handleDatePicker2LiveData
    private val _showNationalityPicker1LiveData: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * One-shot event for showing the nationality picker.
     */
    val showNationalityPicker1LiveData: LiveData<Event<String>> get() = _showNationalityPicker1LiveData
    private val _showIssuanceCountryPicker1LiveData: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * One-shot event for showing the issuing-country picker.
     */
    val showIssuanceCountryPicker1LiveData: LiveData<Event<String>> get() = _showIssuanceCountryPicker1LiveData
    private val _handleDatePicker3LiveData: MutableLiveData<Event<DatePickerParam>> = MutableLiveData()
    /**
     * One-shot event for showing the passport-expiry picker.
     */
    val handleDatePicker3LiveData: LiveData<Event<DatePickerParam>> get() = _handleDatePicker3LiveData
    private val _warningLiveData: MutableLiveData<Event<WarningField>> = MutableLiveData()
    /**
     * One-shot event prompting the user about a warning field (nationality, issuing country, or upload-in-progress).
     */
    val warningLiveData: LiveData<Event<WarningField>> get() = _warningLiveData
    private val _showNoticeParamLiveData: MutableLiveData<Event<NoticeParam>> = MutableLiveData()
    /**
     * One-shot event for showing the passport-reading notice.
     */
    val showNoticeParamLiveData: LiveData<Event<NoticeParam>> get() = _showNoticeParamLiveData
    private val _showNoticeParamLiveData2: MutableLiveData<Event<NoticeParam>> = MutableLiveData()
    /**
     * One-shot event for showing the notice after the passport image is uploaded.
     */
    val showNoticeParamLiveData2: LiveData<Event<NoticeParam>> get() = _showNoticeParamLiveData2
    private val _showNoticeParamLiveData3: MutableLiveData<Event<NoticeParam>> = MutableLiveData()
    /**
     * One-shot event for showing the notice when reading the passport fails.
     */
    val showNoticeParamLiveData3: LiveData<Event<NoticeParam>> get() = _showNoticeParamLiveData3
    private val _finishEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * One-shot completion event.
     */
    val finishEventLiveData: LiveData<Event<Unit>> get() = _finishEventLiveData

    /**
     * The fetch starts at construction, and the form is populated only from its success callback.
     */
    init {
        fetchCountriesInBackground()
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Sets first name from user input.
     */
    fun setFirstName(value: String) {
        // The validity flag is recomputed from blankness, which also clears a previous server
        // error flag, before form validity is re-evaluated.
        firstName = value
        firstNameValid = value.isNotBlank()
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.firstName)
    }

    /**
     * Sets last name from user input.
     */
    fun setLastName(value: String) {
        // Same flow as setFirstName, applied to the last name.
        lastName = value
        lastNameValid = value.isNotBlank()
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.lastName)
    }

    /**
     * Sets nationality code from user input.
     */
    fun setNationalityCode(value: String) {
        // A blank value fails isPassportOnlyValid and keeps the issuing-country prompt from
        // firing.
        nationalityCode = value
        nationalityCodeValid = value.isNotBlank()
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.nationalityCode)
    }

    /**
     * Sets national ID number from user input.
     */
    fun setIdCardNumber(value: String) {
        // A non-blank value switches which branch of the PASSPORT_OR_ID check in
        // computeFormValidity applies.
        idCardNumber = value
        idCardNumberValid = value.isNotBlank()
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.idCardNumber)
    }

    /**
     * Sets passport expiry date from user input.
     */
    fun setPassportExpiryDate(value: String) {
        // Takes the text as given without checking it; date checks happen in
        // applyPassportExpiryDate and submitPassenger.
        passportExpiryDate = value
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.passportExpiryDate)
    }

    /**
     * Decodes the picked passport photo and publishes it as the current image.
     */
    fun loadPassportPhoto(passportPhoto: Uri?, cR: ContentResolver?) {
        // Both the Uri and the resolver are needed to decode. If decoding returns null, nothing
        // changes and any earlier image stays in place. Any missing argument clears the image and
        // the loaded flag instead.
        if (passportPhoto != null && cR != null) {
            viewModelScope.launch {
                val bitmap: Bitmap? = BitmapUtils.loadOrientedBitmap(passportPhoto, cR)
                if (bitmap != null) {
                    isPassportPhotoLoaded.setValue(true)
                    currentImage.setValue(bitmap)
                }
            }
        } else {
            currentImage.setValue(null)
            isPassportPhotoLoaded.setValue(false)
        }
    }

    /**
     * Sets last name validity flag (used by binding adapters for error display).
     */
    fun setLastNameValid(valid: Boolean) {
        // Only sets the flag; isFormValid is not recomputed until the next field change.
        lastNameValid = valid
    }

    /**
     * Sets first name validity flag (used by binding adapters for error display).
     */
    fun setFirstNameValid(valid: Boolean) {
        firstNameValid = valid
    }

    // ── Picker accept callbacks ───────────────────────────────────

    /**
     * Sets nationality from nationality picker.
     */
    fun onNationalitySelected(model: CountryDomainModel?) {
        // The picked flag is set before setNationality, so the updateFormValidity call it triggers
        // already skips the nationality prompt. The mode is refreshed afterwards because it
        // depends on the new country. A null model leaves the country unchanged, but the tag is
        // still posted and the mode refreshed.
        nationalityPicked = true
        setNationality(model)
        postDialogTag(ScreenName.SELECT_COUNTRY)
        refreshIdentificationMode()
    }

    /**
     * Sets birth date from birth date picker.
     */
    fun setBirthDateFromPicker(date: PickerDate): Boolean {
        // Picker months start at 0 and domain months at 1, so a picked month index of 0 becomes
        // month 1.
        return applyBirthDate(DateDomainModel(date.year, date.month + 1, date.day, 0, 0))
    }

    /**
     * Sets gender to female from gender picker.
     */
    fun setGenderFromPicker() {
        // Always selects FEMALE; setGenderMale is the counterpart that selects MALE.
        setGenderIfChanged(Gender.FEMALE)
    }

    /**
     * Sets gender to male from gender picker.
     */
    fun setGenderMale() {
        setGenderIfChanged(Gender.MALE)
    }

    /**
     * Sets issuing country from issuing country picker.
     */
    fun setIssuingCountryFromPicker(model: CountryDomainModel?) {
        // The picked flag is set first, so the issuing-country prompt is suppressed from now on,
        // including during this very update.
        issuingCountryPicked = true
        setIssuingCountry(model)
        postDialogTag(ScreenName.SELECT_COUNTRY)
    }

    /**
     * Sets passport expiry from passport expiry picker.
     */
    fun applyPassportExpiryFromPicker(date: PickerDate): Boolean {
        // Same 0-to-1 month shift as for the birth date; returns false and keeps the previous
        // expiry if the date is not accepted for the trip.
        return applyPassportExpiryDate(
            DateDomainModel(
                date.year,
                date.month + 1,
                date.day,
                0,
                0
            )
        )
    }

    /**
     * Processes a picked passport image — kicks off passport scanning.
     */
    fun onPassportImageSelected(imageFile: File?) {
        // The reading notice is emitted first; a null file is handled inside startPassportScan.
        showPassportReadingNotice()
        startPassportScan(imageFile)
    }

    /**
     * Clears the passport photo and state. Called when the user removes the photo.
     */
    fun clearPassportPhoto() {
        // Clearing the cached file makes any later retryPendingScan call a no-op.
        loadPassportPhoto(null, null)
        currentImage.setValue(null)
        passportImageFile = null
    }

    /**
     * Retries a failed passport upload using the file cached by the last image pick.
     */
    fun retryPendingScan() {
        // Re-runs only the upload with the cached file, not the passport read; does nothing when
        // no file is cached.
        val file = passportImageFile ?: return
        scanPassportImage(file)
    }

    /**
     * Emits navigation event to PassengersDetail screen.
     */
    fun navigateToPassengersDetail() {
        postDialogTag(ScreenName.PASSENGERS_DETAIL)
    }

    // ── Picker emit functions ──────────────────────────────────────────────────

    fun showBirthDatePicker() {
        // The picker range runs from January 1, 150 years before the current year (held in min),
        // up to today. The initial selection comes from birthdayDateModel, shifted back to a
        // 0-based month.
        val calendar = Calendar.getInstance()
        val min = calendar.get(Calendar.YEAR)
        _handleDatePickerLiveData.setValue(
            Event(
                DatePickerParam(
                    PickerDate(min - 150, 0, 1),
                    PickerDate(min, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)),
                    PickerDate(birthdayDateModel.year, birthdayDateModel.month - 1, birthdayDateModel.day),
                    context.resources.getString(R.string.BIRTHDATE)
                )
            )
        )
    }

    /**
     * The chosen country comes back through onNationalitySelected.
     */
    fun showNationalityPicker() {
        _showNationalityPicker1LiveData.setValue(
            Event(context.resources.getString(R.string.NATIONALITY))
        )
    }

    /**
     * The title comes from a string resource; the chosen country comes back through
     * setIssuingCountryFromPicker.
     */
    fun showIssuingCountryPicker() {
        _showIssuanceCountryPicker1LiveData.setValue(
            Event(context.resources.getString(R.string.FUCKING_COUNTRY))
        )
    }

    /**
     * The range runs from today to the last day of December ten years ahead; with a current year
     * of Y, max is (Y + 10, 11, 31). The initial selection is the stored expiry, or today for a
     * new passenger.
     */
    fun showPassportExpiryPicker() {
        val calendar = Calendar.getInstance()
        // The minimum day is today's day of the month.
        val monthDiff =
            calendar.get(Calendar.DAY_OF_MONTH)
        val yearDiff = 10
        val min = PickerDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), monthDiff)
        // The month is moved to December before reading getActualMaximum, so the day bound is
        // December's length, 31.
        calendar.add(Calendar.YEAR, yearDiff)
        calendar.set(Calendar.MONTH, 11)
        val max = PickerDate(
            calendar.get(Calendar.YEAR), 11, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        _handleDatePicker3LiveData.setValue(
            Event(
                DatePickerParam(
                    min,
                    max,
                    PickerDate(
                        passportExpiryDateModel.year,
                        passportExpiryDateModel.month - 1,
                        passportExpiryDateModel.day
                    ),
                    context.resources.getString(R.string.EXPIRATION)
                )
            )
        )
    }

    // ── Helpers ────────────────────────────────────────────────────────

    /**
     * Sets gender from enum — avoids re-entrant loops.
     */
    private fun setGenderIfChanged(newGender: Gender) {
        // Returns early when the value is unchanged, so isMale is not set again with the same
        // value.
        if (newGender == gender) return
        setGender(newGender)
    }

    private fun setGender(newGender: Gender) {
        gender = newGender
        isMale.setValue(newGender == Gender.MALE)
    }

    /**
     * The mode depends on the trip param and the current nationality. Validity is recomputed right
     * after because computeFormValidity branches on the mode.
     */
    private fun refreshIdentificationMode() {
        identificationMode.setValue(
            getPassengersIdentificationModeUseCase(param, nationalityCountry)
        )
        updateFormValidity()
    }

    /**
     * A null model is ignored, so the previous country and name stay in place.
     */
    private fun setNationality(model: CountryDomainModel?) {
        if (model == null) return
        nationalityCountry = model
        setNationalityName(model.title)
    }

    /**
     * Sets only the displayed name; validity still depends on nationalityCountry, which this does
     * not change.
     */
    fun setNationalityName(value: String) {
        nationalityName = value
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.nationalityName)
    }

    private fun setIssuingCountry(model: CountryDomainModel?) {
        if (model == null) return
        issuingCountry = model
        setIssuingCountryName(model.title)
    }

    /**
     * Sets only the displayed name; issuingCountry itself is changed by setIssuingCountry.
     */
    fun setIssuingCountryName(value: String) {
        issuingCountryName = value
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.issuingCountryName)
    }

    /**
     * Sets only the text; birthdayDateModel, which is what submit sends, is set separately by
     * callers.
     */
    fun setBirthDate(value: String) {
        birthDate = value
        updateFormValidity()
        notifyPropertyChanged(ProfileEvent.birthDate)
    }

    /**
     * Validates and applies the passport expiry date.
     */
    private fun applyPassportExpiryDate(model: DateDomainModel): Boolean {
        // On rejection, a toast is shown and both the text and the model keep their previous
        // values. On acceptance, the text is formatted without zero padding, so month 3 and day 7
        // end in "/3/7".
        if (isPassportDateInvalid(model)) {
            showErrorToast(context.resources.getString(R.string.PASSPORT_EXPIRY_NOT_VALID))
            return false
        }
        passportExpiryDateValid = true
        passportExpiryError.setValue(null)
        setPassportExpiryDate("${model.year}/${model.month}/${model.day}")
        passportExpiryDateModel = model
        return true
    }

    /**
     * Uses the same unpadded year/month/day format; a null date gives an empty string.
     */
    private fun formatDate(date: DateDomainModel?): String {
        return if (date != null) "${date.year}/${date.month}/${date.day}" else ""
    }

    /**
     * Calendar months start at 0, so 1 is added to keep the domain model 1-based.
     */
    private fun todayDateModel(): DateDomainModel {
        val calendar = Calendar.getInstance()
        return DateDomainModel(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            0,
            0
        )
    }

    /**
     * Whether the passport expiry date is not accepted for the trip.
     */
    private fun isPassportDateInvalid(model: DateDomainModel): Boolean {
        // Acceptance is decided by PassengerData.isPassportValidForTrip against the trip's origin
        // date.
        return !PassengerData.isPassportValidForTrip(
            model,
            param.originDate
        )
    }

    /**
     * Runs only after the countries are loaded, because selectDefaultCountries searches that list.
     * For a new passenger both date models become today, but the texts stay blank. For an existing
     * passenger, isExistingPassenger is set true before the setters run, so their validity updates
     * raise no country prompts.
     */
    private fun loadPassengerData() {
        val passengerData = param.passengerData
        if (passengerData == null || passengerData.passenger == null) {
            isExistingPassenger = false
            val defaultDate = todayDateModel()
            birthdayDateModel = defaultDate
            passportExpiryDateModel = defaultDate
            statusMessage.setValue(context.resources.getString(R.string.ADD_PASSENGER))
        } else {
            val passenger = passengerData.passenger!!
            isExistingPassenger = true
            setFirstName(passenger.firstName)
            setLastName(passenger.lastName)
            setBirthDate(formatDate(passenger.birthday))
            setNationalityCode(passenger.passportNumber)
            birthdayDateModel = passenger.birthday
            setPassportExpiryDate(formatDate(passenger.passportExpirationDate))
            passportExpiryDateModel = passenger.passportExpirationDate
            statusMessage.setValue(context.resources.getString(R.string.EDIT_PASSENGER))
            setIdCardNumber(passenger.idCardNumber)
            // The gender starts as MALE, so only a FEMALE passenger changes it here.
            setGenderIfChanged(passenger.sex)
        }
        // An expiry error is flagged only when there is expiry text; a new passenger, whose text
        // is blank, starts without an error.
        if (isPassportDateInvalid(passportExpiryDateModel) && passportExpiryDate.isNotEmpty()) {
            passportExpiryDateValid = false
            passportExpiryError.setValue(context.resources.getString(R.string.PASSPORT_EXPIRY_NOT_VALID))
        } else {
            passportExpiryDateValid = true
            passportExpiryError.setValue(null)
        }
        // Countries are chosen before the mode is refreshed, so the mode is resolved for the
        // chosen nationality.
        selectDefaultCountries()
        refreshIdentificationMode()
    }

    /**
     * An existing passenger's countries are matched by itemId, and a new passenger's by the code
     * "IRQ". No match leaves the country null, which keeps the form invalid.
     */
    private fun selectDefaultCountries() {
        val passenger = param.passengerData?.passenger
        if (passenger != null) {
            setNationality(countries.firstOrNull { passenger.placeOfBirth == it.itemId })
            setIssuingCountry(countries.firstOrNull { passenger.passportIssuePlace == it.itemId })
        } else {
            setNationality(countries.firstOrNull { "IRQ" == it.code })
            setIssuingCountry(countries.firstOrNull { "IRQ" == it.code })
        }
    }

    /**
     * Prompts are checked first and validity second. Besides the mode-specific check, both names
     * must be non-blank and valid, the birth date must be set, and a nationality country must be
     * chosen.
     */
    private fun updateFormValidity() {
        promptForMissingCountries()
        isFormValid.setValue(
            firstName.isNotBlank() && firstNameValid &&
                    lastName.isNotBlank() && lastNameValid &&
                    birthDate.isNotBlank() &&
                    nationalityCountry != null &&
                    computeFormValidity()
        )
    }

    /**
     * For PASSPORT_OR_ID, filling in an ID number with no passport number and no expiry passes
     * through the second branch. An ID number plus a passport number but no expiry matches no
     * branch and gives false. A null mode is always invalid.
     */
    private fun computeFormValidity(): Boolean {
        return when (identificationMode.value) {
            IdentificationMode.PASSPORT_ONLY -> isPassportOnlyValid()
            IdentificationMode.PASSPORT_OR_ID -> {
                when {
                    idCardNumber.isNotBlank() && isIdCardCountryComplete() ->
                        isPassportOnlyValid() && isIdCardComplete()
                    idCardNumber.isNotBlank() && isNationalityAndPassportEmpty() ->
                        isIdCardComplete()
                    idCardNumber.isBlank() && isIdCardCountryComplete() ->
                        isPassportOnlyValid()
                    else -> false
                }
            }
            IdentificationMode.NO_IDENTIFICATION -> true
            null -> false
        }
    }

    /**
     * Requires a valid, non-blank passport number, an issuing country and expiry text.
     */
    private fun isPassportOnlyValid(): Boolean {
        return nationalityCode.isNotBlank() && nationalityCodeValid &&
               issuingCountry != null &&
               passportExpiryDate.isNotBlank()
    }

    private fun isIdCardComplete(): Boolean {
        return idCardNumber.isNotBlank() && idCardNumberValid
    }

    /**
     * The same fields as isPassportOnlyValid, minus the validity flag, used to tell which
     * PASSPORT_OR_ID case applies.
     */
    private fun isIdCardCountryComplete(): Boolean {
        return nationalityCode.isNotBlank() &&
               passportExpiryDate.isNotBlank() &&
               issuingCountry != null
    }

    private fun isNationalityAndPassportEmpty(): Boolean {
        return nationalityCode.isBlank() && passportExpiryDate.isBlank()
    }

    /**
     * Blocks submit while a passport scan is in progress, otherwise submits to the backend.
     */
    fun submitPassenger() {
        // The expiry is re-checked against the trip only in PASSPORT_ONLY mode, and before the
        // extraction guard, so an expired date is reported even while a read is running.
        if (identificationMode.value == IdentificationMode.PASSPORT_ONLY &&
            isPassportDateInvalid(passportExpiryDateModel)) {
            passportExpiryDateValid = false
            showErrorToast(context.resources.getString(R.string.PASSPORT_EXPIRY_NOT_VALID))
            passportExpiryError.setValue(
                context.resources.getString(R.string.PASSPORT_EXPIRY_NOT_VALID)
            )
            return
        }

        if (isPassportExtracting.value == true) {
            _warningLiveData.setValue(Event(WarningField.UPLOAD_PASSPORT_IN_PROGRESS))
            return
        }

        val existingPassenger = param.passengerData?.passenger
        // A new passenger gets id 0 and a type from its birth date. An edited passenger keeps its
        // own type and display names through copy. A missing country becomes id 0 and an empty
        // code.
        var passenger: PassengerDomainModel = if (existingPassenger == null) {
            PassengerDomainModel(
                id = 0,
                firstName = firstName.trim(),
                lastName = lastName.trim(),
                birthday = birthdayDateModel,
                passportNumber = nationalityCode.uppercase(Locale.getDefault()),
                sex = gender,
                age = birthdayDateModel.yearsAgo,
                passportExpirationDate = passportExpiryDateModel,
                passportIssuePlace = issuingCountry?.itemId ?: 0,
                placeOfBirth = nationalityCountry?.itemId ?: 0,
                placeOfBirthCode = nationalityCountry?.flagCode ?: "",
                passportIssuePlaceCode = issuingCountry?.flagCode ?: "",
                type = PassengerData.classifyByBirthDate(birthdayDateModel),
                passportFileId = photoId,
                isEdited = false,
                placeOfBirthDisplayName = nationalityCountry?.title ?: "",
                passportIssuePlaceDisplayName = issuingCountry?.title ?: "",
                idCardNumber = idCardNumber.trim()
            )
        } else {
            existingPassenger.copy(
                firstName = firstName.trim(),
                lastName = lastName.trim(),
                birthday = birthdayDateModel,
                passportNumber = nationalityCode.uppercase(Locale.getDefault()),
                sex = gender,
                age = birthdayDateModel.yearsAgo,
                passportExpirationDate = passportExpiryDateModel,
                passportIssuePlace = issuingCountry?.itemId ?: 0,
                placeOfBirth = nationalityCountry?.itemId ?: 0,
                placeOfBirthCode = nationalityCountry?.flagCode ?: "",
                passportIssuePlaceCode = issuingCountry?.flagCode ?: "",
                passportFileId = photoId,
                isEdited = false,
                idCardNumber = idCardNumber.trim()
            )
        }
        // isEdited is decided only after the full model is built, because the comparison needs its
        // final field values.
        val isDataChanged = hasPassengerChanged(passenger)
        passenger = passenger.copy(isEdited = isDataChanged)
        viewModelScope.launch {
            try {
                isLoading.setValue(true)
                // The choice between add and update is made from the param again, matching the
                // branch used to build the model.
                val result = if (param.passengerData?.passenger == null) {
                    addNewPassengerUseCase(PassengerDataModel.from(passenger))
                } else {
                    updatePassengerUseCase(PassengerDataModel.from(passenger))
                }
                isLoading.setValue(false)
                // The emitted passenger's type is reclassified from the saved data, the trip
                // origin date and the vertical. The navigation tag is posted even when no
                // passenger data is emitted.
                if (result is Resource.Success) {
                    /**
                     * Notify the tracker that submission was successful
                     */
                    PassengerTracker.trackSubmit(isExistingPassenger, param.vertical)
                    /**
                     * if api call is successful, set passenger data and notify fragment to update
                     */
                    val passengerModel = result.data
                    param.passengerData?.let { passengerData ->
                        _handleDatePicker2LiveData.setValue(
                            Event(
                                passengerData.copy(
                                    passenger = passengerModel.copy(
                                        type = PassengerData.classifyPassenger(
                                            passengerModel,
                                            param.originDate,
                                            param.vertical
                                        )
                                    )
                                )
                            )
                        )
                    }
                    postDialogTag(ScreenName.PASSENGERS_DETAIL)
                } else if (result is Resource.Failure.ServerError) {
                    /**
                     * if validation failed, observe api error, change state and show error message
                     */
                    if (result.error?.field == PassengerField.PASSPORT_NUMBER.field) {
                        nationalityCodeValid = false
                        nationalityError.setValue(result.error?.title)
                    }
                    if (result.error?.field == PassengerField.ID_CARD_NUMBER.field) {
                        idCardNumberValid = false
                        idCardNumberError.setValue(result.error?.title)
                    }
                    if (result.error?.field == PassengerField.FIRST_NAME.field) {
                        setFirstNameValid(false)
                        firstNameError.setValue(result.error?.title)
                    }
                    if (result.error?.field == PassengerField.LAST_NAME.field) {
                        setLastNameValid(false)
                        lastNameError.setValue(result.error?.title)
                    }
                    showErrorToast(result.error?.title)
                }
            } catch (e: Exception) {
                // Loading is reset so a thrown error does not leave the screen in its loading
                // state.
                e.printStackTrace()
                isLoading.setValue(false)
            }
        }
    }

    /**
     * Whether the passenger was filled from a read passport photo and then differs from the read data.
     */
    private fun hasPassengerChanged(passenger: PassengerDomainModel): Boolean {
        // Reports a change only when a photo is loaded and an upload result is shown; a null flag
        // value also counts as set. Gender is compared through sex.type, and the upper-cased
        // passport number is compared with the scanned nationalityCode.
        return isPassportPhotoLoaded.value != false &&
               showPassportRecognitionResult.value != false &&
               !(scannedPassport?.firstName == passenger.firstName &&
                scannedPassport?.lastName == passenger.lastName &&
                scannedPassport?.birthDate == passenger.birthday &&
                scannedPassport?.passportExpiryDate == passenger.passportExpirationDate &&
                scannedPassport?.issuingCountryCode == passenger.passportIssuePlaceCode &&
                scannedPassport?.nationalityCountryCode == passenger.placeOfBirthCode &&
                scannedPassport?.gender == passenger.sex.type &&
                scannedPassport?.nationalityCode == passenger.passportNumber)
    }

    fun completeAndFinish() {
        // Tracks completion before emitting the finish event.
        PassengerTracker.trackCompletion()
        _finishEventLiveData.setValue(Event(Unit))
    }

    companion object {
        private const val MAX_UPLOAD_ATTEMPTS = 5
    }

    /**
     * Also serves as the retry action inside countriesError, so each retry starts a fresh
     * coroutine.
     */
    private fun fetchCountriesInBackground() {
        viewModelScope.launch {
            fetchCountriesAndThen { loadPassengerData() }
        }
    }

    /**
     * onSuccess runs before isSubmitting is cleared. Because it sits inside the try, an exception
     * from loadPassengerData lands in the same catch and is shown as a retryable country error.
     */
    private suspend fun fetchCountriesAndThen(onSuccess: () -> Unit) {
        try {
            isPassportUploading.setValue(false)
            isSubmitting.setValue(true)
            val resource = getAllCountriesUseCase()
            if (resource is Resource.Success) {
                // Added only on success, so a failed fetch leaves the list as it was.
                countries.addAll(resource.data)
                onSuccess.invoke()
            } else if (resource is Resource.Failure) {
                isPassportUploading.setValue(true)
                countriesError.setValue(
                    ErrorView.ErrorParam(resource) {
                        this@AddPassengerViewModel.fetchCountriesInBackground()
                    }
                )
            }
            isSubmitting.setValue(false)
        } catch (e: Exception) {
            e.printStackTrace()
            isPassportUploading.setValue(true)
            isSubmitting.setValue(false)
            countriesError.setValue(
                ErrorView.ErrorParam(
                    Resource.Failure.UnknownError(e)
                ) {
                    this@AddPassengerViewModel.fetchCountriesInBackground()
                }
            )
        }
    }

    /**
     * For new passengers, prompts once for nationality and issuing country when the related fields are filled in.
     */
    private fun promptForMissingCountries() {
        // Only new passengers are prompted; for each country the prompt stops once the user has
        // picked from the picker.
        if (isExistingPassenger) return
        showNationalityPromptIfNeeded()
        showIssuingCountryPromptIfNeeded()
    }

    private fun showNationalityPromptIfNeeded() {
        if (nationalityPicked) return
        val key = WarningField.NATIONALITY
        // Fires once, when both names are filled and valid and a birth date is set but no
        // nationality was picked yet.
        if (
            warningShown[key] == false &&
            firstName.isNotBlank() && firstNameValid &&
            lastName.isNotBlank() && lastNameValid &&
            birthDate.isNotBlank()
        ) {
            warningShown[key] = true
            _warningLiveData.setValue(Event(key))
        }
    }

    private fun showIssuingCountryPromptIfNeeded() {
        if (issuingCountryPicked) return
        val key = WarningField.ISSUING_COUNTRY
        // Fires once, when a valid passport number and expiry text are present but no issuing
        // country was picked yet.
        if (
            warningShown[key] == false &&
            passportExpiryDate.isNotBlank() &&
            nationalityCode.isNotBlank() &&
            nationalityCodeValid
        ) {
            warningShown[key] = true
            _warningLiveData.setValue(Event(key))
        }
    }

    private fun showPassportNotice() {
        // The notice-dialog tag is posted before the upload-success notice event.
        postDialogTag(ScreenName.NOTICE_DIALOG)
        _showNoticeParamLiveData2.setValue(
            Event(
                NoticeParam(
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_UPLOADED_TITLE),
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_UPLOADED_MESSAGE),
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_UPLOADED_BUTTON),
                    icon = R.drawable.ic_passport_uploaded,
                    cancellable = true
                )
            )
        )
    }

    private fun showPassportReadingNotice() {
        // The reading notice is not cancellable and shows a loading state; no dialog tag is posted
        // for it.
        _showNoticeParamLiveData.setValue(
            Event(
                NoticeParam(
                    ContextStrings.getFormattedString(context, R.string.READING_PASSPORT_TITLE),
                    ContextStrings.getFormattedString(context, R.string.READING_PASSPORT_MESSAGE),
                    cancellable = false,
                    isLoading = true
                )
            )
        )
    }

    /**
     * Shown when a scan fails, is cancelled or has no file, and when upload retries run out.
     */
    private fun showPhotoGuidelines() {
        postDialogTag(ScreenName.NOTICE_DIALOG)
        _showNoticeParamLiveData3.setValue(
            Event(
                NoticeParam(
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_SCAN_FAILED_TITLE),
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_SCAN_FAILED_MESSAGE),
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_SCAN_FAILED_BUTTON),
                    ContextStrings.getFormattedString(context, R.string.PASSPORT_SCAN_FAILED_SECONDARY_BUTTON),
                    R.drawable.ic_passport_scan_failed,
                    true
                )
            )
        )
    }

    /**
     * Shows a short toast with the given message, if there is one.
     */
    private fun showErrorToast(message: String?) {
        // A null message, for example a server error without a title, shows nothing.
        if (message == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uploads the passport image and retries while fewer than [MAX_UPLOAD_ATTEMPTS] attempts have failed.
     */
    private fun scanPassportImage(file: File) {
        viewModelScope.launch {
            try {
                // postValue is used for these flags here, unlike the setValue calls elsewhere in
                // this class.
                isPassportExtracting.postValue(true)
                showPassportRecognitionError.postValue(false)
                // The image is compressed before upload. A compression failure lands in the catch
                // and counts as a failed attempt.
                val result = uploadPassportUseCase(compressImage(file))
                if (result is Resource.Success) {
                    photoId = result.data
                    isPassportExtracting.postValue(false)
                    showPassportRecognitionResult.postValue(true)
                    showPassportNotice()
                } else {
                    retryScan(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                retryScan(file)
            }
        }
    }

    /**
     * Helper function to handle upload retry logic.
     */
    private fun retryScan(file: File) {
        // Pre-increment means the first failure makes the count 1, which is below 5, so the upload
        // runs again. The fifth failure makes it 5 and falls through to the error state.
        if (++uploadRetryCount < MAX_UPLOAD_ATTEMPTS) {
            scanPassportImage(file)
            return
        }
        isPassportExtracting.postValue(false)
        showPassportRecognitionError.postValue(true)
        showPhotoGuidelines()
    }

    /**
     * Starts passport scan using the backend API.
     */
    private fun startPassportScan(file: File?) {
        // The start time measures how long the read takes; the duration is passed to
        // saveImageToGallery on success.
        val startTime: Long = System.currentTimeMillis()
        isPassportExtracting.setValue(true)
        showPassportRecognitionResult.setValue(false)
        // The file is cached before the null check, so retryPendingScan and saveImageToGallery see
        // the latest pick, even when it is null.
        passportImageFile = file
        viewModelScope.launch {
            val imageFile = file ?: run {
                isPassportExtracting.setValue(false)
                showPhotoGuidelines()
                return@launch
            }
            val result = getPassportInfoUseCase(imageFile)
            val resultHandler = ResultHandler(result)
            // Runs in this order: keep the scanned data, record the image with its timing, start
            // the upload, then fill the fields. isPassportExtracting stays true until the upload
            // finishes.
            resultHandler.setOnSuccess { data ->
                val passport = data as PassportInfoDomainModel
                scannedPassport = passport
                val endTime: Long = System.currentTimeMillis()
                saveImageToGallery(endTime - startTime)
                scanPassportImage(imageFile)
                applyScannedPassport(passport)
            }
            resultHandler.setOnProgress { error: Resource.Failure.ServerError ->
                val code = error.error?.title
                // Two error titles get a specific long toast; any other server error only ends
                // extraction and shows the guidelines.
                if (code == "InvalidFileLength") {
                    Toast.makeText(
                        context,
                        ContextStrings.getFormattedString(context, R.string.INVALID_FILE_LENGTH),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (code == "PassportDataExtractionFailed") {
                    Toast.makeText(
                        context,
                        ContextStrings.getFormattedString(context, R.string.PASSPORT_DATA_EXTRACTION_FAILED),
                        Toast.LENGTH_LONG
                    ).show()
                }
                isPassportExtracting.setValue(false)
                showPhotoGuidelines()
            }
            // A failure and a cancellation get the same cleanup as an unrecognised server error.
            resultHandler.setOnFailure {
                isPassportExtracting.setValue(false)
                showPhotoGuidelines()
            }
            resultHandler.setOnCancel {
                isPassportExtracting.setValue(false)
                showPhotoGuidelines()
            }
            // Called last, once all four handlers are set.
            resultHandler.dispatch()
        }
    }

    private fun saveImageToGallery(timeTaken: Long) {
        viewModelScope.launch {
            try {
                // Works from the cached passportImageFile, not a parameter; the compressed copy
                // and the elapsed milliseconds go to PassengerTracker.saveImage.
                val saveToGallery = passportImageFile?.let { imageFile ->
                    compressImage(imageFile)
                }
                if (saveToGallery != null) PassengerTracker.saveImage(saveToGallery, timeTaken)
            } catch (e: Exception) {
                // A failure here is only logged and does not affect the scan or the upload.
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets all fields from the scanned passport data.
     */
    private fun applyScannedPassport(passport: PassportInfoDomainModel) {
        setFirstName(passport.firstName)
        setLastName(passport.lastName)
        setNationalityCode(passport.nationalityCode)
        // The scanned gender text is mapped through Gender.fromType and applied only if it
        // differs.
        setGenderIfChanged(Gender.Companion.fromType(passport.gender))
        setNationality(countries.firstOrNull { passport.nationalityCountryCode == it.code })
        // The mode is refreshed right after the nationality changes, so the setters that follow
        // are validated under the new mode.
        refreshIdentificationMode()
        setIssuingCountry(countries.firstOrNull { passport.issuingCountryCode == it.code })
        // Dates read from the passport go through the validating apply functions. A rejected
        // expiry shows a toast and keeps the previous value; a missing date is skipped.
        passport.passportExpiryDate?.let { expiry ->
            applyPassportExpiryDate(expiry)
        }
        passport.birthDate?.let { birth ->
            applyBirthDate(birth)
        }
    }

    private fun compressImage(imageFile: File): File {
        // Quality 100 with the library's default strategy; get() returns the compressed File
        // directly to the calling coroutine.
        return Compressor.createCompressor(context, imageFile)
            .setQuality(100)
            .configure(Strategies.compressor())
            .get()
    }

    /**
     * Validates and applies the birth date.
     */
    private fun applyBirthDate(model: DateDomainModel): Boolean {
        // The Calendar starts from the current time, and only year, month and day are replaced. A
        // birth date of today is therefore a few milliseconds before currentDate, is not after it,
        // and is accepted.
        val dateOfBirth: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, model.year)
            set(Calendar.MONTH, model.month - 1)
            set(Calendar.DAY_OF_MONTH, model.day)
        }
        val currentDate: Calendar = Calendar.getInstance()
        val future: Boolean = dateOfBirth.after(currentDate)
        // A future date shows a toast and leaves both the text and the model unchanged; the return
        // value tells the picker whether the date was applied.
        if (future) {
            showErrorToast(context.resources.getString(R.string.BIRTHDATE_NOT_VALID))
        } else {
            setBirthDate("${model.year}/${model.month}/${model.day}")
            birthdayDateModel = model
        }
        return !future
    }
}
