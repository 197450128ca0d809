/*
 * Reads and writes RoomResponse as a JSON object with six named fields. The constructor gets one
 * Moshi adapter per value type, and both directions pass each field to those adapters. fromJson
 * collects values in local variables in whatever order the keys arrive and builds the object only
 * at the end, so a key that never appears stays null. toJson writes the fields in a fixed order.
 */
package app.nordavio.trip_detail.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoomResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomResponse>() {
  /**
   * The position of each name here is the index that selectName returns, and the branches in
   * fromJson rely on it (for example "roomName" is 3), so reordering this list without changing
   * those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sylaVikUserPassengerId", "passengers",
      "roomMealPlan", "roomName", "salesPrice", "salesPricePerNight")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sylaVikUserPassengerId")

  private val nullableListOfPassengerResponseAdapter: JsonAdapter<List<PassengerResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PassengerResponse::class.java), emptySet(), "passengers")

  /**
   * This one String adapter serves both roomMealPlan and roomName, just as the Double adapter
   * below serves both prices.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "roomMealPlan")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "salesPrice")

  override fun toJson(writer: JsonWriter, value: RoomResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sylaVikUserPassengerId")
    nullableIntAdapter.toJson(writer, value.sylaVikUserPassengerId)
    writer.name("passengers")
    nullableListOfPassengerResponseAdapter.toJson(writer, value.passengers)
    writer.name("roomMealPlan")
    nullableStringAdapter.toJson(writer, value.roomMealPlan)
    writer.name("roomName")
    nullableStringAdapter.toJson(writer, value.roomName)
    writer.name("salesPrice")
    nullableDoubleAdapter.toJson(writer, value.salesPrice)
    writer.name("salesPricePerNight")
    nullableDoubleAdapter.toJson(writer, value.salesPricePerNight)
    writer.endObject()
  }

  /**
   * If a key appears twice, the later value overwrites the earlier one. For example,
   * {"roomName":"A","extra":1,"roomName":"B"} gives roomName "B", skips "extra" and leaves the
   * other four fields null.
   */
  override fun fromJson(reader: JsonReader): RoomResponse {
    var sylaVikUserPassengerId: Int? = null
    var passengers: List<PassengerResponse>? = null
    var roomMealPlan: String? = null
    var roomName: String? = null
    var salesPrice: Double? = null
    var salesPricePerNight: Double? = null
    // Input that is not a JSON object fails here, before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sylaVikUserPassengerId = nullableIntAdapter.fromJson(reader)
        1 -> passengers = nullableListOfPassengerResponseAdapter.fromJson(reader)
        2 -> roomMealPlan = nullableStringAdapter.fromJson(reader)
        3 -> roomName = nullableStringAdapter.fromJson(reader)
        4 -> salesPrice = nullableDoubleAdapter.fromJson(reader)
        5 -> salesPricePerNight = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left just after this object for whoever reads
    // next.
    reader.endObject()
    return RoomResponse(
        sylaVikUserPassengerId = sylaVikUserPassengerId,
        passengers = passengers,
        roomMealPlan = roomMealPlan,
        roomName = roomName,
        salesPrice = salesPrice,
        salesPricePerNight = salesPricePerNight
    )
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RoomResponse").append(')') }
}
