/*
 * Converts PaymentMethodResponse to and from a JSON object with eight keys: five strings and
 * booleans, a list of payment options and a nested badge object. fromJson keeps one nullable local
 * per key and fills it when the key appears, delegating the list and the badge to their own
 * adapters. Unknown keys are skipped and missing keys stay null, so an empty object yields all
 * nulls. toJson writes all eight keys in declaration order through the same four adapters. The
 * adapters are fetched from Moshi once in the constructor and shared by both directions.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodResponse>() {

    /**
     * The position of each of the eight names is the branch index in fromJson, from 0 for icon to
     * 7 for badge. The two lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "options",
        "titleLocale",
        "type",
        "noticeMessageLocale",
        "isExpandable",
        "isExpanded",
        "badge"
    )

    /**
     * This single string adapter reads and writes icon, titleLocale, type and noticeMessageLocale.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "icon"
        )

    /**
     * A class literal carries no type argument, so Types.newParameterizedType builds
     * List<PaymentOptionsResponse> at runtime. Moshi then supplies a list adapter that reads each
     * element with the PaymentOptionsResponse adapter.
     */
    private val nullableListOfPaymentOptionsResponseAdapter: JsonAdapter<List<PaymentOptionsResponse>?> =
        moshi.adapter<List<PaymentOptionsResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                PaymentOptionsResponse::class.java
            ),
            emptySet(),
            "options"
        )

    /**
     * The boxed Boolean class makes the lookup target nullable java.lang.Boolean. The adapter is
     * shared by isExpandable and isExpanded.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isExpandable"
        )

    /**
     * The badge arrives as a nested JSON object, and Moshi resolves its adapter here so that
     * fromJson and toJson can both delegate to it.
     */
    private val nullablePaymentOptionBadgeResponseAdapter: JsonAdapter<PaymentOptionBadgeResponse?> =
        moshi.adapter<PaymentOptionBadgeResponse?>(
            PaymentOptionBadgeResponse::class.java,
            emptySet(),
            "badge"
        )

    override fun fromJson(
        reader: JsonReader
    ): PaymentMethodResponse {
        reader.beginObject()
        var icon: String? = null
        var options: List<PaymentOptionsResponse>? = null
        var titleLocale: String? = null
        var type: String? = null
        var noticeMessageLocale: String? = null
        var isExpandable: Boolean? = null
        var isExpanded: Boolean? = null
        var badge: PaymentOptionBadgeResponse? = null

        while (reader.hasNext()) {
            // The local variable options shadows the options table field, so selectName must be
            // given this.options. Without the qualifier, the List local would be passed instead
            // and the call would not compile.
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(this.options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)

                // A JSON array becomes the list, with each element read by the option adapter, and
                // a repeated options key replaces the earlier list rather than appending to it.
                1 -> options = nullableListOfPaymentOptionsResponseAdapter.fromJson(reader)

                2 -> titleLocale = nullableStringAdapter.fromJson(reader)

                3 -> type = nullableStringAdapter.fromJson(reader)

                4 -> noticeMessageLocale = nullableStringAdapter.fromJson(reader)

                5 -> isExpandable = nullableBooleanAdapter.fromJson(reader)

                6 -> isExpanded = nullableBooleanAdapter.fromJson(reader)

                7 -> badge = nullablePaymentOptionBadgeResponseAdapter.fromJson(reader)

                -1 -> {
                    // A key missing from the table is still pending after selectName, so its name
                    // and then its whole value, including nested arrays or objects, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()

        return PaymentMethodResponse(
            icon = icon,
            options = options,
            titleLocale = titleLocale,
            type = type,
            noticeMessageLocale = noticeMessageLocale,
            isExpandable = isExpandable,
            isExpanded = isExpanded,
            badge = badge
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PaymentMethodResponse?
    ) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Writes the eight keys in a fixed order. Because every key is named before its value,
        // whether null-valued keys appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("options")
        // A null list is passed to the list adapter as null, and a non-null list is written as an
        // array element by element.
        nullableListOfPaymentOptionsResponseAdapter.toJson(writer, value_.options)

        writer.name("titleLocale")
        nullableStringAdapter.toJson(writer, value_.titleLocale)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("noticeMessageLocale")
        nullableStringAdapter.toJson(writer, value_.noticeMessageLocale)

        writer.name("isExpandable")
        nullableBooleanAdapter.toJson(writer, value_.isExpandable)

        writer.name("isExpanded")
        nullableBooleanAdapter.toJson(writer, value_.isExpanded)

        writer.name("badge")
        nullablePaymentOptionBadgeResponseAdapter.toJson(writer, value_.badge)

        writer.endObject()
    }

    /**
     * 43 is the exact output length: 21 for the prefix, 21 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PaymentMethodResponse")
            append(')')
        }

}
