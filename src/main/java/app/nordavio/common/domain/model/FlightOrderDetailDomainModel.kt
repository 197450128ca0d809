/*
 * Pairs a proposal detail with passengers grouped by PaxType and flattens both into a Parcel in a
 * fixed order: the proposal first, then the map. createFromParcel reads them back in that same
 * order.
 */
package app.nordavio.common.domain.model

import model.PaxType
import android.os.Parcel
import android.os.Parcelable

data class FlightOrderDetailDomainModel(
    val proposalDetail: ZallaNixDetailDomainModel = ZallaNixDetailDomainModel(),
    val passengers: Map<PaxType, List<PassengerDomainModel>> = mapOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightOrderDetailDomainModel> {
        override fun createFromParcel(source: Parcel): FlightOrderDetailDomainModel {
            return with(source) {
                FlightOrderDetailDomainModel(
                    ZallaNixDetailDomainModel.createFromParcel(source),
                    mutableMapOf<PaxType, List<PassengerDomainModel>>().apply {
                        // The map is laid out as an entry count, then for each entry the PaxType
                        // name, the list size and the passengers. PaxType.valueOf throws
                        // IllegalArgumentException if a name matches no constant.
                        repeat(readInt()) {
                            put(PaxType.valueOf(readString()!!), mutableListOf<PassengerDomainModel>().apply {
                                repeat(readInt()) {
                                    add(PassengerDomainModel.CREATOR.createFromParcel(source))
                                }
                            })
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<FlightOrderDetailDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        proposalDetail.writeToParcel(dest, flags)
        dest.writeInt(passengers.size)
        passengers.entries.forEach {
            // Keys are stored by enum name, so renaming a PaxType constant breaks reading any
            // parcel written under the old name.
            dest.writeString(it.key.name)
            dest.writeInt(it.value.size)
            it.value.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
