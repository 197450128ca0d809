/*
 * Reads and writes FlightRateAndReviewResponse as a JSON object with the keys airOrderId, created,
 * flightGroups and review. Each key has its own nullable adapter, taken from the Moshi instance
 * once at construction. fromJson routes each key by its option index to the matching adapter and
 * then builds the response, while toJson writes the four keys back in the same order.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FlightRateAndReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightRateAndReviewResponse>() {

    /**
     * This order fixes the indexes used in fromJson: airOrderId 0, created 1, flightGroups 2,
     * review 3. Reordering one without the other would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "airOrderId",
        "created",
        "flightGroups",
        "review"
    )

    /**
     * The boxed Integer type lets the adapter yield null for a missing or null airOrderId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "airOrderId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "created"
    )

    /**
     * The parameterized List type makes Moshi supply a list adapter that decodes each element
     * through the adapter for FlightRateAndReviewFlightGroupResponse.
     */
    private val nullableListOfFlightRateAndReviewFlightGroupResponseAdapter:
            JsonAdapter<List<FlightRateAndReviewFlightGroupResponse>?> = moshi.adapter<List<FlightRateAndReviewFlightGroupResponse>?>(
        Types.newParameterizedType(
            List::class.java,
            FlightRateAndReviewFlightGroupResponse::class.java
        ),
        emptySet(),
        "flightGroups"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "review"
    )

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FlightRateAndReviewResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FlightRateAndReviewResponse {
            // For {"airOrderId":7,"flightGroups":[]} the result has airOrderId 7 and an empty
            // list, while created and review stay null.
            var airOrderId: Int? = null
            var created: Boolean? = null
            var flightGroups: List<FlightRateAndReviewFlightGroupResponse>? = null
            var review: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    airOrderId = nullableIntAdapter.fromJson(reader)
            }

                1 -> {
                    created = nullableBooleanAdapter.fromJson(reader)
            }

                2 -> {
                    flightGroups = nullableListOfFlightRateAndReviewFlightGroupResponseAdapter.fromJson(reader)
            }

                3 -> {
                    review = nullableStringAdapter.fromJson(reader)
            }

                -1 -> {
                // An unrecognised key is skipped in both name and value so the reader stays
                // aligned on the next key.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return FlightRateAndReviewResponse(
            airOrderId = airOrderId,
            created = created,
            flightGroups = flightGroups,
            review = review
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightRateAndReviewResponse?) {
        // A null response throws, so callers must wrap the adapter in nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("airOrderId")
        nullableIntAdapter.toJson(writer, value.airOrderId)

        writer.name("created")
        nullableBooleanAdapter.toJson(writer, value.created)

        writer.name("flightGroups")
        nullableListOfFlightRateAndReviewFlightGroupResponseAdapter.toJson(writer, value.flightGroups)

        writer.name("review")
        nullableStringAdapter.toJson(writer, value.review)

        writer.endObject()
    }
}
