/*
 * Holds a name in English and in a locale, can be read from JSON and passed through an Android
 * Parcel, and maps to a domain model with non-null strings.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameLocaleResponse(
    val en: String?,
    val locale: String?
) : Parcelable {

    /**
     * A missing locale falls back to English: en="Rome" with locale=null gives locale "Rome", and
     * two nulls give two empty strings.
     */
    fun toDomainModel() = NameLocaleDomainModel(
        en = en.orEmpty(),
        locale = locale ?: (en.orEmpty())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(locale)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NameLocaleResponse> {
        override fun createFromParcel(parcel: Parcel): NameLocaleResponse {
            // Reads en and then locale, the same order in which writeToParcel writes them.
            return NameLocaleResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NameLocaleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
