/*
 * Wraps the list of fare-rule condition blocks and maps it to FareRuleConditionDomainModel block
 * by block. It can also be passed through an Android Parcel, with each block delegating to its own
 * parcel methods.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.FareRuleConditionDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FareRuleConditionResponse(
    val conditionBlocks: List<ConditionBlockResponse>
) : Parcelable {

    fun toDomainModel() =
        FareRuleConditionDomainModel(
            conditionBlocks = conditionBlocks.map { conditionBlockResponse ->
                conditionBlockResponse.toDomainModel()
            }
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many blocks to read; each block then
        // writes its own three fields back to back.
        parcel.writeInt(conditionBlocks.size)
        for (conditionBlockResponse in conditionBlocks) {
            conditionBlockResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareRuleConditionResponse> {
        override fun createFromParcel(parcel: Parcel): FareRuleConditionResponse {
            // For example, a count of 2 reads six values, three per block, in the order they were
            // written; any mismatch with writeToParcel shifts and corrupts every later read.
            val count = parcel.readInt()
            return FareRuleConditionResponse(
                ArrayList<ConditionBlockResponse>(count).apply {
                    repeat(count) {
                        add(
                            ConditionBlockResponse.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FareRuleConditionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
