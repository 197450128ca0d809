/*
 * Reads and writes WalletInfoResponse as a JSON object with the keys enable, amount and currency.
 * The constructor resolves one delegate each for Boolean, Double and String. fromJson gathers
 * values into locals that start as null and builds the response after the object closes. toJson
 * writes the three names in the same order as the options table.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalletInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletInfoResponse>() {
    /**
     * selectName returns an index into this table, with 0 for enable, 1 for amount and 2 for
     * currency. The when branches in fromJson use these same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enable", "amount", "currency"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")
    /**
     * The Double delegate reads a JSON number such as 12 or 12.5 as a Double, and a JSON null
     * yields null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")


    override fun fromJson(reader: JsonReader): WalletInfoResponse {
        var enable: Boolean? = null
        var amount: Double? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enable = nullableBooleanAdapter.fromJson(reader)
                1 -> amount = nullableDoubleAdapter.fromJson(reader)
                2 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalletInfoResponse(
            enable = enable,
            amount = amount,
            currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletInfoResponse?) {
        if (value == null) {
            // Only a null response object is rejected; its null fields are passed on to the
            // nullable delegates.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value.enable)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 characters of prefix, 18 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {

        append("GeneratedJsonAdapter(")
        append("WalletInfoResponse")
        append(')')

    }
}
