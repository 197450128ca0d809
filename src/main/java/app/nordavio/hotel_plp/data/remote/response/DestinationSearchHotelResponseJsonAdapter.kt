/*
 * Converts one hotel entry of a destination search between JSON and DestinationSearchHotelResponse
 * using Moshi's streaming reader and writer. The constructor asks the Moshi instance once for an
 * adapter per property type. Both directions then pass each property's value to those adapters, so
 * the nested content, price and rating objects are handled by their own adapters. Reading accepts
 * keys in any order and ignores unknown ones, while writing emits the six keys in one fixed order.
 */
package app.nordavio.hotel_plp.data.remote.response

import app.nordavio.hotel_common.data.remote.response.hotel_rating.HotelRatingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DestinationSearchHotelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DestinationSearchHotelResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "hotelId", "price", "priority", "provider", "rate")

    private val nullableDestinationSearchResultContentResponseAdapter
            : JsonAdapter<DestinationSearchResultContentResponse?> =
        moshi.adapter<DestinationSearchResultContentResponse?>(
            DestinationSearchResultContentResponse::class.java,
            setOf(),
            "content"
        )

    /**
     * One String adapter serves both hotelId and provider. The last argument of moshi.adapter only
     * names a property for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(),
        "hotelId"
    )

    private val nullableListOfDestinationSearchResultPriceResponseAdapter
            : JsonAdapter<List<DestinationSearchResultPriceResponse?>?> =
        moshi.adapter<List<DestinationSearchResultPriceResponse?>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                DestinationSearchResultPriceResponse::class.java
            ),
            setOf(),
            "price"
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, which matches the nullable Int? property
     * rather than a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        setOf(),
        "priority"
    )

    private val nullableHotelRatingResponseAdapter: JsonAdapter<HotelRatingResponse?> =
        moshi.adapter<HotelRatingResponse?>(
            HotelRatingResponse::class.java,
            setOf(),
            "rate"
        )

    /**
     * A key missing from the object leaves its property null. A key repeated in the object keeps
     * its last value, because each branch overwrites the local.
     */
    override fun fromJson(reader: JsonReader): DestinationSearchHotelResponse {
        var content: DestinationSearchResultContentResponse? = null
        var hotelId: String? = null
        var price: List<DestinationSearchResultPriceResponse?>? = null
        var priority: Int? = null
        var provider: String? = null
        var rate: HotelRatingResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> content = nullableDestinationSearchResultContentResponseAdapter.fromJson(reader)
                1 -> hotelId = nullableStringAdapter.fromJson(reader)
                2 -> price = nullableListOfDestinationSearchResultPriceResponseAdapter.fromJson(reader)
                3 -> priority = nullableIntAdapter.fromJson(reader)
                4 -> provider = nullableStringAdapter.fromJson(reader)
                5 -> rate = nullableHotelRatingResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, nested objects included, leaves the reader on the
                    // next key, so fields this adapter does not know never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built only after endObject succeeds, so a truncated object fails in the
        // reader before any response exists.
        return DestinationSearchHotelResponse(
            content = content,
            hotelId = hotelId,
            price = price,
            priority = priority,
            provider = provider,
            rate = rate
        )
    }

    /**
     * A null value fails fast instead of being written as JSON null. Callers that need null output
     * wrap the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: DestinationSearchHotelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableDestinationSearchResultContentResponseAdapter.toJson(writer, value_.content)
        writer.name("hotelId")
        nullableStringAdapter.toJson(writer, value_.hotelId)
        writer.name("price")
        nullableListOfDestinationSearchResultPriceResponseAdapter.toJson(writer, value_.price)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value_.priority)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("rate")
        nullableHotelRatingResponseAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact length of the result: 21 characters for the prefix, 30 for
     * the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("DestinationSearchHotelResponse")
                .append(')')
        }
}
