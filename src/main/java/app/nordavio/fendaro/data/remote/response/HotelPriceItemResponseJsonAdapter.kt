/*
 * Reads and writes the JSON object for one price, mapping the keys "price" and "currency" onto
 * HotelPriceItemResponse. Parsing walks the object key by key and keeps the last value if a key
 * repeats. Absent keys stay null, and any other key is skipped with its value. Writing uses a
 * fixed key order.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotelPriceItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HotelPriceItemResponse>() {
  /**
   * selectName returns the position of the key in this list, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * Capacity 44 is the exact length of the result: 21 for the prefix, 22 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HotelPriceItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): HotelPriceItemResponse {
    var price: Double? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> price = nullableDoubleAdapter.fromJson(reader)
        1 -> currency = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HotelPriceItemResponse(
        price = price,
        currency = currency
    )
  }

  override fun toJson(writer: JsonWriter, value: HotelPriceItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
