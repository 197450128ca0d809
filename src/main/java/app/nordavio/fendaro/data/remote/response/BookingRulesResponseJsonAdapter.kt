/*
 * Reads and writes BookingRulesResponse as a JSON object whose only key is minNight. The number
 * itself is handled by a nullable Int adapter that is fetched from Moshi once, at construction.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingRulesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingRulesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minNight")


  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minNight")

  /**
   * The capacity of 42 is the exact length of the result: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BookingRulesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BookingRulesResponse {
    var minNight: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for minNight and -1 for any other key. If the key is missing, the
      // value stays null; if it repeats, the last value read is kept.
      when (reader.selectName(options)) {
        0 -> {
             minNight = nullableIntAdapter.fromJson(reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookingRulesResponse(
        minNight = minNight,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingRulesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minNight")
    nullableIntAdapter.toJson(writer, value_.minNight)

    writer.endObject()
  }
}
