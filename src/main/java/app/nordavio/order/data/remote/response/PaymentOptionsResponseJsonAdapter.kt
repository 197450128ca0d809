/*
 * Reads and writes PaymentOptionsResponse JSON with Moshi, handing nested badge and price objects
 * to the adapters Moshi resolves for those types. fromJson scans the names in any order, routes
 * each value by its index in the options list to a local slot, and then builds the response in one
 * step. toJson writes every property back under the same twelve names in list order.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.model.response.payment.PaymentOptionPriceResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentOptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentOptionsResponse>() {
  /**
   * Indices here drive the when in fromJson: "price" is 6 and "type" is 11, so inserting or moving
   * a name shifts every later branch and must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badge",
      "defaultIcon",
      "selectedIcon",
      "description",
      "descriptionLocale",
      "enable",
      "price",
      "selected",
      "showCurrency",
      "title",
      "titleLocale",
      "type")

  /**
   * Nested badge objects are parsed by the adapter Moshi supplies for PaymentOptionBadgeResponse.
   */
  private val nullablePaymentOptionBadgeResponseAdapter: JsonAdapter<PaymentOptionBadgeResponse?> =
      moshi.adapter(PaymentOptionBadgeResponse::class.java, emptySet(), "badge")

  /**
   * A single String adapter is shared by all seven string fields, from defaultIcon through type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "defaultIcon")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of failing.
   * The adapter is shared by enable, selected and showCurrency.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

  private val nullablePaymentOptionPriceResponseAdapter: JsonAdapter<PaymentOptionPriceResponse?> =
      moshi.adapter(PaymentOptionPriceResponse::class.java, emptySet(), "price")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): PaymentOptionsResponse {
    // Each slot starts as null, so a key missing from the JSON yields a null property rather than
    // an error.
    var badge: PaymentOptionBadgeResponse? = null
    var defaultIcon: String? = null
    var selectedIcon: String? = null
    var description: String? = null
    var descriptionLocale: String? = null
    var enable: Boolean? = null
    var price: PaymentOptionPriceResponse? = null
    var selected: Boolean? = null
    var showCurrency: Boolean? = null
    var title: String? = null
    var titleLocale: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the current name's index in options, or -1 when it is not listed. For
      // example, "showCurrency" gives 8 and lands in the showCurrency slot.
      when (reader.selectName(options)) {
        0 -> badge = nullablePaymentOptionBadgeResponseAdapter.fromJson(reader)
        1 -> defaultIcon = nullableStringAdapter.fromJson(reader)
        2 -> selectedIcon = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> descriptionLocale = nullableStringAdapter.fromJson(reader)
        5 -> enable = nullableBooleanAdapter.fromJson(reader)
        6 -> price = nullablePaymentOptionPriceResponseAdapter.fromJson(reader)
        7 -> selected = nullableBooleanAdapter.fromJson(reader)
        8 -> showCurrency = nullableBooleanAdapter.fromJson(reader)
        9 -> title = nullableStringAdapter.fromJson(reader)
        10 -> titleLocale = nullableStringAdapter.fromJson(reader)
        11 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so the response is built even from an empty JSON object, with every
    // property null.
    return PaymentOptionsResponse(
        badge = badge,
        defaultIcon = defaultIcon,
        selectedIcon = selectedIcon,
        description = description,
        descriptionLocale = descriptionLocale,
        enable = enable,
        price = price,
        selected = selected,
        showCurrency = showCurrency,
        title = title,
        titleLocale = titleLocale,
        type = type
    )
  }

  /**
   * All twelve keys are written even when their values are null, so the output always has the full
   * key set.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge")
    nullablePaymentOptionBadgeResponseAdapter.toJson(writer, value_.badge)
    writer.name("defaultIcon")
    nullableStringAdapter.toJson(writer, value_.defaultIcon)
    writer.name("selectedIcon")
    nullableStringAdapter.toJson(writer, value_.selectedIcon)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("descriptionLocale")
    nullableStringAdapter.toJson(writer, value_.descriptionLocale)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("price")
    nullablePaymentOptionPriceResponseAdapter.toJson(writer, value_.price)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("showCurrency")
    nullableBooleanAdapter.toJson(writer, value_.showCurrency)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("titleLocale")
    nullableStringAdapter.toJson(writer, value_.titleLocale)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the result: 21 characters for the prefix, 22 for the class name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentOptionsResponse").append(')')
      }
}
