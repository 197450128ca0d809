/*
 * Converts one flight-segment JSON object to and from FlightRateAndReviewFlightSegmentResponse
 * using Moshi. The options table fixes the eight known keys. fromJson maps each index that
 * selectName returns to a local variable and passes the value to one of five sub-adapters created
 * once in the constructor. Keys missing from the input leave their variable null, and unknown keys
 * are skipped. toJson writes the keys in the same order as the options table. Location and carrier
 * objects are read through the adapters Moshi supplies for those types.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightRateAndReviewFlightSegmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlightRateAndReviewFlightSegmentResponse>() {

    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson must follow this order; for example, "flightNumber" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airOrderSegmentId", "departureDateTime", "destination", "flightNumber", "isReturn", "operatingCarrier", "origin", "rate")

    /**
     * Uses the boxed Integer type so the adapter can yield null. This one adapter is shared by
     * airOrderSegmentId and rate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "airOrderSegmentId")

    /**
     * Shared by departureDateTime and flightNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "departureDateTime")

    /**
     * Shared by destination and origin, which have the same shape.
     */
    private val nullableFlightRateAndReviewLocationResponseAdapter: JsonAdapter<FlightRateAndReviewLocationResponse?> = moshi.adapter(FlightRateAndReviewLocationResponse::class.java, emptySet(), "destination")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReturn")

    private val nullableFlightRateAndReviewOperatingCarrierResponseAdapter: JsonAdapter<FlightRateAndReviewOperatingCarrierResponse?> = moshi.adapter(FlightRateAndReviewOperatingCarrierResponse::class.java, emptySet(), "operatingCarrier")

    override fun fromJson(reader: JsonReader): FlightRateAndReviewFlightSegmentResponse {
        reader.beginObject()
        var airOrderSegmentId: Int? = null
        var departureDateTime: String? = null
        var destination: FlightRateAndReviewLocationResponse? = null
        var flightNumber: String? = null
        var isReturn: Boolean? = null
        var operatingCarrier: FlightRateAndReviewOperatingCarrierResponse? = null
        var origin: FlightRateAndReviewLocationResponse? = null
        var rate: Int? = null
        // A key that appears twice keeps its last value, since each branch simply reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> airOrderSegmentId = nullableIntAdapter.fromJson(reader)
                1 -> departureDateTime = nullableStringAdapter.fromJson(reader)
                2 -> destination = nullableFlightRateAndReviewLocationResponseAdapter.fromJson(reader)
                3 -> flightNumber = nullableStringAdapter.fromJson(reader)
                4 -> isReturn = nullableBooleanAdapter.fromJson(reader)
                5 -> operatingCarrier = nullableFlightRateAndReviewOperatingCarrierResponseAdapter.fromJson(reader)
                6 -> origin = nullableFlightRateAndReviewLocationResponseAdapter.fromJson(reader)
                7 -> rate = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name, even
                    // when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlightRateAndReviewFlightSegmentResponse(
            airOrderSegmentId = airOrderSegmentId,
            departureDateTime = departureDateTime,
            destination = destination,
            flightNumber = flightNumber,
            isReturn = isReturn,
            operatingCarrier = operatingCarrier,
            origin = origin,
            rate = rate
        )
    }

    /**
     * Writes all eight keys every time and passes null fields to the sub-adapters rather than
     * leaving the key out.
     */
    override fun toJson(writer: JsonWriter, value_: FlightRateAndReviewFlightSegmentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airOrderSegmentId")
        nullableIntAdapter.toJson(writer, value_.airOrderSegmentId)
        writer.name("departureDateTime")
        nullableStringAdapter.toJson(writer, value_.departureDateTime)
        writer.name("destination")
        nullableFlightRateAndReviewLocationResponseAdapter.toJson(writer, value_.destination)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("isReturn")
        nullableBooleanAdapter.toJson(writer, value_.isReturn)
        writer.name("operatingCarrier")
        nullableFlightRateAndReviewOperatingCarrierResponseAdapter.toJson(writer, value_.operatingCarrier)
        writer.name("origin")
        nullableFlightRateAndReviewLocationResponseAdapter.toJson(writer, value_.origin)
        writer.name("rate")
        nullableIntAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FlightRateAndReviewFlightSegmentResponse" + ')'
    }
}
