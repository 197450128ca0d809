/*
 * Reads and writes PaymentResponse JSON with Moshi. The notice text goes through a String adapter,
 * and the methods array goes through a list adapter built from a parameterized List type. fromJson
 * accepts the two keys in any order, skips unknown ones and leaves missing ones null. toJson
 * always writes both keys.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("noticeMessageLocale", "methods")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "noticeMessageLocale")

  /**
   * Types.newParameterizedType builds the List<PaymentMethodResponse> type, so Moshi returns a
   * list adapter that reads each element with the PaymentMethodResponse adapter.
   */
  private val nullableListOfPaymentMethodResponseAdapter: JsonAdapter<List<PaymentMethodResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PaymentMethodResponse::class.java), emptySet(), "methods")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): PaymentResponse {
    var noticeMessageLocale: String? = null
    var methods: List<PaymentMethodResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> noticeMessageLocale = nullableStringAdapter.fromJson(reader)
        1 -> methods = nullableListOfPaymentMethodResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentResponse(
        noticeMessageLocale = noticeMessageLocale,
        methods = methods
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null methods list is written as JSON null, not as an empty array.
    writer.beginObject()
    writer.name("noticeMessageLocale")
    nullableStringAdapter.toJson(writer, value_.noticeMessageLocale)
    writer.name("methods")
    nullableListOfPaymentMethodResponseAdapter.toJson(writer, value_.methods)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the result: 21 characters for the prefix, 15 for the class name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentResponse").append(')')
      }
}
