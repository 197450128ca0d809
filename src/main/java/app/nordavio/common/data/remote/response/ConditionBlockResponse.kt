/*
 * Holds one block of fare-rule conditions as read from JSON and turns it into a
 * ConditionBlockDomainModel with each null replaced by an empty value. It also writes and reads
 * itself through an Android Parcel. The parcel layout is title, then the condition list, then the
 * HTML rule, and createFromParcel reads them back positionally in that same order.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.ConditionBlockDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionBlockResponse(
    val title: String?,
    val conditions: List<String>?,
    val htmlFareRule: String?,
    ) : Parcelable {

    /**
     * A null title or rule becomes an empty string and a null list becomes an empty list, so the
     * domain model never receives null.
     */
    fun toDomainModel() = ConditionBlockDomainModel(
        title = title.orEmpty(),
        conditions = conditions.orEmpty(),
        htmlFareRule = htmlFareRule.orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(conditions)
        parcel.writeString(htmlFareRule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConditionBlockResponse> {
        override fun createFromParcel(parcel: Parcel): ConditionBlockResponse {
            return ConditionBlockResponse(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ConditionBlockResponse?> {
            return arrayOfNulls(size)
        }
    }
}
