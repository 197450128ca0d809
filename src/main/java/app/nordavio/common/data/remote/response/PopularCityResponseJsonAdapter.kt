/*
 * Maps PopularCityResponse to and from a JSON object with required "origin" and "items" keys.
 * fromJson loops over the names and routes each known one, by its index in options, to the
 * matching adapter from moshi. It skips the rest and checks that both values arrived only after
 * endObject. toJson writes origin first, then items.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PopularCityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PopularCityResponse>() {
  /**
   * Index 0 is "origin" and index 1 is "items"; the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(),
      "origin")

  private val listOfAirportResponseAdapter: JsonAdapter<List<AirportResponse>> =
      moshi.adapter<List<AirportResponse>>(Types.newParameterizedType(MutableList::class.java,
      AirportResponse::class.java), emptySet(), "items")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PopularCityResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PopularCityResponse {
    var origin: String? = null
    var items: List<AirportResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null fails here at once, in whatever order the keys arrive.
            origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        }
        1 -> {
            items = listOfAirportResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Origin is checked before items, so if both keys are missing the error names origin.
    // {"origin":"X","items":[]} succeeds with an empty list.
    return PopularCityResponse(
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopularCityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("items")
    listOfAirportResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
