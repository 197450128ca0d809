/*
 * Holds a fare's rule conditions, parcels them as a count followed by each condition, and can
 * flatten them to text. text() joins every block's title and conditions with single newlines and
 * separates blocks with a blank line. For example, a block titled "Refunds" with conditions "A"
 * and "B", followed by a block titled "Changes" with none, gives "Refunds\nA\nB\n\nChanges". No
 * conditions gives an empty string.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ZallaNixFareRuleDomainModel(
    val fareRuleConditions: List<FareRuleConditionDomainModel> = listOf(),
) : Parcelable {

    /**
     * Every condition block as plain text: its title, then its conditions, one a line.
     */
    fun text(): String = fareRuleConditions.flatMap { it.conditionBlocks }
        .joinToString("\n\n") { block -> (listOf(block.title) + block.conditions).joinToString("\n") }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix is what createFromParcel uses to know how many conditions to read.
        parcel.writeInt(fareRuleConditions.size)
        for (it in fareRuleConditions) {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZallaNixFareRuleDomainModel> {
        override fun createFromParcel(parcel: Parcel): ZallaNixFareRuleDomainModel {
            // The list is built with this size as its capacity, and the loop consumes exactly this
            // many conditions from the parcel.
            val size = parcel.readInt()
            val fareRuleConditions = ArrayList<FareRuleConditionDomainModel>(size)
            repeat(size) {
                fareRuleConditions.add(FareRuleConditionDomainModel.CREATOR.createFromParcel(parcel))
            }
            return ZallaNixFareRuleDomainModel(fareRuleConditions)
        }

        override fun newArray(size: Int): Array<ZallaNixFareRuleDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
