/*
 * Reads and writes a ServerError as a JSON object with an optional "error" object and a required
 * integer "code". Keys are matched through one Options table, and each value goes to a field
 * adapter built from the supplied Moshi. Unknown keys are skipped. Parsing fails if "code" is null
 * or absent.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ServerErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "code")

  private val nullableErrorResponseAdapter: JsonAdapter<ErrorResponse?> =
      moshi.adapter(ErrorResponse::class.java, emptySet(), "error")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  override fun toString(): String {
    // Capacity 33 is the exact length of the text: 21 characters of prefix, 11 of type name and 1
    // closing parenthesis.
    val s = StringBuilder(33).append("GeneratedJsonAdapter(").append("ServerError").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): ServerError {
    var error: ErrorResponse? = null
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableErrorResponseAdapter.fromJson(reader)
        1 -> code = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "code" is caught only here, after the whole object has been read. An explicit null
    // for "code" already fails inside the loop.
    return ServerError(
        error = error,
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableErrorResponseAdapter.toJson(writer, value_.error)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
