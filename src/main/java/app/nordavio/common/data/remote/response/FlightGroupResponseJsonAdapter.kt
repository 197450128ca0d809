/*
 * Converts FlightGroupResponse objects to and from JSON objects with ten keys. Each value is
 * handed to a child adapter that Moshi supplies when this adapter is built. Reading goes key by
 * key: the options table turns each name into an index, and that index picks both a local variable
 * and a child adapter. The object is built only after the closing brace has been read. Writing
 * emits the same ten names in one fixed order, each followed by its value. No key is required, so
 * any key absent from the input leaves its property null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Implementation of [JsonAdapter] for [FlightGroupResponse].
 */
internal class FlightGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightGroupResponse>() {

    /**
     * The positions in this list must match the when branches in fromJson, since entry 0 maps to
     * branch 0 and so on. Inserting or reordering a name without renumbering the branches would
     * store values in the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "totalDurationInMinute",
        "numberOfStop",
        "cabinType",
        "departureDateTime",
        "arrivalDateTime",
        "totalStopInMinute",
        "origin",
        "destination",
        "flightSegments",
        "baggage"
    )

    /**
     * One adapter serves all three integer fields: totalDurationInMinute, numberOfStop and
     * totalStopInMinute. The name passed is only the first field that uses it. Likewise, the
     * string adapter and the location adapter below each cover two fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalDurationInMinute")

    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
        moshi.adapter(NameLocaleResponse::class.java, emptySet(), "cabinType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "departureDateTime")

    private val nullableProposalLocationResponseAdapter: JsonAdapter<ProposalLocationResponse?> =
        moshi.adapter(ProposalLocationResponse::class.java, emptySet(), "origin")

    /**
     * The list type carries FlightDetailResponse as its element type, so Moshi supplies an adapter
     * that reads each element as that type.
     */
    private val nullableListOfFlightDetailResponseAdapter: JsonAdapter<List<FlightDetailResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FlightDetailResponse::class.java),
            emptySet(),
            "flightSegments"
        )

    private val nullableProposalBaggageResponseAdapter: JsonAdapter<ProposalBaggageResponse?> =
        moshi.adapter(ProposalBaggageResponse::class.java, emptySet(), "baggage")

    override fun fromJson(reader: JsonReader): FlightGroupResponse {
        // Every field starts null, so a key missing from the JSON ends as null. If a key appears
        // twice, the later value overwrites the earlier one.
        var totalDurationInMinute: Int? = null
        var numberOfStop: Int? = null
        var cabinType: NameLocaleResponse? = null
        var departureDateTime: String? = null
        var arrivalDateTime: String? = null
        var totalStopInMinute: Int? = null
        var origin: ProposalLocationResponse? = null
        var destination: ProposalLocationResponse? = null
        var flightSegments: List<FlightDetailResponse>? = null
        var baggage: ProposalBaggageResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options. For a name not in the table it
            // returns -1 and leaves that name unread.
            when (reader.selectName(options)) {
                0 -> totalDurationInMinute = nullableIntAdapter.fromJson(reader)
                1 -> numberOfStop = nullableIntAdapter.fromJson(reader)
                2 -> cabinType = nullableNameLocaleResponseAdapter.fromJson(reader)
                3 -> departureDateTime = nullableStringAdapter.fromJson(reader)
                4 -> arrivalDateTime = nullableStringAdapter.fromJson(reader)
                5 -> totalStopInMinute = nullableIntAdapter.fromJson(reader)
                6 -> origin = nullableProposalLocationResponseAdapter.fromJson(reader)
                7 -> destination = nullableProposalLocationResponseAdapter.fromJson(reader)
                8 -> flightSegments = nullableListOfFlightDetailResponseAdapter.fromJson(reader)
                9 -> baggage = nullableProposalBaggageResponseAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed on -1. The name is still unread, and skipping only the
                    // name would leave the reader on a value where the loop expects a name. As a
                    // result, unknown keys are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlightGroupResponse(
            totalDurationInMinute = totalDurationInMinute,
            numberOfStop = numberOfStop,
            cabinType = cabinType,
            departureDateTime = departureDateTime,
            arrivalDateTime = arrivalDateTime,
            totalStopInMinute = totalStopInMinute,
            origin = origin,
            destination = destination,
            flightSegments = flightSegments,
            baggage = baggage
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightGroupResponse?) {
        // A null value is refused with a NullPointerException instead of being written as JSON
        // null. Callers that need null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalDurationInMinute")
        nullableIntAdapter.toJson(writer, value.totalDurationInMinute)
        writer.name("numberOfStop")
        nullableIntAdapter.toJson(writer, value.numberOfStop)
        writer.name("cabinType")
        nullableNameLocaleResponseAdapter.toJson(writer, value.cabinType)
        writer.name("departureDateTime")
        nullableStringAdapter.toJson(writer, value.departureDateTime)
        writer.name("arrivalDateTime")
        nullableStringAdapter.toJson(writer, value.arrivalDateTime)
        writer.name("totalStopInMinute")
        nullableIntAdapter.toJson(writer, value.totalStopInMinute)
        writer.name("origin")
        nullableProposalLocationResponseAdapter.toJson(writer, value.origin)
        writer.name("destination")
        nullableProposalLocationResponseAdapter.toJson(writer, value.destination)
        writer.name("flightSegments")
        nullableListOfFlightDetailResponseAdapter.toJson(writer, value.flightSegments)
        writer.name("baggage")
        nullableProposalBaggageResponseAdapter.toJson(writer, value.baggage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FlightGroupResponse)"
    }
}
