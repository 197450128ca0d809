/*
 * Reads and writes BaseErrorResponse as a JSON object with one optional key, error. fromJson
 * tracks in a bit mask whether that key appeared. It uses the primary constructor when the key is
 * present, and otherwise the reflective default-argument constructor, which is cached in
 * constructorRef.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BaseErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaseErrorResponse>() {
  /**
   * Volatile so that a constructor looked up on one thread is seen by the others; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BaseErrorResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableErrorResponseAdapter: JsonAdapter<ErrorResponse?> =
      moshi.adapter(ErrorResponse::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): BaseErrorResponse {
    var error: ErrorResponse? = null
    // Bit 0 is cleared once "error" has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableErrorResponseAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning the key was present even if its value was null, so no
    // default is needed.
    if (mask0 == -2) {
      return BaseErrorResponse(
          error = error
      )
    }
    // Missing values fall back to the defaults of the synthetic constructor
    val localConstructor: Constructor<BaseErrorResponse> = this.constructorRef
        ?: BaseErrorResponse::class.java.getDeclaredConstructor(ErrorResponse::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which parameters take their defaults. For {} it stays -1 with
    // bit 0 set, so error gets its default null.
    return localConstructor.newInstance(error, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BaseErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableErrorResponseAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BaseErrorResponse").append(')')
  }
}
