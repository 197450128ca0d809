/*
 * Holds a name in English and in one other locale, and stores both as two strings in a Parcel that
 * the creator reads back in the same order. The text property then picks which of the two to show.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import locale.LanguageProvider

data class NameLocaleDomainModel(
    val en: String = "",
    val locale: String = "",
) : Parcelable {

    // The name in the app language: the locale name unless the app runs in English or has none.
    val text: String
        get() = if (LanguageProvider.currentLanguage() != "en" && locale.isNotBlank()) locale else en

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NameLocaleDomainModel> = NameLocaleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * en is written before locale, and createFromParcel reads them back by position, so these two
     * calls must stay in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.en)
        parcel.writeString(this.locale)
    }

    override fun toString(): String {
        return "NameLocaleDomainModel(en=$en, locale=$locale)"
    }

    class NameLocaleCreator : Parcelable.Creator<NameLocaleDomainModel> {
        override fun createFromParcel(parcel: Parcel): NameLocaleDomainModel {
            // The !! would throw on a null string, but writeToParcel writes only the two non-null
            // String fields.
            return NameLocaleDomainModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NameLocaleDomainModel?> {
            return arrayOfNulls(size)
        }
    }

}
