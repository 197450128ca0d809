package orderdetail

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel

/**
 * Fills the order detail list: the order description, then one row per passenger.
 */
object OrderDetailBindings {
    @JvmStatic
    fun bindOrderDetail(container: LinearLayoutCompat, orderDetail: FlightOrderDetailDomainModel?, description: String?) {
        container.removeAllViews()
        if (!description.isNullOrEmpty()) {
            container.addView(TextView(container.context).apply { text = description })
        }
        orderDetail?.passengers?.values?.flatten()?.forEach { passenger ->
            container.addView(TextView(container.context).apply { text = "${passenger.firstName} ${passenger.lastName}" })
        }
    }
}
