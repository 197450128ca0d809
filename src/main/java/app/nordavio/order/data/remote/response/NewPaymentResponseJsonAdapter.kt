/*
 * Reads and writes NewPaymentResponse as a JSON object with the fields noticeMessageLocale and
 * options. The list is handled by a delegate built for the parameterized List type, so each
 * element goes through whichever adapter Moshi supplies for NewPaymentOptionsResponse. Unknown
 * names are skipped, and fields absent from the JSON stay null.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NewPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewPaymentResponse>() {
  /**
   * Capacity 40 matches the result: 21 prefix characters, 18 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NewPaymentResponse").append(')')
  }

  /**
   * Index 0 is noticeMessageLocale and 1 is options, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noticeMessageLocale", "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "noticeMessageLocale")

  /**
   * newParameterizedType keeps the element type, which List::class.java alone would lose.
   */
  private val nullableListOfNewPaymentOptionsResponseAdapter:
      JsonAdapter<List<NewPaymentOptionsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewPaymentOptionsResponse::class.java),
      emptySet(), "options")

  public override fun toJson(writer: JsonWriter, value: NewPaymentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values." )
    }
    writer.beginObject()
    writer.name("noticeMessageLocale")
    nullableStringAdapter.toJson(writer, value.noticeMessageLocale)
    writer.name("options")
    nullableListOfNewPaymentOptionsResponseAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): NewPaymentResponse {
    var noticeMessageLocale: String? = null

    var options: List<NewPaymentOptionsResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> noticeMessageLocale = this.nullableStringAdapter.fromJson(reader)

        1 -> options = this.nullableListOfNewPaymentOptionsResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NewPaymentResponse(
        noticeMessageLocale = noticeMessageLocale,
        options = options,
    )
  }
}
