/*
 * Bundles an order detail model and an order model into one Parcelable. It writes each nested
 * model straight into the same Parcel, one after the other, with no marker or length between them.
 * Reading works only if each nested creator consumes exactly what its own writeToParcel produced.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderDetailParam(
    val orderDetail: FlightOrderDetailDomainModel = FlightOrderDetailDomainModel(),
    val orderId: CoreOrderDomainModel = CoreOrderDomainModel()
) :
    Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailParam> = OrderDetailParamCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * orderDetail must be written first because createFromParcel reads
     * FlightOrderDetailDomainModel before CoreOrderDomainModel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.orderDetail.writeToParcel(parcel, flags)
        this.orderId.writeToParcel(parcel, flags)
    }

    class OrderDetailParamCreator : Parcelable.Creator<OrderDetailParam> {

        override fun createFromParcel(parcel: Parcel): OrderDetailParam {
            // parcelableCreator from kotlinx.parcelize fetches the CREATOR of
            // CoreOrderDomainModel, which then reads from where the first model stopped.
            return OrderDetailParam(
                FlightOrderDetailDomainModel.CREATOR.createFromParcel(parcel),
                parcelableCreator<CoreOrderDomainModel>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderDetailParam?> {
            return arrayOfNulls(size)
        }

    }


}
