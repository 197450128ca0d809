/*
 * Maps PriceCurrencyItemResponse to and from a JSON object with four optional keys. fromJson
 * starts every field at null, fills the ones it finds by their index in options and skips unknown
 * names. toJson writes all four keys in a fixed order, nulls included.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceCurrencyItemResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PriceCurrencyItemResponse>() {
  /**
   * Indices 0 to 3 follow this order, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "totalFare", "payable",
      "discountAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "currency")

  /**
   * One Double adapter serves totalFare, payable and discountAmount. Using javaObjectType requests
   * the boxed Double, so a JSON null is accepted.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "totalFare")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PriceCurrencyItemResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PriceCurrencyItemResponse {
    var currency: String? = null
    var totalFare: Double? = null
    var payable: Double? = null
    var discountAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = nullableStringAdapter.fromJson(reader)
        1 -> totalFare = nullableDoubleAdapter.fromJson(reader)
        2 -> payable = nullableDoubleAdapter.fromJson(reader)
        3 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceCurrencyItemResponse(
        currency = currency,
        totalFare = totalFare,
        payable = payable,
        discountAmount = discountAmount
    )
  }

  override fun toJson(writer: JsonWriter, value_: PriceCurrencyItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("totalFare")
    nullableDoubleAdapter.toJson(writer, value_.totalFare)
    writer.name("payable")
    nullableDoubleAdapter.toJson(writer, value_.payable)
    writer.name("discountAmount")
    nullableDoubleAdapter.toJson(writer, value_.discountAmount)
    writer.endObject()
  }
}
