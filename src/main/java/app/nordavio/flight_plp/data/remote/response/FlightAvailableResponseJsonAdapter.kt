/*
 * Reads and writes FlightAvailableResponse as a JSON object with five optional keys, handing each
 * value to an adapter fetched from Moshi once at construction. fromJson walks the object key by
 * key and keeps each field null until its key appears, while toJson writes all five keys in a
 * fixed order. The options table, the index branches in fromJson and the keys written in toJson
 * must stay in step.
 */
package app.nordavio.flight_plp.data.remote.response

import app.nordavio.common.data.remote.response.ProposalResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import r4.SuggestedOriginDestinations

class FlightAvailableResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightAvailableResponse>() {
  /**
   * selectName returns positions in this list, so reordering the names means reordering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "proposals",
      "isCompleted", "appearance", "suggestedOriginDestinations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableListOfProposalResponseAdapter: JsonAdapter<List<ProposalResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProposalResponse::class.java),
      emptySet(), "proposals")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCompleted")

  private val nullableProposalAppearanceResponseAdapter: JsonAdapter<ProposalAppearanceResponse?> =
      moshi.adapter(ProposalAppearanceResponse::class.java, emptySet(), "appearance")

  private val nullableListOfSuggestedOriginDestinationsResponseAdapter:
      JsonAdapter<List<SuggestedOriginDestinations>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SuggestedOriginDestinations::class.java),
      emptySet(), "suggestedOriginDestinations")

  /**
   * Capacity 45 matches the label exactly: 21 characters of prefix, 23 for the type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FlightAvailableResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableResponse {
    var sessionId: String? = null
    var proposals: List<ProposalResponse>? = null
    var isCompleted: Boolean? = null
    var appearance: ProposalAppearanceResponse? = null
    var suggestedOriginDestinations: List<SuggestedOriginDestinations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A matching name is consumed and its index returned, while an unknown name is left unread
      // and yields -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        1 -> proposals = nullableListOfProposalResponseAdapter.fromJson(reader)
        2 -> isCompleted = nullableBooleanAdapter.fromJson(reader)
        3 -> appearance = nullableProposalAppearanceResponseAdapter.fromJson(reader)
        4 -> suggestedOriginDestinations =
            nullableListOfSuggestedOriginDestinationsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the loop would read it as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableResponse(
        sessionId = sessionId,
        proposals = proposals,
        isCompleted = isCompleted,
        appearance = appearance,
        suggestedOriginDestinations = suggestedOriginDestinations,
    )
  }

  override fun toJson(writer: JsonWriter, value: FlightAvailableResponse?) {
    // A null top-level value throws, so callers that must write null wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still handed to their adapters, and whether such a key appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("proposals")
    nullableListOfProposalResponseAdapter.toJson(writer, value.proposals)
    writer.name("isCompleted")
    nullableBooleanAdapter.toJson(writer, value.isCompleted)
    writer.name("appearance")
    nullableProposalAppearanceResponseAdapter.toJson(writer, value.appearance)
    writer.name("suggestedOriginDestinations")
    nullableListOfSuggestedOriginDestinationsResponseAdapter.toJson(writer,
        value.suggestedOriginDestinations)
    writer.endObject()
  }
}
