/*
 * Reads and writes WalletPurchaseRequest as a JSON object with Moshi's streaming API, using one
 * string adapter for both fields. Names are matched by their index in the options table and
 * unknown keys are skipped. Both fields must be present and non-null, or reading throws.
 */
package app.nordavio.order.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletPurchaseRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletPurchaseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discountCode", "orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discountCode")

  override fun fromJson(reader: JsonReader): WalletPurchaseRequest {
    var discountCode: String? = null
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> discountCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountCode",
            "discountCode", reader)
        1 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // discountCode is checked first, so an object missing both fields reports discountCode.
    return WalletPurchaseRequest(
        discountCode = discountCode ?: throw Util.missingProperty("discountCode",
            "discountCode", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
    )
  }

  /**
   * Writes discountCode and then orderId. A null object throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: WalletPurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discountCode")
    stringAdapter.toJson(writer, value_.discountCode)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  /**
   * 43 is exactly the length of "GeneratedJsonAdapter(WalletPurchaseRequest)": 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WalletPurchaseRequest").append(')') }
}
