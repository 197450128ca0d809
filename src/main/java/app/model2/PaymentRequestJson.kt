package app.model2

import app.util.JsonMapper
import org.json.JSONObject

/**
 * Reads a payment the page asks for; the token, order id, amount and currency are required.
 */
fun JSONObject.parseStatus(): PaymentRequest = PaymentRequest(
    transactionToken = getString("transactionToken"),
    miniappOrderId = getString("miniappOrderId"),
    amount = getDouble("amount"),
    currency = getString("currency"),
    status = optString("status"),
    hostappOrderId = optString("hostappOrderId"),
    extraParams = optJSONObject("extraParams")?.let { JsonMapper.toMap(it) },
)
