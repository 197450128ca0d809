/*
 * Reads and writes PromotionResponse as a JSON object for Moshi. Delegate adapters for String,
 * Double and the price-item list are resolved once in the constructor. fromJson dispatches each
 * key by its index in the name table, and toJson emits all five names in a fixed order.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PromotionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionResponse>() {
  /**
   * Positions 0 to 4 here are the branch numbers in fromJson, so reordering these names requires
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "amount", "successMessage",
      "finalCustomerPayingPrices", "paymentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Using the boxed Double type lets a JSON null amount decode to null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi can find the element
   * adapter for FinalCustomerPayingPriceItemResponse despite generic erasure.
   */
  private val nullableListOfFinalCustomerPayingPriceItemResponseAdapter:
      JsonAdapter<List<FinalCustomerPayingPriceItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FinalCustomerPayingPriceItemResponse::class.java), emptySet(), "finalCustomerPayingPrices")

  public override fun fromJson(reader: JsonReader): PromotionResponse {
    var code: String? = null
    var amount: Double? = null
    var successMessage: String? = null
    var finalCustomerPayingPrices: List<FinalCustomerPayingPriceItemResponse>? = null
    var paymentType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognized keys yield -1 and are dropped together with their value. A repeated key keeps
      // the last value read.
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> amount = nullableDoubleAdapter.fromJson(reader)
        2 -> successMessage = nullableStringAdapter.fromJson(reader)
        3 -> finalCustomerPayingPrices =
            nullableListOfFinalCustomerPayingPriceItemResponseAdapter.fromJson(reader)
        4 -> paymentType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromotionResponse(
        code = code,
        amount = amount,
        successMessage = successMessage,
        finalCustomerPayingPrices = finalCustomerPayingPrices,
        paymentType = paymentType,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PromotionResponse?) {
    // Null input throws, so callers that need JSON null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("successMessage")
    nullableStringAdapter.toJson(writer, value.successMessage)
    writer.name("finalCustomerPayingPrices")
    nullableListOfFinalCustomerPayingPriceItemResponseAdapter.toJson(writer,
        value.finalCustomerPayingPrices)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value.paymentType)
    writer.endObject()
  }

  /**
   * A capacity of 39 matches the output length: 21 chars for the prefix, 17 for
   * "PromotionResponse", and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromotionResponse").append(')') }
}
