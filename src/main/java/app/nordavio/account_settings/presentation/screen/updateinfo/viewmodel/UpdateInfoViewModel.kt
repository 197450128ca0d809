/*
 * Backs a profile-editing screen for first name, last name, gender and birth date. On creation it
 * loads the saved account and pushes its values through the same bindable setters the form uses,
 * so validation, error text and the submit-button state are recomputed from that data. Birth-date
 * picking is a round trip: requestBirthDatePicker emits a one-shot config, and the chosen date
 * comes back through validateAndSetBirthDate. submitProfile sends the current field values, plus
 * contact fields carried over from the loaded account, in one request; on success it logs which
 * fields changed and navigates back.
 */
package app.nordavio.account_settings.presentation.screen.updateinfo.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.domain.model.Resource as ApiResult
import d5.IsLoginShownUseCase
import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.common.observable.Event
import jc.UpdateUserInfoRequest
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import analytics.TrackingProperty as AnalyticsParam
import r2.FieldChange
import s5.Gender
import sf.AppStrings
import app.usecase.UpdateUserInfoUseCase
import y5.DatePickerConfig
import y5.SelectedDate
import java.util.Calendar
import java.util.Locale

internal class UpdateInfoViewModel(
    private val context: Application,
    private val getSavedUserUseCase: GetSavedUserUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
) : LegacyBaseViewModel(context) {

    val loadingState = MutableLiveData(false)
    val submitEnabled = MutableLiveData(false)
    /**
     * Wrapped in Event so an observer handles each picker request once, even after re-subscribing.
     */
    private val _birthDateEvent = MutableLiveData<Event<DatePickerConfig>>()
    val birthDateEvent: LiveData<Event<DatePickerConfig>> = _birthDateEvent

    /**
     * Captured at construction and used only to seed the default birthDate.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Submit requires both names non-blank and valid, a non-blank birth-date text, and a gender
     * resolvable from genderKey; any one failing disables it.
     */
    private fun updateSubmitEnabled() {
        submitEnabled.value =
            !(firstName.isBlank() || !firstNameValid || lastName.isBlank() || !lastNameValid
                    || birthDateText.isNullOrBlank()
                    || selectedGender == null)
    }

    var firstNameValid = true
        set(value) {
            field = value
            notifyChange(FieldChange.FIRST_NAME_VALID)
        }
    var lastNameValid = true
        set(value) {
            field = value
            notifyChange(FieldChange.LAST_NAME_VALID)
        }

    @Bindable
    var firstName = ""
        set(value) {
            field = value
            // Only an empty string sets the error, so a value of spaces counts as valid here but
            // still keeps submit disabled through isBlank.
            firstNameError.value = if (value.isEmpty()) {
                firstNameValid = false
                context.resources.getString(AppStrings.FIELD_REQUIRED)
            } else {
                firstNameValid = true
                null
            }
            // Runs after the validity flag is updated so the submit state sees the new value.
            updateSubmitEnabled()
            notifyChange(FieldChange.FIRST_NAME)
        }

    val firstNameError = MutableLiveData<String?>(null)

    @Bindable
    var lastName = ""
        set(value) {
            field = value
            lastNameError.value = if (value.isEmpty()) {
                lastNameValid = false
                context.resources.getString(AppStrings.FIELD_REQUIRED)
            } else {
                lastNameValid = true
                null
            }
            updateSubmitEnabled()
            notifyChange(FieldChange.LAST_NAME)
        }

    val lastNameError = MutableLiveData<String?>(null)

    @Bindable
    var birthDateText: String? = null
        set(value) {
            field = value
            // A null or blank text, such as the empty string formatBirthDate returns for a null
            // date, disables submit.
            updateSubmitEnabled()
            notifyChange(FieldChange.BIRTH_DATE)
        }

    /**
     * Defaults to the current day; Calendar months start at 0, so the +1 stores months starting at
     * 1, with January as 1.
     */
    private var birthDate: DateDomainModel =
        DateDomainModel(
            calendar.get(Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            0,
            0
        )
        set(value) {
            field = value
        }

    @Bindable
    var gender: Gender? = null
        set(value) {
            field = value
            // Only FEMALE and MALE update genderKey and genderLabel; for null both keep their
            // previous values.
            when (field) {
                Gender.FEMALE -> {
                    genderKey = field?.key() ?: ""
                    genderLabel = context.resources.getString(AppStrings.FEMALE)
                }

                Gender.MALE -> {
                    genderKey = field?.key() ?: ""
                    genderLabel = context.resources.getString(AppStrings.MALE)
                }

                else -> {}
            }
            // Called after genderKey is set, because updateSubmitEnabled reads selectedGender,
            // which is derived from genderKey.
            updateSubmitEnabled()
        }

    private var genderKey = ""

    // Gender resolved from the stored gender key
    val selectedGender: Gender?
        get() = when (genderKey.lowercase(Locale.getDefault())) {
            Gender.FEMALE.key().lowercase(Locale.getDefault()) -> Gender.FEMALE
            Gender.MALE.key().lowercase(Locale.getDefault()) -> Gender.MALE
            else -> null
        }

    val selectedGenderLabel: String
        get() = when (selectedGender) {
            Gender.FEMALE -> context.resources.getString(AppStrings.FEMALE)
            Gender.MALE -> context.resources.getString(AppStrings.MALE)
            else -> ""
        }

    @Bindable
    var genderLabel = ""
        set(value) {
            field = value
            notifyChange(FieldChange.GENDER_LABEL)
        }

    private var userInfo: IsLoginShownUseCase? = null

    init {
        loadSavedUser()
    }

    private fun loadSavedUser() {
        // Runs asynchronously, so the form starts empty and submit stays disabled until the
        // account arrives.
        viewModelScope.launch {
            bindUserInfo(getSavedUserUseCase())
        }
    }

    private fun bindUserInfo(value: IsLoginShownUseCase?) {
        userInfo = value

        userInfo?.let {
            // Going through the public setters runs validation, so an empty stored name shows the
            // required-field error immediately.
            firstName = it.firstName
            lastName = it.lastName
            // The stored gender string is matched against the enum keys ignoring case; an
            // unrecognised value leaves gender null.
            val genderEnum = when (it.gender.lowercase(Locale.getDefault())) {
                Gender.FEMALE.key().lowercase(Locale.getDefault()) -> Gender.FEMALE
                Gender.MALE.key().lowercase(Locale.getDefault()) -> Gender.MALE
                else -> null
            }
            gender = genderEnum
            birthDateText = formatBirthDate(it.birthDate)
            birthDate = it.birthDate
        }

    }

    fun dismiss() {
        navigateBack()
    }

    fun requestBirthDatePicker() {
        // SelectedDate months start at 0, like Calendar, so Calendar fields pass through
        // unchanged.
        val now = java.util.Calendar.getInstance()
        val existing = userInfo?.birthDate

        // Selectable range: from 150 years ago up to today
        val minDate = SelectedDate(now[java.util.Calendar.YEAR] - 150, 0, 1)

        val maxDate = SelectedDate(
            now[java.util.Calendar.YEAR],
            now[java.util.Calendar.MONTH],
            now[java.util.Calendar.DAY_OF_MONTH]
        )

        // Taken from the loaded account, not from a date picked earlier in this session; it is
        // null when no account has loaded, and month 1 becomes index 0.
        val initialDate = existing?.let {
            SelectedDate(it.year, it.month - 1, it.day)
        }

        val config = DatePickerConfig(
            minDate = minDate,
            maxDate = maxDate,
            initialDate = initialDate,
            positiveText = context.resources.getString(AppStrings.BIRTHDATE),
        )

        _birthDateEvent.value = Event(config)
    }


    /**
     * No zero padding, so month 3 and day 7 appear as 3 and 7.
     */
    private fun formatBirthDate(date: DateDomainModel?): String =
        date?.let { "${it.year}/${it.month}/${it.day}" }
            ?: ""

    fun validateAndSetBirthDate(date: SelectedDate): Boolean {
        // The instance keeps the current time of day and is created before today, so picking today
        // compares as not after it and is accepted.
        val selectedCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, date.year)
            set(Calendar.MONTH, date.month)
            set(Calendar.DAY_OF_MONTH, date.day)
        }
        val today = Calendar.getInstance()

        return when {
            // A future date is rejected with a toast and leaves birthDate and its text unchanged.
            selectedCalendar.after(today) -> {
                Toast.makeText(
                    context,
                    context.resources.getString(AppStrings.FUTURE_DATE_ERROR),
                    Toast.LENGTH_LONG
                ).show()
                false
            }

            else -> {
                // Converts the picker's month starting at 0 back to the model's month starting at
                // 1, so index 0 is stored as 1.
                birthDate = DateDomainModel(date.year, date.month + 1, date.day, 0, 0)
                birthDateText = formatBirthDate(birthDate)
                true
            }
        }

    }

    fun submitProfile() {
        viewModelScope.launch {
            try {
                // Cleared after the call returns, or in the catch block if it throws.
                loadingState.value = true
                // Email is always sent empty; phones, nationality and national ID come from the
                // loaded account, falling back to empty values when none loaded.
                val components = UpdateUserInfoRequest(
                    firstName = firstName,
                    lastName = lastName,
                    gender = selectedGender?.key() ?: "",
                    birthDate = birthDate,
                    landline = userInfo?.landline ?: PhoneDomainModel("", ""),
                    phone = userInfo?.phone ?: PhoneDomainModel("", ""),
                    email = "",
                    nationality = userInfo?.nationality ?: "",
                    nationalId = userInfo?.nationalId ?: ""
                )
                val result = updateUserInfoUseCase(components)
                loadingState.value = false
                when (result) {
                    is ApiResult.Success -> {
                        // Name entries are true when the submitted value differs from the loaded
                        // one; gender is the key with its first letter upper-cased, and the birth
                        // date is year-month-day without padding.
                        val analyticsProps = mapOf(
                            AnalyticsParam.FIRST_NAME to (firstName != userInfo?.firstName),
                            AnalyticsParam.LAST_NAME to (lastName != userInfo?.lastName),
                            AnalyticsParam.GENDER to (genderKey.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                            }),
                            AnalyticsParam.BIRTH_DATE to "${birthDate.year}-${birthDate.month}-${birthDate.day}"
                        )
                        logEvent(AnalyticsEvent.UPDATE_PROFILE_INFO, analyticsProps)
                        // The screen closes only on success; every other result keeps the form
                        // open.
                        dismiss()
                    }

                    is ApiResult.Failure.ServerError -> {
                        // Shows the server's field error message; other failure types are ignored
                        // silently.
                        Toast.makeText(context, result.fieldError?.message, Toast.LENGTH_LONG)
                            .show()
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception is logged and the loading state reset, leaving the form open for
                // another attempt.
                ex.printStackTrace()
                loadingState.value = false
            }
        }
    }
}
