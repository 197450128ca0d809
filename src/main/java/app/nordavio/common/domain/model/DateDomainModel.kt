/*
 * Represents a calendar date and wall-clock time as five plain integer fields, with the month
 * counted from 1, and converts it to and from strings, Date, epoch millis and Android Parcels. The
 * companion builds instances by reading Calendar fields, either for the current moment or after
 * parsing text with SimpleDateFormat. Instance methods format the fields back into ISO-like
 * strings, localized month and weekday names from string arrays, or day counts. toMillis,
 * getDayOfWeekName and toBaghdadTime all go through toIsoDateTime and toDate, so they depend on
 * that string round trip in the device's default time zone.
 */
package app.nordavio.common.domain.model

import model.Meridiem
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.common.strings.ArrayIds
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fields are filled from Calendar.HOUR_OF_DAY and a month counted from 1, so hour is expected
 * to be 0–23 and nonZeroBaseMonthIndex 1–12. Every month-name lookup subtracts 1 from the month,
 * so a value outside that range throws ArrayIndexOutOfBoundsException.
 */
data class DateDomainModel(
    val year: Int,
    val nonZeroBaseMonthIndex: Int,
    val day: Int,
    val hour: Int,
    private val minute: Int
) : Parcelable {
    companion object {
        const val ZERO_VALUE = 0
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateDomainModel> {
            override fun createFromParcel(parcel: Parcel) = DateDomainModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DateDomainModel?>(size)
        }

        /**
         * Pads only values below 10, so 7 becomes "07" and 123 stays "123". It is also applied to
         * the year, where a four-digit year passes through unchanged.
         */
        fun padTwoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

        fun now(): DateDomainModel {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, with January as 0, so 1 is added to fit
            // nonZeroBaseMonthIndex.
            return DateDomainModel(

                year = calendar.get(Calendar.YEAR),
                nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE)
            )
        }

        /**
         * Shifts the instant by the zone's raw offset, which leaves out daylight saving, and then
         * reads the fields back in the device's default zone.
         */
        fun toBaghdadTime(date: DateDomainModel): DateDomainModel {
            val timestamp = date.toMillis()
            val timeZone = TimeZone.getTimeZone("Asia/Baghdad")
            val offset = timeZone.rawOffset

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp + offset
            return DateDomainModel(
                year = calendar.get(Calendar.YEAR),
                nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE)
            )
        }

        /**
         * Returns the signed whole-day count from startDate to endDate using Joda LocalDate, so
         * time of day is ignored and an earlier endDate gives a negative number. A null input, or
         * fields that LocalDate.parse rejects such as month 13, give 0.
         */
        fun countDaysBetween(startDate: DateDomainModel?, endDate: DateDomainModel?): Int {
            if (startDate == null) return 0
            if (endDate == null) return 0

            return try {

                val start = LocalDate.parse(startDate.toDateString())
                val end = LocalDate.parse(endDate.toDateString())

                Days.daysBetween(start, end).days

            } catch (e: Exception) {
                0
            }
        }

        /**
         * Unlike countDaysBetween, the result is unsigned. Both dates are rebuilt as MM/dd/yyyy
         * strings at midnight in the default zone and their millisecond gap is made absolute.
         * Dividing by 86,400,000 and then rounding absorbs a 23- or 25-hour day across a
         * daylight-saving change: for example, 23 hours gives about 0.96, which rounds to 1.
         */
        fun countDaysDifference(date: DateDomainModel): Int {
            val now = now()
            val dateFormat = SimpleDateFormat("MM/dd/yyyy")
            val currentDate = "${padTwoDigits(now.nonZeroBaseMonthIndex)}/${padTwoDigits(now.day)}/${padTwoDigits(now.year)}"
            val target = "${padTwoDigits(date.nonZeroBaseMonthIndex)}/${padTwoDigits(date.day)}/${padTwoDigits(date.year)}"

            val currentDateObj = dateFormat.parse(currentDate)
            val targetDateObj = dateFormat.parse(target)

            val diffInMillis = (targetDateObj?.time ?: 0L) - (currentDateObj?.time ?: 0L)
            return kotlin.math.round(kotlin.math.abs(diffInMillis) / (1000.0 * 60 * 60 * 24)).toInt()
        }

        /**
         * Expects a yyyy-MM-dd string, so hour and minute come out as 0. A null string, or one
         * that fails to parse, returns null instead of throwing.
         */
        fun parseDateOrNull(dateString: String?): DateDomainModel? {
            if (dateString == null) return null

            return try {
                val parsedDate = parseDate(dateString)
                val calendar = Calendar.getInstance()
                parsedDate?.let { calendar.time = it }

                DateDomainModel(
                    year = calendar.get(Calendar.YEAR),
                    nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    hour = calendar.get(Calendar.HOUR_OF_DAY),
                    minute = calendar.get(Calendar.MINUTE)
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A null or blank string leaves the Calendar at the current moment, so the result matches
         * now() rather than an error. A non-blank string that does not start with
         * yyyy-MM-dd'T'HH:mm throws ParseException to the caller.
         */
        fun parseDateTime(dateTimeString: String?): DateDomainModel {
            val calendar = Calendar.getInstance()
            dateTimeString?.let { dateStr ->
                val parsedDate = parseIsoDateTime(dateStr)
                parsedDate?.let { calendar.time = it }
            }

            return DateDomainModel(
                year = calendar.get(Calendar.YEAR),
                nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE)
            )
        }

        /**
         * Uses the same fallback as parseDateTime for null input. Any non-null string, blank
         * included, goes straight to the parser and throws ParseException if it does not match
         * yyyy-MM-dd HH:mm.
         */
        fun parseDateTimeWithSpace(dateTimeString: String?): DateDomainModel {
            val calendar = Calendar.getInstance()
            dateTimeString?.let { dateStr ->
                val parsedDate = parseDateTimeSpaced(dateStr)
                parsedDate?.let { calendar.time = it }
            }

            return DateDomainModel(
                year = calendar.get(Calendar.YEAR),
                nonZeroBaseMonthIndex = calendar.get(Calendar.MONTH) + 1,
                day = calendar.get(Calendar.DAY_OF_MONTH),
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE)
            )
        }

        // Private date parsing helpers using java.text.SimpleDateFormat
        private fun parseIsoDateTime(dateString: String): Date? {
            if (dateString.isBlank()) return null
            // DateFormat.parse(String) reads from the start and ignores trailing text, so seconds
            // or a zone suffix after the minutes are dropped.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(dateString)
        }

        private fun parseDateTimeSpaced(dateString: String): Date? {
            return SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateString)
        }

        private fun parseDate(dateString: String): Date? {
            return SimpleDateFormat("yyyy-MM-dd").parse(dateString)
        }
    }

    val month: Int
        get() = nonZeroBaseMonthIndex

    /**
     * Subtracts calendar years only, ignoring month and day.
     */
    val yearsAgo: Int
        get() = now().year - year

    val meridiem: Meridiem
        get() = if (hour in 0..11) {
            Meridiem.AM
        } else {
            Meridiem.PM
        }

    // Formatting methods
    fun formatDayMonthYear(context: Context): String {
        val monthName = context.resources
            .getStringArray(ArrayIds.monthNames)[nonZeroBaseMonthIndex - 1]
        return "$day $monthName $year"
    }
    fun formatMonthDay(context: Context): String {
        val monthName = context.resources
            .getStringArray(ArrayIds.monthNames)[nonZeroBaseMonthIndex - 1]
        return "$monthName・$day"
    }
    /**
     * Needs a Context bound in the running Koin container. A fresh KoinComponent is created on
     * each call, and its lazy inject resolves only when .context is read.
     */
    fun formatMonthAndDay(): String {
        // No context is passed in here, so it is resolved through Koin
        val context = object : KoinComponent {
            val context: Context by inject()
        }.context
        val monthName = context.resources
            .getStringArray(ArrayIds.monthNames)[nonZeroBaseMonthIndex - 1]
        return "$monthName $day"
    }

    fun getDayOfWeekName(context: Context): String {
        val calendar = Calendar.getInstance().apply {
            toDate()?.let { time = it }
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the daysOfWeek array
        // is indexed with Sunday at 0.
        val dayIndex = calendar.get(Calendar.DAY_OF_WEEK)
        return context.resources.getStringArray(
            ArrayIds.daysOfWeek
        )[dayIndex - 1]
    }

    /**
     * Takes month names from the separate weekdayDateMonthNames array rather than monthNames, and
     * prefixes the weekday from getDayOfWeekName.
     */
    fun formatWeekdayDate(context: Context): String {
        val monthName = context.resources
            .getStringArray(ArrayIds.weekdayDateMonthNames)[nonZeroBaseMonthIndex - 1]
        return "${getDayOfWeekName(context)}, $monthName $day"
    }

    fun formatTime(): String = "${padTwoDigits(hour)}:${padTwoDigits(minute)}"

    fun formatTimeOfDay(): String = "${padTwoDigits(hour)}:${padTwoDigits(minute)}"

    /**
     * The pattern stops at minutes while toIsoDateTime appends ":00", which parse ignores as
     * trailing text. SimpleDateFormat is lenient by default, so out-of-range fields such as day 32
     * roll into the next month instead of failing.
     */
    fun toDate(): Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(toIsoDateTime())

    fun getMonthName(context: Context): String =
        context.resources.getStringArray(ArrayIds.monthNames)[nonZeroBaseMonthIndex - 1]

    /**
     * Neither method pads, so month 3, day 5, hour 9 and minute 7 end in "/3/5" and "-3-5-9-7".
     * toKeyString keeps all five fields, so two keys are equal only when every field matches.
     */
    fun toSlashString(): String = "$year/$nonZeroBaseMonthIndex/$day"
    fun toKeyString(): String = "$year-$nonZeroBaseMonthIndex-$day-$hour-$minute"


    /**
     * Interprets the fields as local time in the device's default zone, so the same model yields
     * different millis on devices in different zones.
     */
    fun toMillis(): Long {
        val date = toDate() ?: return 0L
        val calendar = Calendar.getInstance().apply { time = date }

        return calendar.timeInMillis
    }

    /**
     * Compares year, then month, then day against now(). Time of day is ignored, so any moment
     * today returns false.
     */
    fun isBeforeToday(): Boolean {
        val currentDate = now()
        return year < currentDate.year ||
                (year == currentDate.year && nonZeroBaseMonthIndex < currentDate.nonZeroBaseMonthIndex) ||
                (year == currentDate.year && nonZeroBaseMonthIndex == currentDate.nonZeroBaseMonthIndex && day < currentDate.day)
    }

    /**
     * Produces the yyyy-MM-dd form that LocalDate.parse in countDaysBetween expects.
     */
    fun toDateString(): String {
        val formattedMonth = padTwoDigits(nonZeroBaseMonthIndex)
        val formattedDay = padTwoDigits(day)
        return "$year-$formattedMonth-$formattedDay"
    }

    fun toIsoDateTime(): String {
        val formattedMonth = padTwoDigits(nonZeroBaseMonthIndex)
        val formattedDay = padTwoDigits(day)
        val formattedHour = padTwoDigits(hour)
        val formattedMinute = padTwoDigits(minute)
        return "$year-$formattedMonth-${formattedDay}T$formattedHour:${formattedMinute}:00"
    }

    override fun describeContents(): Int = ZERO_VALUE

    /**
     * The field order here must match the private Parcel constructor's reads exactly, because a
     * Parcel stores values by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(year)
            writeInt(nonZeroBaseMonthIndex)
            writeInt(day)
            writeInt(hour)
            writeInt(minute)
        }
    }

    private constructor(parcel: Parcel) : this(
        year = parcel.readInt(),
        nonZeroBaseMonthIndex = parcel.readInt(),
        day = parcel.readInt(),
        hour = parcel.readInt(),
        minute = parcel.readInt()
    )

}
