package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * app.nordavio.common.data.remote.response.price_celandar.FennoRexResponse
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
public class FennoRexResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FennoRexResponse>() {
  /**
   * The positions here are tied to the when branches in fromJson: 0 is date, 1 is status and 2 is
   * prices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "status", "prices")

  /**
   * One nullable string delegate serves both date and status. The "date" argument only names the
   * property in Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "date")

  private val nullableListOfPriceCurrencyResponseAdapter: JsonAdapter<List<PriceCurrencyResponse>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, PriceCurrencyResponse::class.java),
      emptySet(), "prices")

  public override fun fromJson(reader: JsonReader): FennoRexResponse {
    var date: kotlin.String? = null
    var status: kotlin.String? = null
    var prices: List<PriceCurrencyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and replaces the earlier value. Keys not in the table return
      // -1.
      when (reader.selectName(options)) {
        0 -> date = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> prices = nullableListOfPriceCurrencyResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value keeps the stream positioned at the next
          // key, so new fields from the server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an object missing any of these keys still produces a response, with
    // that field null.
    return FennoRexResponse(
        date = date,
        status = status,
        prices = prices
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FennoRexResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Date and status are written as the raw strings they were read as, with no parsing, so
    // round-tripping keeps the server's date text exactly.
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("prices")
    nullableListOfPriceCurrencyResponseAdapter.toJson(writer, value_.prices)
    writer.endObject()
  }

  /**
   * The capacity argument is only a sizing hint for the label string.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FennoRexResponse").append(')') }
}
