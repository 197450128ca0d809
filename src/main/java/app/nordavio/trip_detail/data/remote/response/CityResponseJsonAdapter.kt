/*
 * Reads and writes CityResponse as a JSON object with keys id, name and state, passing each value
 * to an adapter obtained from the Moshi instance at construction. fromJson collects values into
 * locals as keys arrive, in any order, and builds the object only after endObject. toJson always
 * emits all three keys in a fixed order.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CityResponse>() {
  /**
   * Index order here matches the when branches in fromJson: 0 is id, 1 is name, 2 is state.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "state")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")

  private val nullableStateResponseAdapter: JsonAdapter<StateResponse?> =
      moshi.adapter(StateResponse::class.java, emptySet(), "state")

  override fun fromJson(reader: JsonReader): CityResponse {
    reader.beginObject()
    // A key absent from the input leaves its local null, so a missing key and an explicit JSON
    // null give the same result.
    var id: Int? = null
    var name: NameLocaleResponse? = null
    var state: StateResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
        2 -> state = nullableStateResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return CityResponse(
        id = id,
        name = name,
        state = state
        )
  }

  override fun toJson(writer: JsonWriter, value: CityResponse?) {
    // A null root value is rejected; callers who need null output must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableNameLocaleResponseAdapter.toJson(writer, value.name)

    writer.name("state")
    nullableStateResponseAdapter.toJson(writer, value.state)

    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CityResponse").append(')')
  }
}
