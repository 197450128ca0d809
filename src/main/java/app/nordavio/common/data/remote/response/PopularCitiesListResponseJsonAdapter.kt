/*
 * Maps PopularCitiesListResponse to and from a JSON object with a required "cities" array.
 * fromJson reads the array with a list adapter from moshi and skips unknown names. The two failure
 * paths differ: a JSON null value fails inside the loop, while an absent key fails only after
 * endObject.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PopularCitiesListResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PopularCitiesListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cities")

  private val listOfPopularCityResponseAdapter:
      JsonAdapter<List<PopularCityResponse>?> =
      moshi.adapter<List<PopularCityResponse>?>(Types.newParameterizedType(MutableList::class.java,
      PopularCityResponse::class.java), emptySet(), "cities")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PopularCitiesListResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PopularCitiesListResponse {
    var cities: List<PopularCityResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Util.unexpectedNull builds the exception thrown when the value is JSON null, naming
            // both the property and its JSON key.
            cities = listOfPopularCityResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cities", "cities", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If cities is still null here, the key never appeared, so missingProperty reports it as
    // absent. An empty array [] passes both checks.
    return PopularCitiesListResponse(
        cities = cities ?: throw Util.missingProperty("cities", "cities", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopularCitiesListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    listOfPopularCityResponseAdapter.toJson(writer, value_.cities)
    writer.endObject()
  }
}
