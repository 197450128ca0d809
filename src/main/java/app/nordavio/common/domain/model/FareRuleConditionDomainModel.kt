/*
 * Wraps a list of fare-rule condition blocks and flattens it into a Parcel as a count followed by
 * each block in order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FareRuleConditionDomainModel(
    val conditionBlocks: List<ConditionBlockDomainModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FareRuleConditionDomainModel> {
            override fun createFromParcel(parcel: Parcel) = FareRuleConditionDomainModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FareRuleConditionDomainModel?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size first tells the Parcel constructor how many blocks to read. An empty
        // list writes only 0.
        dest.writeInt(conditionBlocks.size)
        conditionBlocks.forEach { block ->
            block.writeToParcel(dest, flags)
        }
    }

    private constructor(parcel: Parcel) : this(
        conditionBlocks = mutableListOf<ConditionBlockDomainModel>().also { list ->
            val size = parcel.readInt()
            repeat(size) {
                // parcelableCreator looks up ConditionBlockDomainModel's CREATOR, so each read
                // consumes the parcel in the same order writeToParcel wrote the blocks.
                list.add(parcelableCreator<ConditionBlockDomainModel>().createFromParcel(parcel))
            }
        }
    )

}
