/*
 * Reads and writes CountryResponse as a JSON object with keys id and name, passing each value to
 * an adapter obtained from Moshi at construction. Values are gathered into locals in whatever
 * order keys arrive, and the object is built only once the JSON object ends.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CountryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountryResponse>() {
  /**
   * Positions here are what selectName returns: 0 for id, 1 for name, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): CountryResponse {
    reader.beginObject()
    var id: Int? = null
    var name: NameLocaleResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested objects or arrays, so the loop
          // resumes at the next key and extra fields in the input do not stop parsing.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return CountryResponse(
        id = id,
        name = name
        )
  }

  override fun toJson(writer: JsonWriter, value: CountryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableNameLocaleResponseAdapter.toJson(writer, value.name)

    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("CountryResponse").append(')')
  }
}
