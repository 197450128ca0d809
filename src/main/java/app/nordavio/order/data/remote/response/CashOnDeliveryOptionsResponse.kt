/*
 * Reads four nullable flags for cash-on-delivery fields and turns them into CashOnDeliveryOptions,
 * treating any missing flag as false.
 */
package app.nordavio.order.data.remote.response

import app.order.model.CashOnDeliveryOptions
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashOnDeliveryOptionsResponse(
    val fullName: Boolean?,
    val firstPhoneNumber: Boolean?,
    val secondPhoneNumber: Boolean?,
    val address: Boolean?
){

    fun toCashOnDeliveryOptions() = CashOnDeliveryOptions(
            fullName ?: false,
            firstPhoneNumber ?: false,
            secondPhoneNumber ?: false,
            address ?: false
    )

}
