/*
 * Reads and writes HotelTripsOverviewResponse as a JSON object with two keys, pastHotelOrders and
 * upcomingHotelOrders. Both keys share one list delegate, which Moshi resolves to decode each
 * element as a HotelMyTripsOrderResponse. fromJson collects the two lists into locals that start
 * as null and builds the response once the object is closed. toJson writes both names in table
 * order.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotelTripsOverviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotelTripsOverviewResponse>() {
    /**
     * Index 0 of this table routes to pastHotelOrders and index 1 to upcomingHotelOrders in
     * fromJson. Swapping the names would swap the two lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pastHotelOrders", "upcomingHotelOrders"
    )

    /**
     * The trailing argument names only pastHotelOrders, yet the same delegate instance decodes and
     * encodes upcomingHotelOrders too.
     */
    private val nullableListOfHotelMyTripsOrderResponseAdapter:
            JsonAdapter<List<HotelMyTripsOrderResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HotelMyTripsOrderResponse::class.java
            ), emptySet(), "pastHotelOrders"
        )

    override fun fromJson(reader: JsonReader): HotelTripsOverviewResponse {
        var pastHotelOrders: List<HotelMyTripsOrderResponse>? = null
        var upcomingHotelOrders: List<HotelMyTripsOrderResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pastHotelOrders =
                    nullableListOfHotelMyTripsOrderResponseAdapter.fromJson(reader)

                1 -> upcomingHotelOrders =
                    nullableListOfHotelMyTripsOrderResponseAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotelTripsOverviewResponse(
            pastHotelOrders = pastHotelOrders,
            upcomingHotelOrders = upcomingHotelOrders
        )
    }

    override fun toJson(writer: JsonWriter, value: HotelTripsOverviewResponse?) {
        if (value == null) {
            // A null response object is rejected, but a null list inside a non-null response goes
            // to the nullable list delegate.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pastHotelOrders")
        nullableListOfHotelMyTripsOrderResponseAdapter.toJson(writer, value.pastHotelOrders)
        writer.name("upcomingHotelOrders")
        nullableListOfHotelMyTripsOrderResponseAdapter.toJson(writer, value.upcomingHotelOrders)
        writer.endObject()
    }

    /**
     * The capacity of 48 is 21 characters of prefix, 26 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {

        append("GeneratedJsonAdapter(")
        append("HotelTripsOverviewResponse")
        append(')')

    }
}
