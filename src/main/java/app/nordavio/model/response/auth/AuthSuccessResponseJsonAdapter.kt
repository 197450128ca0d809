/*
 * Converts AuthSuccessResponse to and from a JSON object with the keys token and loginOrRegister,
 * using one nullable string adapter for both. Reading fills locals by key and builds the response
 * at the end, and writing emits both keys in a fixed order.
 */
package app.nordavio.model.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthSuccessResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthSuccessResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("token", "loginOrRegister")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 41 is the exact length: 21 for the prefix and opening parenthesis, 19 for the class
   * name and 1 for the closing one.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthSuccessResponse").append(')') 
  }

  override fun toJson(writer: JsonWriter, value_: AuthSuccessResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("loginOrRegister")
    nullableStringAdapter.toJson(writer, value_.loginOrRegister)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AuthSuccessResponse? {
    var token: String? = null
    var loginOrRegister: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options. A repeated key keeps its last value, and an absent
      // key leaves the field null.
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        1 -> loginOrRegister = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthSuccessResponse(
        token = token,
        loginOrRegister = loginOrRegister,
    )
  }
}
