/*
 * Reads and writes the JSON object for one room price entry, mapping "totalPrice", "pricePerNight"
 * and "currency" onto HotelRoomPriceItemResponse. fromJson fills one local per known key and keeps
 * the last value if a key repeats. Absent keys stay null, and unknown keys are skipped together
 * with their values. toJson emits the three fields in a fixed order.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotelRoomPriceItemResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<HotelRoomPriceItemResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("totalPrice", "pricePerNight", "currency")

  /**
   * One Double adapter serves both totalPrice and pricePerNight, because the two fields share the
   * same type.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalPrice")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * Capacity 48 matches the output: 21 for the prefix, 26 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HotelRoomPriceItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): HotelRoomPriceItemResponse {
    var totalPrice: Double? = null
    var pricePerNight: Double? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The branch index comes from the key's position in options: totalPrice is 0,
        // pricePerNight is 1 and currency is 2.
        0 -> totalPrice = nullableDoubleAdapter.fromJson(reader)
        1 -> pricePerNight = nullableDoubleAdapter.fromJson(reader)
        2 -> currency = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HotelRoomPriceItemResponse(
        totalPrice = totalPrice,
        pricePerNight = pricePerNight,
        currency = currency
    )
  }

  override fun toJson(writer: JsonWriter, value: HotelRoomPriceItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalPrice")
    nullableDoubleAdapter.toJson(writer, value.totalPrice)
    writer.name("pricePerNight")
    nullableDoubleAdapter.toJson(writer, value.pricePerNight)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
