/*
 * Converts CashOnDeliveryOptionsResponse to and from a JSON object of four nullable booleans,
 * using one Boolean adapter for every key. Reading matches names by their position in the options
 * list; unknown keys are skipped and missing keys stay null. Writing always emits all four keys in
 * the same order.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CashOnDeliveryOptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashOnDeliveryOptionsResponse>() {
  /**
   * Option indexes 0 to 3 line up with the when branches in fromJson, so both must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullName", "firstPhoneNumber",
      "secondPhoneNumber", "address")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fullName")

  override fun toString(): String = "GeneratedJsonAdapter(${"CashOnDeliveryOptionsResponse"})"

  override fun fromJson(reader: JsonReader): CashOnDeliveryOptionsResponse {
    // Missing keys stay null here and only become false later in toCashOnDeliveryOptions.
    var fullName: Boolean? = null
    var firstPhoneNumber: Boolean? = null
    var secondPhoneNumber: Boolean? = null
    var address: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fullName = nullableBooleanAdapter.fromJson(reader)
        1 -> firstPhoneNumber = nullableBooleanAdapter.fromJson(reader)
        2 -> secondPhoneNumber = nullableBooleanAdapter.fromJson(reader)
        3 -> address = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays under an unknown name, which keeps
          // the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CashOnDeliveryOptionsResponse(
        fullName = fullName,
        firstPhoneNumber = firstPhoneNumber,
        secondPhoneNumber = secondPhoneNumber,
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value_: CashOnDeliveryOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullName")
    nullableBooleanAdapter.toJson(writer, value_.fullName)
    writer.name("firstPhoneNumber")
    nullableBooleanAdapter.toJson(writer, value_.firstPhoneNumber)
    writer.name("secondPhoneNumber")
    nullableBooleanAdapter.toJson(writer, value_.secondPhoneNumber)
    writer.name("address")
    nullableBooleanAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
