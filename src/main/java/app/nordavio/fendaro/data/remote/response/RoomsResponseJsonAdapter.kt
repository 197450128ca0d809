/*
 * Reads and writes RoomsResponse as a JSON object with five keys, using one delegate adapter per
 * field type. It follows the same scheme as the proposal adapter. The proposals key is handled by
 * a list adapter that Moshi resolves for RoomProposalResponse, so each element is decoded through
 * that type's own adapter.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoomsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoomsResponse>() {
  /**
   * The position of each key is the index returned by selectName in fromJson: hotelId is 0 and
   * bookingRules is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hotelId", "proposals",
      "completed", "failed", "bookingRules")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hotelId")

  private val nullableListOfRoomProposalResponseAdapter:
      JsonAdapter<List<RoomProposalResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RoomProposalResponse::class.java), emptySet(), "proposals")

  /**
   * This single Boolean adapter serves both completed and failed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

  private val nullableBookingRulesResponseAdapter: JsonAdapter<BookingRulesResponse?> =
      moshi.adapter(BookingRulesResponse::class.java, emptySet(), "bookingRules")

  /**
   * Always writes all five keys, even those whose value is null. A null RoomsResponse throws
   * instead of writing anything.
   */
  override fun toJson(writer: JsonWriter, value: RoomsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hotelId")
    nullableStringAdapter.toJson(writer, value.hotelId)
    writer.name("proposals")
    nullableListOfRoomProposalResponseAdapter.toJson(writer, value.proposals)
    writer.name("completed")
    nullableBooleanAdapter.toJson(writer, value.completed)
    writer.name("failed")
    nullableBooleanAdapter.toJson(writer, value.failed)
    writer.name("bookingRules")
    nullableBookingRulesResponseAdapter.toJson(writer, value.bookingRules)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RoomsResponse {
    var hotelId: String? = null
    var proposals: List<RoomProposalResponse>? = null
    var completed: Boolean? = null
    var failed: Boolean? = null
    var bookingRules: BookingRulesResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index -1 means the key is not in options. Its name and value are skipped so that later
      // keys are still read.
      when (reader.selectName(options)) {
        0 -> hotelId = nullableStringAdapter.fromJson(reader)
        1 -> proposals = nullableListOfRoomProposalResponseAdapter.fromJson(reader)
        2 -> completed = nullableBooleanAdapter.fromJson(reader)
        3 -> failed = nullableBooleanAdapter.fromJson(reader)
        4 -> bookingRules = nullableBookingRulesResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input leave their fields null. A repeated key keeps the last value it
    // was given.
    return RoomsResponse(hotelId, proposals, completed, failed, bookingRules)
  }

  /**
   * 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13 for
   * "RoomsResponse" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RoomsResponse").append(')') }
}
