/*
 * Converts PaymentOptionPriceResponse to and from a JSON object with six keys, using Moshi's
 * streaming reader and writer. Both directions share the key list in options and the Double and
 * String adapters taken from the Moshi instance at construction. toJson writes the six keys in a
 * fixed order. fromJson accepts them in any order, gathers each into a local nullable variable and
 * builds the response once the object closes.
 */
package app.nordavio.model.response.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentOptionPriceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOptionPriceResponse>() {
    /**
     * The indices 0 to 5 here are the branch values in fromJson, so this key order must match that
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currencyISO4217",
        "currencyLocale", "discountAmount", "payableAmount", "paymentFee")

    /**
     * One adapter serves all four Double fields. Requesting the boxed java.lang.Double type lets a
     * JSON null come back as a null Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currencyISO4217")

    override fun toJson(writer: JsonWriter, value_: PaymentOptionPriceResponse?) {
        // A null response object is rejected with NullPointerException. Callers that need null
        // must wrap the adapter with nullSafe().
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("currencyISO4217")
        nullableStringAdapter.toJson(writer, value_.currencyISO4217)
        writer.name("currencyLocale")
        nullableStringAdapter.toJson(writer, value_.currencyLocale)
        writer.name("discountAmount")
        nullableDoubleAdapter.toJson(writer, value_.discountAmount)
        writer.name("payableAmount")
        nullableDoubleAdapter.toJson(writer, value_.payableAmount)
        writer.name("paymentFee")
        nullableDoubleAdapter.toJson(writer, value_.paymentFee)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentOptionPriceResponse {
        reader.beginObject()
        var amount: Double? = null
        var currencyISO4217: String? = null
        var currencyLocale: String? = null
        var discountAmount: Double? = null
        var payableAmount: Double? = null
        var paymentFee: Double? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed, so an unknown key leaves the
                    // result unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currencyISO4217 = nullableStringAdapter.fromJson(reader)
                2 -> currencyLocale = nullableStringAdapter.fromJson(reader)
                3 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
                4 -> payableAmount = nullableDoubleAdapter.fromJson(reader)
                5 -> paymentFee = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys absent from the JSON stay null, because no field is required.
        return PaymentOptionPriceResponse(
            amount = amount,
            currencyISO4217 = currencyISO4217,
            currencyLocale = currencyLocale,
            discountAmount = discountAmount,
            payableAmount = payableAmount,
            paymentFee = paymentFee
        )
    }

    /**
     * Returns a fixed label naming the target type. The 48 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("PaymentOptionPriceResponse").append(')').toString()
    }
}
