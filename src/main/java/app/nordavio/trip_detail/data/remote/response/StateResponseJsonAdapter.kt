/*
 * Reads and writes StateResponse as a JSON object with the keys country, id and name. The country
 * and name objects are passed to the Moshi adapters for their own response types, so nested
 * parsing happens there. fromJson accepts the keys in any order, ignores keys it does not know and
 * leaves absent ones null.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StateResponse>() {
  /**
   * The index of each name must match the branches in fromJson: 0 is country, 1 is id and 2 is
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "id", "name")

  private val nullableCountryResponseAdapter: JsonAdapter<CountryResponse?> =
      moshi.adapter(CountryResponse::class.java, emptySet(), "country")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")

  override fun toJson(writer: JsonWriter, value: StateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    nullableCountryResponseAdapter.toJson(writer, value.country)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableNameLocaleResponseAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StateResponse {
    var country: CountryResponse? = null
    var id: Int? = null
    var name: NameLocaleResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> country = nullableCountryResponseAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        // A repeated key keeps only its last value.
        2 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StateResponse(
        country = country,
        id = id,
        name = name
    )
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StateResponse").append(')') }
}
