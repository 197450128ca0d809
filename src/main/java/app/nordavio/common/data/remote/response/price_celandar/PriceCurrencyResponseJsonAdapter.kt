package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * app.nordavio.common.data.remote.response.price_celandar.PriceCurrencyResponse
 * ```
 */
@Suppress(
  "DEPRECATION",
  "UNUSED_PARAMETER",
  "ClassName",
  "REDUNDANT_PROJECTION",
  "RedundantExplicitType",
  "LocalVariableName",
  "RedundantVisibilityModifier",
)
public class PriceCurrencyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PriceCurrencyResponse>() {
  /**
   * The order of these names is what the 0 and 1 branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * The boxed Float class is requested so that a JSON null reads as null instead of failing as it
   * would for a primitive float.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "price")

  public override fun fromJson(reader: JsonReader): PriceCurrencyResponse {
    var currency: kotlin.String? = null
    var price: kotlin.Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When the same key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> currency = nullableStringAdapter.fromJson(reader)
        1 -> price = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps nested objects or arrays under unknown keys from
          // desynchronising the reader.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceCurrencyResponse(
        currency = currency,
        price = price
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PriceCurrencyResponse?) {
    // The whole object must not be null. Callers needing a nullable value use the nullSafe wrapper
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("price")
    nullableFloatAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  /**
   * The starting capacity only sizes the builder; the text is a fixed type label.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PriceCurrencyResponse").append(')') }
}
