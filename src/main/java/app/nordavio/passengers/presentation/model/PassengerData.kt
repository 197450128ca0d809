/*
 * Wraps a passenger domain model as a Parcelable and holds the age and passport rules used when
 * preparing passengers for a trip. Passengers are classed as infant, child or adult by comparing
 * the birth date with two cut-off dates, two and twelve years before a reference date, through the
 * private isWithinAgeRange helper. classifyPassenger measures against the trip origin date and
 * classifyByBirthDate against today. A separate check requires a passport to stay valid six months
 * past the trip start.
 */
package app.nordavio.passengers.presentation.model

import android.os.Parcel
import android.os.Parcelable
import model.PaxType
import model.PaxType.ADULT
import model.PaxType.CHILD
import model.PaxType.INFANT
import model.PaxType.UNKNOWN
import model.ProductType as Vertical
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import java.util.Calendar

data class PassengerData constructor(val passenger: PassengerDomainModel?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(passenger, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerData> = PassengerDataCreator()

        /**
         * Tries infant first, then child, and falls back to adult without asking the helper. With
         * origin 2024-06-10, a birthday of 2015-03-01 is not after 2022-06-10, so not an infant,
         * but is after 2012-06-10, so CHILD. A birthday of 2010-01-01 fails both checks and
         * becomes ADULT.
         */
        fun classifyPassenger(
            passenger: PassengerDomainModel,
            originDate: DateDomainModel?,
            vertical: Vertical?,
        ): PaxType {
            // Without an origin date no age can be measured, so the result is UNKNOWN rather than
            // an exception.
            if (originDate == null) return UNKNOWN

            var category = INFANT

            // Check for Infant
            val checkINFANT = isWithinAgeRange(category, passenger.birthday, originDate)
            if (!checkINFANT) {
                // Check for Child
                category = CHILD
                val checkCHILD = isWithinAgeRange(category, passenger.birthday, originDate)
                if (!checkCHILD) {
                    category = ADULT
                    // Adult category
                }
            } else {
                // Hotels treat infants as children
                if (vertical == Vertical.HOTEL) {
                    category = CHILD
                }
            }

            return category
        }

        /**
         * Follows the same order as classifyPassenger but measures against today, with no hotel
         * adjustment and no UNKNOWN result.
         */
        fun classifyByBirthDate(birthDate: DateDomainModel): PaxType {
            var category = INFANT
            // Check for Infant
            val checkINFANT = isWithinAgeRange(category, birthDate, DateDomainModel.now())
            if (!checkINFANT) {
                // Check for Child
                category = CHILD
                val checkCHILD = isWithinAgeRange(category, birthDate, DateDomainModel.now())
                category = if (!checkCHILD) {
                    ADULT
                } else {
                    CHILD
                }
            }

            return category
        }

        // Validation notes:
        // - born exactly two years before the origin date counts as a child
        // - a child must be at least two years old
        // - from 12 years on the passenger is an adult
        private fun isWithinAgeRange(
            verticalType: PaxType,
            birthDate: DateDomainModel,
            originDate: DateDomainModel,
        ): Boolean {
            // Only the date fields are overwritten, so each Calendar keeps the time of day from
            // its own getInstance call.
            val birthDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, birthDate.year)
                set(Calendar.MONTH, birthDate.month - 1) // Month starts from 0
                set(Calendar.DAY_OF_MONTH, birthDate.day)
            }

            val originDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, originDate.year)
                set(Calendar.MONTH, originDate.month - 1)
                set(Calendar.DAY_OF_MONTH, originDate.day)
            }

            val _2YearOldFromOriginDate = originDate.clone() as Calendar
            _2YearOldFromOriginDate.add(Calendar.YEAR, -2)

            val _12YearOldFromOriginDate = originDate.clone() as Calendar
            _12YearOldFromOriginDate.add(Calendar.YEAR, -12)

                // INFANT holds only when the birth date is strictly after the two-year mark,
                // because the inner equality is reached only when the birth date is before the
                // mark. CHILD holds when the birth date equals the two-year mark, or lies before
                // it and strictly after the twelve-year mark. A birth date on the twelve-year mark
                // fails CHILD and so ends as adult. ADULT holds on or before the twelve-year mark,
                // and UNKNOWN always passes.
                return when (verticalType) {
                    INFANT -> {
                        if (birthDate.after(_2YearOldFromOriginDate) || birthDate.before(_2YearOldFromOriginDate)) {
                            if (birthDate.after(_2YearOldFromOriginDate)) {
                                true
                            } else {
                                birthDate == _2YearOldFromOriginDate
                            }
                        } else {
                            false
                        }
                    }

                    CHILD -> {
                        if (birthDate.after(_12YearOldFromOriginDate) || birthDate.before(
                                _12YearOldFromOriginDate
                            )
                        ) {
                            if (birthDate.after(_2YearOldFromOriginDate) || birthDate.before(
                                    _2YearOldFromOriginDate
                                )
                            ) {
                                if (birthDate.before(_2YearOldFromOriginDate)) {
                                    birthDate.after(_12YearOldFromOriginDate) || birthDate == _12YearOldFromOriginDate
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    }

                    ADULT -> {
                        !birthDate.after(_12YearOldFromOriginDate)
                    }

                    UNKNOWN -> true
                }
        }

        /**
         * Accepts a passport only if its expiry falls after the origin date moved six months
         * forward. Calendar.add clamps the day, so an origin of 2024-08-31 gives 2025-02-28, and
         * against that an expiry of 2025-03-01 passes while 2025-01-15 fails.
         */
        fun isPassportValidForTrip(
            expiryDate: DateDomainModel,
            originDate: DateDomainModel,
        ): Boolean {
            val PASSPORT_THRESHOLD_MONTHS = 6

            val expiryCal = Calendar.getInstance().apply {
                set(
                    Calendar.YEAR,
                    expiryDate.year
                )
                set(
                    Calendar.MONTH,
                    expiryDate.month - 1
                ) // Month starts from 0
                set(
                    Calendar.DAY_OF_MONTH,
                    expiryDate.day
                )
            }

            val originTripCal = Calendar.getInstance().apply {
                set(
                    Calendar.YEAR,
                    originDate.year
                )
                set(
                    Calendar.MONTH,
                    originDate.month - 1
                ) // Month starts from 0
                set(
                    Calendar.DAY_OF_MONTH,
                    originDate.day
                )
            }

            // Adding 6 months to originTripCal
            originTripCal.add(Calendar.MONTH, PASSPORT_THRESHOLD_MONTHS)

            return expiryCal.after(originTripCal)
        }
    }

    /**
     * Reads the passenger back with this class's class loader, matching the single writeParcelable
     * call in writeToParcel.
     */
    class PassengerDataCreator : Parcelable.Creator<PassengerData> {
        override fun createFromParcel(parcel: Parcel): PassengerData {
            return PassengerData(
                passenger = parcel.readParcelable(
                    PassengerData::class.java.classLoader
                )
            )
        }

        override fun newArray(size: Int): Array<PassengerData?> {
            return arrayOfNulls(size)
        }
    }
}
