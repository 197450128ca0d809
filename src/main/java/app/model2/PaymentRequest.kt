/*
 * Holds a payment and writes it out as JSON with camelCase keys; status is a var, so it can be
 * updated before serializing.
 */
package app.model2

import org.json.JSONObject

class PaymentRequest(
    val transactionToken: String,
    private val miniappOrderId: String,
    private val amount: Double,
    private val currency: String,
    var status: String = "",
    private val hostappOrderId: String = "",
    private val extraParams: Map<String, Any>?,
) {
    fun toJsonString(): String = JSONObject().apply {
        put("miniappOrderId", miniappOrderId)
        put("hostappOrderId", hostappOrderId)
        put("amount", amount)
        put("currency", currency)
        put("status", status)
        put("transactionToken", transactionToken)
        // extraParams is left out entirely when null, while hostappOrderId and status are written
        // even when they are empty strings.
        if (extraParams != null) put("extraParams", JSONObject(extraParams))
    }.toString()
}
