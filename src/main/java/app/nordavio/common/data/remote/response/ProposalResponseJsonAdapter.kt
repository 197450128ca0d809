/*
 * Reads and writes ProposalResponse JSON through Moshi, handing each property to a sub-adapter
 * that is fetched once from the Moshi instance at construction. fromJson matches object keys
 * against a fixed name table, gathers the values into locals and builds the response at the end,
 * so key order in the input does not matter. toJson writes every property name in the table's
 * order and passes null values on to the sub-adapters.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

class ProposalResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProposalResponse>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson must stay in the
     * same order. If they were reordered, values would land in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("providerName", "proposalId", "isCharter", "seat",
            "totalDurationInMinute", "flightGroups", "prices", "fareRule", "labels",
            "passengerRequirements")

    /**
     * providerName and proposalId share this adapter. The third argument only names the field in
     * lookup failure messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "providerName")

    /**
     * javaObjectType selects the boxed type so that JSON null can be read as null. The Int adapter
     * below does the same, and seat and totalDurationInMinute share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCharter")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seat")

    /**
     * flightGroups is the only property with a non-null type. Its adapter can still return null
     * for a JSON null, and fromJson rejects that case.
     */
    private val listOfFlightGroupResponseAdapter: JsonAdapter<List<FlightGroupResponse>> =
        moshi.adapter(newParameterizedType(List::class.java, FlightGroupResponse::class.java),
            emptySet(), "flightGroups")

    private val nullableProposalPriceResponseAdapter: JsonAdapter<ProposalPriceResponse?> =
        moshi.adapter(ProposalPriceResponse::class.java, emptySet(), "prices")

    private val nullableProposalFareRuleResponseAdapter: JsonAdapter<ProposalFareRuleResponse?> =
        moshi.adapter(ProposalFareRuleResponse::class.java, emptySet(), "fareRule")

    private val nullableListOfProposalLabelItemResponseAdapter:
        JsonAdapter<List<ProposalLabelItemResponse>?> =
            moshi.adapter(newParameterizedType(List::class.java, ProposalLabelItemResponse::class.java),
                emptySet(), "labels")

    private val nullableListOfPassengerRequirementsResponseAdapter:
        JsonAdapter<List<PassengerRequirementsResponse>?> =
            moshi.adapter(newParameterizedType(List::class.java, PassengerRequirementsResponse::class.java),
                emptySet(), "passengerRequirements")

    /**
     * Keys absent from the JSON leave these locals null. When a key appears twice, the last value
     * wins because each occurrence overwrites the local.
     */
    override fun fromJson(reader: JsonReader): ProposalResponse {
        var providerName: String? = null
        var proposalId: String? = null
        var isCharter: Boolean? = null
        var seat: Int? = null
        var totalDurationInMinute: Int? = null
        var flightGroups: List<FlightGroupResponse>? = null
        var prices: ProposalPriceResponse? = null
        var fareRule: ProposalFareRuleResponse? = null
        var labels: List<ProposalLabelItemResponse>? = null
        var passengerRequirements: List<PassengerRequirementsResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> providerName = nullableStringAdapter.fromJson(reader)
                1 -> proposalId = nullableStringAdapter.fromJson(reader)
                2 -> isCharter = nullableBooleanAdapter.fromJson(reader)
                3 -> seat = nullableIntAdapter.fromJson(reader)
                4 -> totalDurationInMinute = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for flightGroups throws JsonDataException through
                // unexpectedNull instead of being stored.
                5 -> flightGroups = listOfFlightGroupResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightGroups", "flightGroups", reader)
                6 -> prices = nullableProposalPriceResponseAdapter.fromJson(reader)
                7 -> fareRule = nullableProposalFareRuleResponseAdapter.fromJson(reader)
                8 -> labels = nullableListOfProposalLabelItemResponseAdapter.fromJson(reader)
                9 -> passengerRequirements =
                    nullableListOfPassengerRequirementsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options. Both the name and the value are
                    // skipped, so unknown fields are ignored and the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing flightGroups key throws JsonDataException through missingProperty. Every other
        // property may be absent and is passed on as null.
        return ProposalResponse(
            providerName = providerName,
            proposalId = proposalId,
            isCharter = isCharter,
            seat = seat,
            totalDurationInMinute = totalDurationInMinute,
            flightGroups = flightGroups ?: throw Util.missingProperty("flightGroups", "flightGroups", reader),
            prices = prices,
            fareRule = fareRule,
            labels = labels,
            passengerRequirements = passengerRequirements,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProposalResponse?) {
        // A top-level null is rejected here. Writing null requires the adapter to be wrapped so
        // that null is handled before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("providerName")
        nullableStringAdapter.toJson(writer, value.providerName)
        writer.name("proposalId")
        nullableStringAdapter.toJson(writer, value.proposalId)
        writer.name("isCharter")
        nullableBooleanAdapter.toJson(writer, value.isCharter)
        writer.name("seat")
        nullableIntAdapter.toJson(writer, value.seat)
        writer.name("totalDurationInMinute")
        nullableIntAdapter.toJson(writer, value.totalDurationInMinute)
        writer.name("flightGroups")
        listOfFlightGroupResponseAdapter.toJson(writer, value.flightGroups)
        writer.name("prices")
        nullableProposalPriceResponseAdapter.toJson(writer, value.prices)
        writer.name("fareRule")
        nullableProposalFareRuleResponseAdapter.toJson(writer, value.fareRule)
        writer.name("labels")
        nullableListOfProposalLabelItemResponseAdapter.toJson(writer, value.labels)
        writer.name("passengerRequirements")
        nullableListOfPassengerRequirementsResponseAdapter.toJson(writer, value.passengerRequirements)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the builder's initial capacity and exactly matches the result: 21 characters for
        // the prefix with its parenthesis, 16 for the type name and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ProposalResponse").append(')')
        }
    }
}
