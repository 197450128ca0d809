/*
 * Reads and writes a PaxResponse as a JSON object whose only known key is "code". fromJson matches
 * each name through options, passes the "code" value to nullableIntAdapter and skips every other
 * name along with its value. toJson always writes the key, so a null code comes out as "code":
 * null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaxResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "code")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PaxResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PaxResponse {
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave code as null; if the key repeats, the last
        // value wins.
        0 -> code = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaxResponse(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaxResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
