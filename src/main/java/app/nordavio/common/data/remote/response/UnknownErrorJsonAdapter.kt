/*
 * Reads and writes an UnknownError as a JSON object whose single "error" key holds a Throwable.
 * The Throwable is handled by whatever adapter the supplied Moshi returns for that type. Unknown
 * keys are skipped, and both a null and a missing "error" make parsing fail.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UnknownErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnknownError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val throwableAdapter: JsonAdapter<Throwable> = moshi.adapter(Throwable::class.java, emptySet(),
      "error")

  override fun toString(): String {
    // Capacity 34 is the exact length of the text: 21 prefix characters, 12 for the type name and
    // 1 for the parenthesis.
    val s = StringBuilder(34).append("GeneratedJsonAdapter(").append("UnknownError").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): UnknownError {
    var error: Throwable? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = throwableAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnknownError(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UnknownError?) {
    // Null input is rejected, so callers that must write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    throwableAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
