/*
 * Shared Parcelable shape for proposal details: id, infant count, type, price detail and date.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable
import model.ProductType

interface BaseProposalDetailDomainModel :Parcelable {
    val id: Int

    val infantCount: Int

    val type: Int

    val priceDetail: ProductType

    val date: DateDomainModel
}
