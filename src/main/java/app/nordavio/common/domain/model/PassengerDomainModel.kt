/*
 * Holds a traveller's identity and passport data and writes it to a Parcel by hand. writeToParcel
 * emits fields in constructor order, nests the two DateDomainModel values, stores enums by name
 * and guards the nullable file id with a presence marker. PassengerCreator rebuilds the object by
 * reading in that exact order, so any new field needs a write and a read at the same position.
 * getFullName gives a display name only when both name parts are present.
 */
package app.nordavio.common.domain.model

import org.apache.commons.lang3.StringUtils
import model.PaxType
import app.model.Gender
import android.os.Parcel
import android.os.Parcelable

data class PassengerDomainModel(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val birthday: DateDomainModel,
    val passportNumber: String,
    val sex: Gender,
    val age: Int,
    val passportExpirationDate: DateDomainModel,
    val passportIssuePlace: Int,
    val placeOfBirth: Int,
    val passportIssuePlaceCode: String,
    val placeOfBirthCode: String,
    val type: PaxType,
    val passportFileId: Int?,
    val isEdited: Boolean,
    val placeOfBirthDisplayName: String,
    val passportIssuePlaceDisplayName: String,
    val idCardNumber: String,
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerDomainModel> = PassengerCreator()
    }

    /**
     * StringUtils.isEmpty treats null and "" as empty but counts whitespace as content. If either
     * part is empty the result is "" rather than the other name alone, so firstName "Ana" with
     * lastName "" gives "".
     */
    fun getFullName(): String {
        return if (!StringUtils.isEmpty(firstName) && !StringUtils.isEmpty(lastName)) {
            "$firstName $lastName"
        } else ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PassengerDomainModel(" +
                "id=$id, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "birthday=$birthday, " +
                "passportNumber=$passportNumber, " +
                "sex=$sex, " +
                "age=$age, " +
                "passportExpirationDate=$passportExpirationDate, " +
                "passportIssuePlace=$passportIssuePlace, " +
                "placeOfBirth=$placeOfBirth, " +
                "passportIssuePlaceCode=$passportIssuePlaceCode, " +
                "placeOfBirthCode=$placeOfBirthCode, " +
                "type=$type, " +
                "passportFileId=$passportFileId, " +
                "isEdited=$isEdited, " +
                "placeOfBirthDisplayName=$placeOfBirthDisplayName, " +
                "passportIssuePlaceDisplayName=$passportIssuePlaceDisplayName, " +
                "idCardNumber=$idCardNumber" +
                ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        // The birthday date writes itself into the same parcel, and the creator reads it back with
        // DateDomainModel.CREATOR at the matching position, right after lastName.
        birthday.writeToParcel(parcel, flags)
        parcel.writeString(this.passportNumber)
        // Enums are written by constant name. Gender.valueOf and PaxType.valueOf throw
        // IllegalArgumentException on read if the name no longer matches a constant.
        parcel.writeString(this.sex.name)
        parcel.writeInt(this.age)
        passportExpirationDate.writeToParcel(parcel, flags)
        parcel.writeInt(this.passportIssuePlace)
        parcel.writeInt(this.placeOfBirth)
        parcel.writeString(this.passportIssuePlaceCode)
        parcel.writeString(this.placeOfBirthCode)
        parcel.writeString(this.type.name)
        // A 0 marker alone means no passport file, and a 1 marker is followed by the id.
        if (this.passportFileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.passportFileId)
        }
        // Stored as 1 or 0, and on read any nonzero int becomes true.
        parcel.writeInt(if (this.isEdited) 1 else 0)
        parcel.writeString(this.placeOfBirthDisplayName)
        parcel.writeString(this.passportIssuePlaceDisplayName)
        parcel.writeString(this.idCardNumber)
    }

    class PassengerCreator : Parcelable.Creator<PassengerDomainModel> {
        override fun createFromParcel(parcel: Parcel): PassengerDomainModel {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order
            // exactly. The !! on each string would throw only if the parcel held null where a
            // non-null field was written.
            return PassengerDomainModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                DateDomainModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Gender.valueOf(parcel.readString()!!),
                parcel.readInt(),
                DateDomainModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                PaxType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PassengerDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
