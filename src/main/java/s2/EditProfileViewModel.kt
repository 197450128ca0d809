/*
 * Backs a profile-editing form. Construction starts an asynchronous load of the saved account, and
 * the loaded values pass through the same property setters the form uses, so validation and the
 * submit flag update as the fields fill. The name, birth-date and gender setters each recompute
 * submitEnabled; gender is held only as the genderType string, which both selectedGender and
 * genderLabel read back. saveProfile merges the edited values with fields kept from the loaded
 * user and sends them to the update use case. On success it tracks an analytics event and
 * finishes; on a server error it shows a toast.
 */
package s2

import app.usecase.GetAccountDataUseCase
import app.usecase.UpdateUserInfoUseCase
import android.app.Application
import android.widget.Toast
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.TrackingProperty
import app.booking.model.DatePickerParam
import app.booking.model.PickerDate
import app.common.observable.Event
import app.common.strings.R
import app.nordavio.android.BR
import app.domain.model.Resource
import app.domain.model.UserInformationDomainModel
import app.model.Gender
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import domainmodel.UpdateUserInfoDomainModel

class EditProfileViewModel(
    context: Application,
    private val getSavedUserUseCase: GetAccountDataUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase
) : LegacyBaseViewModel(context) {
    private val appContext: Application = context
    /**
     * Stays null until the load coroutine finishes, and also when no saved user exists;
     * saveProfile then sends empty strings for every field the form does not edit.
     */
    private var userInfo: UserInformationDomainModel? = null
    private val calendar = Calendar.getInstance()
    /**
     * Defaults to today's date from the calendar captured at construction, with a 1-based month:
     * in March, Calendar.MONTH is 2, so 3 is stored.
     */
    private var birthDate = DateDomainModel(
        year = calendar.get(Calendar.YEAR),
        nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
        day = calendar.get(Calendar.DAY_OF_MONTH),
        hour = 0,
        minute = 0
    )

    val loading = MutableLiveData<Boolean>(false)
    
    /**
     * Turns true only when updateSubmitEnabled finds all four of first name, last name, birth date
     * and gender valid.
     */
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    var firstName: String = ""
        @Bindable get
        set(value) {
            field = value
            // Only a truly empty string is rejected here. A value of "  " clears the error, but
            // updateSubmitEnabled uses isBlank, so submit stays disabled with no message shown.
            if (value.isEmpty()) {
                firstNameValid = false
                firstNameError.value = appContext.resources.getString(R.string.cant_be_empty)
            } else {
                firstNameValid = true
                firstNameError.value = null
            }
            updateSubmitEnabled()
            notifyPropertyChanged(BR.firstName)
        }

    val firstNameError = MutableLiveData<String?>(null)
    /**
     * Starts true so an untouched form shows no error before the user or the loaded data sets a
     * name.
     */
    var firstNameValid: Boolean = true
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.firstNameValid)
        }

    var lastName: String = ""
        get() = field
        set(value) {
            field = value
            // Same rule as firstName: an empty value sets the error text and marks the field
            // invalid.
            if (value.isEmpty()) {
                lastNameValid = false
                lastNameError.value = appContext.resources.getString(R.string.cant_be_empty)
            } else {
                lastNameValid = true
                lastNameError.value = null
            }
            updateSubmitEnabled()
            notifyPropertyChanged(BR.lastName)
        }

    val lastNameError = MutableLiveData<String?>(null)
    var lastNameValid: Boolean = true
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.lastNameValid)
        }
        
    /**
     * Each picker request is wrapped in an Event, so an observer can handle a request once rather
     * than on every re-delivery of the LiveData value.
     */
    private val birthDatePickerEvent = MutableLiveData<Event<DatePickerParam>>()
    val birthDatePicker: LiveData<Event<DatePickerParam>> = birthDatePickerEvent
    
    /**
     * Stays null until a date is picked or a user is loaded; updateSubmitEnabled requires it to be
     * non-null and non-blank.
     */
    var birthDateText: String? = null
        @Bindable get
        set(value) {
            field = value
            updateSubmitEnabled()
            notifyPropertyChanged(BR.birthDateText)
        }

    /**
     * The single stored form of the gender; the selectedGender and genderLabel getters both derive
     * from it.
     */
    private var genderType: String = ""
    
    // The label shown is always derived from the current gender; the stored value only triggers a refresh
    var genderLabel: String = ""
        get() = when (selectedGender) {
            Gender.FEMALE -> appContext.resources.getString(R.string.FEMALE)
            Gender.MALE -> appContext.resources.getString(R.string.MALE)
            else -> ""
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.genderLabel)
        }

    var selectedGender: Gender? = null
        get() = when (genderType.lowercase(Locale.getDefault())) {
            Gender.FEMALE.type.lowercase(Locale.getDefault()) -> Gender.FEMALE
            Gender.MALE.type.lowercase(Locale.getDefault()) -> Gender.MALE
            else -> null
        }
        set(value) {
            field = value
            // Assigning null leaves genderType untouched, so the getter keeps returning the
            // previously chosen gender.
            when (value) {
                Gender.FEMALE -> {
                    genderType = Gender.FEMALE.type
                    genderLabel = appContext.resources.getString(R.string.FEMALE)
                }
                Gender.MALE -> {
                    genderType = Gender.MALE.type
                    genderLabel = appContext.resources.getString(R.string.MALE)
                }
                else -> {}
            }
            updateSubmitEnabled()
        }

    init {
        loadSavedUser()
    }

    fun submit() {
        notifyFinish()
    }
    
    /**
     * PickerDate months are 0-based like Calendar.MONTH. The selected calendar keeps the current
     * time of day, so picking today is not after now and is accepted. A future date shows a toast
     * and returns false, and birthDate stays unchanged.
     */
    fun onBirthDatePicked(date: PickerDate): Boolean {
        // Validate date - check if it's not in the future
        val selectedCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, date.year)
            set(Calendar.MONTH, date.month)
            set(Calendar.DAY_OF_MONTH, date.day)
        }
        
        val currentCalendar = Calendar.getInstance()
        if (selectedCalendar.after(currentCalendar)) {
            Toast.makeText(appContext, appContext.resources.getString(R.string.birthday_limit_error), Toast.LENGTH_LONG).show()
            return false
        }
        
        birthDate = DateDomainModel(
            year = date.year,
            nonZeroBaseMonthIndex = date.month + 1, // Converting to 1-based month
            day = date.day,
            hour = 0,
            minute = 0
        )
        birthDateText = formatBirthDate(birthDate)
        return true
    }
    
    fun showBirthDatePicker() {
        val calendar = Calendar.getInstance()
        // Allows dates from January 1 of 150 years ago up to today, e.g. 1875-01-01 when the
        // current year is 2025.
        val minYear = calendar.get(Calendar.YEAR) - 150
        val minDate = PickerDate(minYear, 0, 1)
        val maxDate = PickerDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Preselects the loaded birthday rather than a date picked earlier, converting its 1-based
        // month to 0-based (May, 5, becomes 4); with no loaded user the picker opens without a
        // selection.
        val selectedDate = userInfo?.birthday?.let {
            PickerDate(it.year, it.month - 1, it.day)
        }
        val title = appContext.resources.getString(R.string.BIRTHDATE)
        birthDatePickerEvent.value = Event(DatePickerParam(minDate, maxDate, selectedDate, title))
    }
    
    private fun updateSubmitEnabled() {
        val isFirstNameValid = !firstName.isBlank() && firstNameValid
        val isLastNameValid = !lastName.isBlank() && lastNameValid
        // Non-null and not blank; an empty string from formatBirthDate therefore counts as
        // missing.
        val isBirthDateValid = birthDateText != null && !birthDateText!!.isBlank()
        val isGenderValid = selectedGender != null
        
        submitEnabled.value = isFirstNameValid && isLastNameValid && 
                isBirthDateValid && isGenderValid
    }
    
    private fun formatBirthDate(date: DateDomainModel?): String {
        if (date == null) return ""
        
        // No zero padding: year 1990, month 5, day 3 gives "1990/5/3".
        return "${date.year}/${date.month}/${date.day}"
    }
    
    private fun loadSavedUser() {
        // Runs during init, so the form fields fill asynchronously after construction.
        viewModelScope.launch {
            val user = getSavedUserUseCase()
            applyUserInfo(user)
        }
    }

    private fun applyUserInfo(user: UserInformationDomainModel?) {
        userInfo = user
        // Each assignment below goes through a setter, so errors and submitEnabled are recomputed
        // once per field as the data is applied.
        user?.let {
            firstName = it.name
            lastName = it.family
            // An unrecognised sex value gives null, which leaves genderType at its previous value.
            selectedGender = when (it.sex.lowercase(Locale.getDefault())) {
                Gender.FEMALE.type.lowercase(Locale.getDefault()) -> Gender.FEMALE
                Gender.MALE.type.lowercase(Locale.getDefault()) -> Gender.MALE
                else -> null
            }
            birthDateText = formatBirthDate(it.birthday)
            birthDate = it.birthday
        }
    }
    
    fun saveProfile() {
        viewModelScope.launch {
            try {
                loading.value = true
                
                // Values the form doesn't edit are copied from the loaded user, and empty strings
                // or empty phones are sent when none was loaded.
                val updateInfo = UpdateUserInfoDomainModel(
                    name = firstName,
                    family = lastName,
                    birthday = birthDate,
                    passportNumber = userInfo?.passportNumber ?: "",
                    sex = selectedGender?.type ?: "",
                    email = userInfo?.email ?: "",
                    phoneNumber = userInfo?.phoneNumber ?: PhoneDomainModel("", ""),
                    whatsappNumber = userInfo?.whatsappNumber ?: PhoneDomainModel("", ""),
                    customerUserName = userInfo?.customerUserName ?: ""
                )
                
                val result = updateUserInfoUseCase(updateInfo)
                // Cleared before the result is examined; the catch block clears it as well, so the
                // flag is reset on both normal and thrown paths.
                loading.value = false
                
                when (result) {
                    is Resource.Success -> {
                        val event = AnalyticsEvent.UPDATE_PROFILE_INFO
                        // Capitalises only the first character for tracking, e.g. "female" becomes
                        // "Female".
                        val genderValue = genderType.replaceFirstChar { 
                            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() 
                        }
                        // The name properties are change flags compared with the loaded user, so
                        // both are true when no user was loaded.
                        trackEvent(event, mapOf(
                            TrackingProperty.FIRST_NAME to (firstName != userInfo?.name),
                            TrackingProperty.LAST_NAME to (lastName != userInfo?.family),
                            TrackingProperty.GENDER to genderValue,
                            TrackingProperty.BIRTH_DATE to "${birthDate.year}-${birthDate.month}-${birthDate.day}"
                        ))
                        // Finishing happens only after a successful update.
                        submit()
                    }
                    is Resource.Failure.ServerError -> {
                        // A server error shows its title; any other result is ignored without
                        // feedback and the screen stays open.
                        Toast.makeText(
                            appContext, 
                            result.error?.title, 
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // A thrown exception is only printed, with no message shown to the user.
                e.printStackTrace()
                loading.value = false
            }
        }
    }

}
