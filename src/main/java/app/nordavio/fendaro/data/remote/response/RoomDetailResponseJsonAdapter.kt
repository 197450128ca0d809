/*
 * Reads and writes the JSON object for a room, mapping "roomId", "name", "mealPlan" and "price"
 * onto RoomDetailResponse. The three string keys share one String adapter. The price array goes
 * through a list adapter that delegates each element to the adapter for
 * HotelRoomPriceItemResponse. Absent keys stay null, a repeated key keeps its last value and
 * unknown keys are skipped, while toJson emits the four fields in a fixed order.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoomDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoomDetailResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("roomId", "name", "mealPlan", "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "roomId")

  /**
   * Types.newParameterizedType builds the generic type List<HotelRoomPriceItemResponse>, which a
   * plain class literal cannot express because List::class.java carries no element type.
   */
  private val nullableListOfHotelRoomPriceItemResponseAdapter:
      JsonAdapter<List<HotelRoomPriceItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HotelRoomPriceItemResponse::class.java), emptySet(), "price")

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RoomDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): RoomDetailResponse {
    var roomId: String? = null
    var name: String? = null
    var mealPlan: String? = null
    var price: List<HotelRoomPriceItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> roomId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> mealPlan = nullableStringAdapter.fromJson(reader)
        3 -> price = nullableListOfHotelRoomPriceItemResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoomDetailResponse(
        roomId = roomId,
        name = name,
        mealPlan = mealPlan,
        price = price
    )
  }

  override fun toJson(writer: JsonWriter, value: RoomDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    nullableStringAdapter.toJson(writer, value.roomId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("mealPlan")
    nullableStringAdapter.toJson(writer, value.mealPlan)
    writer.name("price")
    nullableListOfHotelRoomPriceItemResponseAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
