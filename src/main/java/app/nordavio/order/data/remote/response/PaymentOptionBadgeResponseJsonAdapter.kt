/*
 * Converts PaymentOptionBadgeResponse to and from JSON using Moshi's streaming reader and writer.
 * Reading walks the object's names and matches each one against a fixed name list to choose a
 * slot. It then builds the response from whatever it found, so absent keys stay null. Writing
 * emits all three keys in a fixed order and writes null for any empty field.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentOptionBadgeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentOptionBadgeResponse>() {
  /**
   * The position of each name is the number fromJson matches on: 0 is color, 1 is background and 2
   * is text, so reordering this list silently swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color",
      "background",
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "color")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): PaymentOptionBadgeResponse {
    var color: String? = null
    var background: String? = null
    var text: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> color = nullableStringAdapter.fromJson(reader)
        1 -> background = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentOptionBadgeResponse(
        color = color,
        background = background,
        text = text
    )
  }

  /**
   * The badge object itself must be non-null, but any of its fields may be null and is written as
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentOptionBadgeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * 48 is the exact length of the result: 21 characters for the prefix, 26 for the class name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PaymentOptionBadgeResponse").append(')')
      }
}
