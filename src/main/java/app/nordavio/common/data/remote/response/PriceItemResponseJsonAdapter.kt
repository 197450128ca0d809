/*
 * Reads and writes PriceItemResponse as a JSON object with four optional keys. Each value goes
 * through its own adapter, taken from the Moshi instance when the adapter is built. Reading starts
 * every field at null and fills only the keys that appear, so an absent key leaves its field null.
 * If a key is repeated, its last value wins.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PriceItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PriceItemResponse>() {
  /**
   * Key order fixes the indices that selectName returns in fromJson: 0 pax, 1 totalFare, 2
   * paxQuantity, 3 currencies.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pax", "totalFare",
      "paxQuantity", "currencies")

  private val nullablePaxResponseAdapter: JsonAdapter<PaxResponse?> =
      moshi.adapter(PaxResponse::class.java, emptySet(), "pax")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalFare")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "paxQuantity")

  /**
   * The parameterized List type makes every element pass through the PriceCurrencyItemResponse
   * adapter.
   */
  private val nullableListOfPriceCurrencyItemResponseAdapter:
      JsonAdapter<List<PriceCurrencyItemResponse>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PriceCurrencyItemResponse::class.java), emptySet(), "currencies")

  /**
   * Always writes all four keys in the same order as options, with each value handled by its own
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PriceItemResponse?): Unit {
    if (value_ == null) {
      // A null top-level value is rejected here, so callers that must write null need the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pax")
    this.nullablePaxResponseAdapter.toJson(writer, value_.pax)
    writer.name("totalFare")
    this.nullableDoubleAdapter.toJson(writer, value_.totalFare)
    writer.name("paxQuantity")
    this.nullableIntAdapter.toJson(writer, value_.paxQuantity)
    writer.name("currencies")
    this.nullableListOfPriceCurrencyItemResponseAdapter.toJson(writer, value_.currencies)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PriceItemResponse {
    var pax: PaxResponse? = null
    var totalFare: Double? = null
    var paxQuantity: Int? = null
    var currencies: List<PriceCurrencyItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The result is the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(this.options)) {
        0 -> pax = this.nullablePaxResponseAdapter.fromJson(reader)
        1 -> totalFare = this.nullableDoubleAdapter.fromJson(reader)
        2 -> paxQuantity = this.nullableIntAdapter.fromJson(reader)
        3 -> currencies = this.nullableListOfPriceCurrencyItemResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the name and its whole value, nested content included, so the loop stays on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys never appeared reach the constructor as null.
    return PriceItemResponse(
        pax = pax,
        totalFare = totalFare,
        paxQuantity = paxQuantity,
        currencies = currencies
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PriceItemResponse)"
}
