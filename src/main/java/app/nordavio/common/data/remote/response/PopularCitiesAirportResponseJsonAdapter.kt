/*
 * Maps PopularCitiesAirportResponse to and from a JSON object with one "items" key. fromJson
 * matches names through options, reads "items" with a list adapter taken from moshi and skips
 * anything else. toJson writes "items" even when the list is null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PopularCitiesAirportResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PopularCitiesAirportResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The requested type is a List of AirportResponse, so moshi returns a collection adapter. It
   * reads a JSON array element by element, using its AirportResponse adapter for each one.
   */
  private val nullableListOfAirportResponseAdapter:
      JsonAdapter<List<AirportResponse>?> =
      moshi.adapter<List<AirportResponse>?>(Types.newParameterizedType(MutableList::class.java,
      AirportResponse::class.java), emptySet(), "items")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PopularCitiesAirportResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PopularCitiesAirportResponse {
    var items: List<AirportResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: a JSON null and a missing key both yield items = null.
        0 -> items = nullableListOfAirportResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopularCitiesAirportResponse(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopularCitiesAirportResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfAirportResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
