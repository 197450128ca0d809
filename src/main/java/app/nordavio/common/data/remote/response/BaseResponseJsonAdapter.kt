/*
 * Reads and writes BaseResponse<T> as a JSON object with the optional keys result and error. The
 * adapter for result comes from the single type argument given at construction, and error uses the
 * ErrorResponse adapter. fromJson records which keys are present in a bit mask. It uses the
 * primary constructor when both appeared, and otherwise the cached default-argument constructor.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

internal class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<BaseResponse<T>>() {
  init {
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }
  }

  @Volatile
  private var constructorRef: Constructor<BaseResponse<T>>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("result", "error")

  /**
   * types[0] is the actual type argument for T, which the init check guarantees exists.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "result")

  private val nullableErrorResponseAdapter: JsonAdapter<ErrorResponse?> =
      moshi.adapter(ErrorResponse::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    var result: T? = null
    var error: ErrorResponse? = null
    // Bits 0 and 1 are cleared once "result" and "error" have been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          error = nullableErrorResponseAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared. For {"result": 5} only bit 0
    // clears, giving -2, so the default-argument path runs and error takes its default null.
    if (mask0 == -4) {
      return BaseResponse<T>(
          result = result,
          error = error
      )
    }
    // Missing values fall back to the defaults of the synthetic constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BaseResponse<T>> = this.constructorRef
        ?: (BaseResponse::class.java.getDeclaredConstructor(Any::class.java, ErrorResponse::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BaseResponse<T>>)
            .also { this.constructorRef = it }
    // The constructor was looked up with Any for result because T erases to Object at runtime. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(result, error, mask0, null)
  }

  /**
   * Both keys are always written in a fixed order, result first.
   */
  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableTNullableAnyAdapter.toJson(writer, value_.result)
    writer.name("error")
    nullableErrorResponseAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
  }
}
