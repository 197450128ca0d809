/*
 * Rebuilds the container's contents from an order. It clears the old views, asks
 * FlightPriceSummary for the proposal's sections, drops the last two, and lays the rest out in one
 * new vertical LinearLayout through bindPriceDetails.
 */
package orderdetail

import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.visibility.bindPriceDetails
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.tooltip.FlightPriceSummary

/**
 * Fills the order detail list: one priced row per passenger type. The sheet shows the discount, fee
 * and total below it, so the fare total and its spacer are left out.
 */
object OrderDetailBindings {
    @JvmStatic
    fun bindOrderDetail(container: LinearLayoutCompat, orderDetail: FlightOrderDetailDomainModel?, description: String?) {
        container.removeAllViews()
        // A null order or proposal detail still reaches FlightPriceSummary, as a null proposal.
        // dropLast on fewer than two sections gives an empty list rather than failing.
        val sections = FlightPriceSummary(container.context, orderDetail?.proposalDetail?.proposal).buildSections().dropLast(2)
        container.addView(LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL; bindPriceDetails(sections) })
    }
}
