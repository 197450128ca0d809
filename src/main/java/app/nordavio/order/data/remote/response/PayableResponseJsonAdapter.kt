/*
 * Converts PayableResponse to and from a JSON object with amount, label and currency. One nullable
 * Double adapter handles amount, and one nullable string adapter handles both label and currency.
 * Both adapters are fetched from Moshi once, in the constructor, and reused on every call.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayableResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayableResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "label",
        "currency"
    )

    /**
     * java.lang.Double is the boxed class, so Moshi resolves an adapter for nullable Double rather
     * than for primitive double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            java.lang.Double::class.java,
            emptySet(),
            "amount"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "label"
        )

    override fun fromJson(
        reader: JsonReader
    ): PayableResponse {
        reader.beginObject()
        var amount: Double? = null
        var label: String? = null
        var currency: String? = null

        // For {"currency":"EUR","amount":12.5,"extra":1} this loop sets currency, then amount,
        // skips extra and leaves label null.
        while (reader.hasNext()) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(options)) {

                0 -> amount = nullableDoubleAdapter.fromJson(reader)

                1 -> label = nullableStringAdapter.fromJson(reader)

                2 -> currency = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()

        return PayableResponse(
            amount = amount,
            label = label,
            currency = currency
        )
    }

    /**
     * Keys are always written in the order amount, label, currency. A read followed by a write
     * therefore normalizes key order and drops any keys that were skipped on read.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PayableResponse?
    ) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)

        writer.endObject()
    }

    /**
     * 37 is the exact output length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("PayableResponse")
            append(')')
        }

}
