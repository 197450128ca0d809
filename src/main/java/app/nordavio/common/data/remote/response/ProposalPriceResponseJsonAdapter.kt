/*
 * Reads and writes ProposalPriceResponse as a JSON object with seven keys. It uses five adapters
 * from the supplied Moshi instance: one each for Double, String and Boolean values, and two for
 * the lists of price items and currency items. fromJson fills nullable locals as keys arrive and
 * builds the response once the object closes, so missing keys stay null and unknown keys are
 * skipped. toJson writes all seven keys in the order of the options list.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ProposalPriceResponseJsonAdapter
 * @property options com.squareup.moshi.JsonReader.Options
 * @property nullableDoubleAdapter com.squareup.moshi.JsonAdapter<kotlin.Double?>
 * @property nullableListOfPriceItemResponseAdapter com.squareup.moshi.JsonAdapter<kotlin.collections.MutableList<app.nordavio.common.data.remote.response.PriceItemResponse>?>
 * @property nullableStringAdapter com.squareup.moshi.JsonAdapter<kotlin.String?>
 * @property nullableBooleanAdapter com.squareup.moshi.JsonAdapter<kotlin.Boolean?>
 * @property nullableListOfPriceCurrencyItemResponseAdapter com.squareup.moshi.JsonAdapter<kotlin.collections.MutableList<app.nordavio.common.data.remote.response.PriceCurrencyItemResponse>?>
 */
class ProposalPriceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalPriceResponse>() {
    /**
     * Each key's position is the number selectName returns and fromJson matches on, from 0 for
     * totalFare to 6 for currencies.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("totalFare", "details", "description", "title", "message", "isPriceAvailable", "currencies")

    /**
     * javaObjectType yields the boxed java.lang.Double rather than the primitive double, which
     * lets this adapter accept and produce null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "totalFare")

    /**
     * The list adapters are built for MutableList of the element type. toJson therefore copies
     * each List with toMutableList before handing it over, and fromJson gets a MutableList it can
     * pass straight to the List property.
     */
    private val nullableListOfPriceItemResponseAdapter:
            JsonAdapter<MutableList<PriceItemResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            PriceItemResponse::class.java
        ), emptySet(), "details"
    )

    /**
     * One String adapter covers description, title and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPriceAvailable")

    private val nullableListOfPriceCurrencyItemResponseAdapter: JsonAdapter<MutableList<PriceCurrencyItemResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PriceCurrencyItemResponse::class.java
            ), emptySet(), "currencies"
        )

    override fun toJson(writer: JsonWriter, value_: ProposalPriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalFare")
        // For any null field the nullable adapter writes a JSON null, and JsonWriter then omits
        // that key unless serializeNulls is enabled.
        nullableDoubleAdapter.toJson(writer, value_.totalFare)
        writer.name("details")
        // The safe call keeps a null list null, so no copy is made and a JSON null is written
        // instead.
        nullableListOfPriceItemResponseAdapter.toJson(writer, value_.details?.toMutableList())
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("isPriceAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isPriceAvailable)
        writer.name("currencies")
        nullableListOfPriceCurrencyItemResponseAdapter.toJson(writer, value_.currencies?.toMutableList())
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProposalPriceResponse {
        var totalFare: Double? = null
        var details: MutableList<PriceItemResponse>? = null
        var description: String? = null
        var title: String? = null
        var message: String? = null
        var isPriceAvailable: Boolean? = null
        var currencies: MutableList<PriceCurrencyItemResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalFare = nullableDoubleAdapter.fromJson(reader)
                1 -> details = nullableListOfPriceItemResponseAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> isPriceAvailable = nullableBooleanAdapter.fromJson(reader)
                6 -> currencies = nullableListOfPriceCurrencyItemResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalPriceResponse(
            totalFare = totalFare,
            details = details,
            description = description,
            title = title,
            message = message,
            isPriceAvailable = isPriceAvailable,
            currencies = currencies
        )
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters of prefix, 21 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ProposalPriceResponse").append(')')
    }
}
