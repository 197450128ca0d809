/*
 * Reads and writes FinalCustomerPayingPriceItemResponse as a JSON object with the keys price,
 * currency and discountAmount. The two amounts share one nullable Double adapter and the currency
 * uses a nullable String adapter, and both come from Moshi when this adapter is built.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FinalCustomerPayingPriceItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinalCustomerPayingPriceItemResponse>() {

    /**
     * The position of each name is the index selectName returns, so 0 is price, 1 is currency and
     * 2 is discountAmount. Reordering this list means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency", "discountAmount")

    /**
     * javaObjectType asks for the boxed Double type, so a JSON null can be read as null instead of
     * failing as a primitive double would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("FinalCustomerPayingPriceItemResponse)")
    }

    override fun fromJson(reader: JsonReader): FinalCustomerPayingPriceItemResponse {
        var price: Double? = null
        var currency: String? = null
        var discountAmount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FinalCustomerPayingPriceItemResponse(
                price = price,
                currency = currency,
                discountAmount = discountAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: FinalCustomerPayingPriceItemResponse?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("discountAmount")
        nullableDoubleAdapter.toJson(writer, value.discountAmount)
        writer.endObject()
    }
}
