/*
 * Reads and writes PlaceResponse as a JSON object with six keys. distance goes through the adapter
 * Moshi resolves for DistanceResponse, id, name and type share one nullable string adapter, and
 * latitude and longitude share one nullable double adapter. fromJson keeps a local per field,
 * fills it when its key appears and builds the response after the object ends, and toJson writes
 * the six keys in the same order as options.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaceResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("distance", "id", "latitude", "longitude", "name", "type")

  private val nullableDistanceResponseAdapter: JsonAdapter<DistanceResponse?> =
      moshi.adapter(DistanceResponse::class.java, emptySet(), "distance")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Double adapter, which accepts JSON null, whereas the
   * primitive double adapter would fail on a null coordinate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlaceResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PlaceResponse {
    var distance: DistanceResponse? = null
    var id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 distance, 1 id, 2 latitude, 3 longitude, 4 name, 5 type. For
      // example, {"id":"p1","latitude":1.5} sets only id and latitude and leaves the other four
      // null.
      when (reader.selectName(options)) {
        0 -> distance = nullableDistanceResponseAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> latitude = nullableDoubleAdapter.fromJson(reader)
        3 -> longitude = nullableDoubleAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaceResponse(
        distance = distance,
        id = id,
        latitude = latitude,
        longitude = longitude,
        name = name,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceResponse?) {
    // Whether null fields appear in the written output depends on the writer's serializeNulls
    // setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    nullableDistanceResponseAdapter.toJson(writer, value_.distance)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
