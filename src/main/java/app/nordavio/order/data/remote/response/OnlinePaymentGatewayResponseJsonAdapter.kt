/*
 * Converts between a JSON object and OnlinePaymentGatewayResponse with Moshi's streaming reader
 * and writer. fromJson matches each key to its index in a fixed name list, sends its value to one
 * of two shared nullable delegates (String or Boolean), and skips keys not in the list. toJson
 * writes all nine keys in one fixed order. The adapter keeps no state between calls, so one
 * instance can serve repeated reads and writes.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlinePaymentGatewayResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnlinePaymentGatewayResponse>() {
  /**
   * selectName returns a name's index in this list, so the order here must match the when branches
   * in fromJson: "url" is index 5 and goes to url. Reordering or inserting a name shifts every
   * branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "selected", "enable",
      "name", "nameLocale", "url", "currencyType", "desc", "logoUrl")

  /**
   * Seven string fields share this one delegate, even though it is requested under the field name
   * "type".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read. selected and enable
   * share this delegate.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

  override fun fromJson(reader: JsonReader): OnlinePaymentGatewayResponse {
    // Every local starts null, so a key missing from the JSON leaves its property null. A key that
    // appears twice keeps the last value read.
    var type: String? = null
    var selected: Boolean? = null
    var enable: Boolean? = null
    var name: String? = null
    var nameLocale: String? = null
    var url: String? = null
    var currencyType: String? = null
    var desc: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> selected = nullableBooleanAdapter.fromJson(reader)
        2 -> enable = nullableBooleanAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> nameLocale = nullableStringAdapter.fromJson(reader)
        5 -> url = nullableStringAdapter.fromJson(reader)
        6 -> currencyType = nullableStringAdapter.fromJson(reader)
        7 -> desc = nullableStringAdapter.fromJson(reader)
        8 -> logoUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields an instance with all nine properties
    // null.
    return OnlinePaymentGatewayResponse(
        type = type,
        selected = selected,
        enable = enable,
        name = name,
        nameLocale = nameLocale,
        url = url,
        currencyType = currencyType,
        desc = desc,
        logoUrl = logoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnlinePaymentGatewayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written even when a value is null. Whether a null is actually written
    // depends on the delegate and the writer's null settings.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("nameLocale")
    nullableStringAdapter.toJson(writer, value_.nameLocale)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("currencyType")
    nullableStringAdapter.toJson(writer, value_.currencyType)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnlinePaymentGatewayResponse")
          .append(')') 
  }
}
