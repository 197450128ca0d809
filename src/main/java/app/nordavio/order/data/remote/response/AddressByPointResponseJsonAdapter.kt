/*
 * Reads and writes AddressByPointResponse as a JSON object with one nullable "address" key, and
 * passes the string value to Moshi's String adapter.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressByPointResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressByPointResponse>() {
  /**
   * selectName returns index 0 for "address"; any other name returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  override fun toString(): String = "GeneratedJsonAdapter(${"AddressByPointResponse"})"

  override fun fromJson(reader: JsonReader): AddressByPointResponse {
    // Stays null when the key is absent, so an empty object {} gives AddressByPointResponse(null).
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressByPointResponse(
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressByPointResponse?) {
    if (value_ == null) {
      // Only a null top-level value is rejected; a null address field is still written as JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
