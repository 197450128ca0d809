/*
 * Converts a Success of a chosen T to and from a JSON object with "data" and "code". The Moshi
 * type array supplies T, and the adapter for T handles "data". "code" goes through an Int adapter
 * and must be present and non-null. Unknown keys are skipped when reading.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

public class SuccessJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Success<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "code")

  init {
    // Exactly one type argument is accepted, because types[0] builds the "data" adapter below. For
    // Success<String>, types holds String.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val nullableTAnyAdapter: JsonAdapter<Any?> = moshi.adapter(types[0], emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  override fun toString(): String {
    val s = StringBuilder(29).append("GeneratedJsonAdapter(").append("Success").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): Success<T> {
    var data: T? = null
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value is read as Any? and then cast to T. Because of erasure, the cast is not
        // checked at runtime.
        0 -> data = nullableTAnyAdapter.fromJson(reader) as T?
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
    return Success<T>(
        data = data as T,
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Success<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTAnyAdapter.toJson(writer, value_.data)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
