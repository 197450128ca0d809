/*
 * Reads and writes RoomProposalResponse as a JSON object with six keys, sending each field to a
 * delegate adapter that Moshi supplies for its type. The delegates are built once in the
 * constructor and reused for every call. The position of each key in options is the index that
 * fromJson switches on.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoomProposalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoomProposalResponse>() {
  /**
   * The order here matters. selectName returns the key's position, so cancellationPolicies is 0
   * and rooms is 5, and this must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cancellationPolicies",
      "nonRefundable", "proposalId", "totalPrice", "providerId", "rooms")

  private val nullableListOfNameLocaleResponseAdapter: JsonAdapter<List<NameLocaleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NameLocaleResponse::class.java), emptySet(), "cancellationPolicies")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nonRefundable")

  /**
   * Both proposalId and providerId share this one adapter. The last argument to moshi.adapter only
   * names the field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "proposalId")

  private val nullableListOfHotelPriceItemResponseAdapter:
      JsonAdapter<List<HotelPriceItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HotelPriceItemResponse::class.java), emptySet(), "totalPrice")

  private val nullableListOfRoomDetailResponseAdapter: JsonAdapter<List<RoomDetailResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RoomDetailResponse::class.java), emptySet(), "rooms")

  /**
   * Writes all six keys in a fixed order, including those whose value is null. The whole value
   * itself must not be null.
   */
  override fun toJson(writer: JsonWriter, value: RoomProposalResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancellationPolicies")
    nullableListOfNameLocaleResponseAdapter.toJson(writer, value.cancellationPolicies)
    writer.name("nonRefundable")
    nullableBooleanAdapter.toJson(writer, value.nonRefundable)
    writer.name("proposalId")
    nullableStringAdapter.toJson(writer, value.proposalId)
    writer.name("totalPrice")
    nullableListOfHotelPriceItemResponseAdapter.toJson(writer, value.totalPrice)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value.providerId)
    writer.name("rooms")
    nullableListOfRoomDetailResponseAdapter.toJson(writer, value.rooms)
    writer.endObject()
  }

  /**
   * Each field starts as null and is set only when its key appears. Keys may come in any order,
   * and no key is required.
   */
  override fun fromJson(reader: JsonReader): RoomProposalResponse {
    var cancellationPolicies: List<NameLocaleResponse>? = null
    var nonRefundable: Boolean? = null
    var proposalId: String? = null
    var totalPrice: List<HotelPriceItemResponse>? = null
    var providerId: String? = null
    var rooms: List<RoomDetailResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a known key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> cancellationPolicies = nullableListOfNameLocaleResponseAdapter.fromJson(reader)
        1 -> nonRefundable = nullableBooleanAdapter.fromJson(reader)
        2 -> proposalId = nullableStringAdapter.fromJson(reader)
        3 -> totalPrice = nullableListOfHotelPriceItemResponseAdapter.fromJson(reader)
        4 -> providerId = nullableStringAdapter.fromJson(reader)
        5 -> rooms = nullableListOfRoomDetailResponseAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, the name and then its value are skipped, which leaves the reader
          // at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoomProposalResponse(cancellationPolicies, nonRefundable, proposalId, totalPrice,
        providerId, rooms)
  }

  /**
   * The capacity of 42 fits the whole text: 21 characters for "GeneratedJsonAdapter(", 20 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RoomProposalResponse").append(')') }
}
