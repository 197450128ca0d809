/*
 * Converts a hotel trip-details JSON object to a HotelMyTripsDetailsResponse and back through
 * Moshi. The constructor asks Moshi once for one sub-adapter per value type, and both directions
 * reuse them, so fields of the same type share one adapter. fromJson accepts keys in any order and
 * fills one local per field. It builds the object only after the closing brace; keys that never
 * appear stay null, and a repeated key keeps its last value. toJson emits a name for each of the
 * sixteen fields in a fixed order and hands every value, null or not, to its sub-adapter.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotelMyTripsDetailsResponseJsonAdapter(  moshi: Moshi  ) : JsonAdapter<HotelMyTripsDetailsResponse>() {
  /**
   * Name table for selectName. A key's position here is the number its when branch tests, so this
   * list and the branches must keep the same order; for example "rooms" is at index 10. Keys
   * absent from the table give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canDownloadTicket",
      "cancellationPolicies", "checkIn", "checkOut", "coreOrderId", "currentDisplayStep",
      "hotelContent", "hotelGiataId", "orderId", "paymentGateway", "rooms", "salesPriceCurrency",
      "salesTotalPrice", "discountAmount", "customerPayingPrice", "nonRefundable")

  /**
   * Uses the boxed Boolean class, not the primitive, so a JSON null reads as null instead of
   * failing. It is shared by canDownloadTicket and nonRefundable; the last argument labels the
   * field in Moshi's error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canDownloadTicket")

  /**
   * Built from a parameterized List<NameLocaleResponse> type so Moshi can resolve the element
   * adapter; used only for cancellationPolicies.
   */
  private val nullableListOfNameLocaleResponseAdapter: JsonAdapter<List<NameLocaleResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NameLocaleResponse::class.java), emptySet(), "cancellationPolicies")

  /**
   * One String adapter serves all five text fields: checkIn, checkOut, hotelGiataId,
   * paymentGateway and salesPriceCurrency.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "checkIn")

  /**
   * Boxed Int, shared by coreOrderId and orderId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "coreOrderId")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "currentDisplayStep")

  private val nullableHotelContentResponseAdapter: JsonAdapter<HotelContentResponse?> =
      moshi.adapter(HotelContentResponse::class.java, emptySet(), "hotelContent")

  private val nullableListOfRoomResponseAdapter: JsonAdapter<List<RoomResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoomResponse::class.java),
      emptySet(), "rooms")

  /**
   * Boxed Double, shared by salesTotalPrice, discountAmount and customerPayingPrice.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "salesTotalPrice")

  /**
   * Capacity 49 is the exact label length: 21 characters of prefix, 27 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HotelMyTripsDetailsResponse").append(')') }

  override fun fromJson(reader: JsonReader): HotelMyTripsDetailsResponse {
    // Every field starts null and is set only when its key is read, so a field with no key in the
    // input reaches the constructor as null.
    var canDownloadTicket: Boolean? = null
    var cancellationPolicies: List<NameLocaleResponse>? = null
    var checkIn: String? = null
    var checkOut: String? = null
    var coreOrderId: Int? = null
    var currentDisplayStep: NameLocaleResponse? = null
    var hotelContent: HotelContentResponse? = null
    var hotelGiataId: String? = null
    var orderId: Int? = null
    var paymentGateway: String? = null
    var rooms: List<RoomResponse>? = null
    var salesPriceCurrency: String? = null
    var salesTotalPrice: Double? = null
    var discountAmount: Double? = null
    var customerPayingPrice: Double? = null
    var nonRefundable: Boolean? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // selectName returns the key's index in options and consumes the name. On -1 the name is
      // left unread, which is why that branch must skip the name before the value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> canDownloadTicket = nullableBooleanAdapter.fromJson(reader)
        1 -> cancellationPolicies = nullableListOfNameLocaleResponseAdapter.fromJson(reader)
        2 -> checkIn = nullableStringAdapter.fromJson(reader)
        3 -> checkOut = nullableStringAdapter.fromJson(reader)
        4 -> coreOrderId = nullableIntAdapter.fromJson(reader)
        5 -> currentDisplayStep = nullableNameLocaleResponseAdapter.fromJson(reader)
        6 -> hotelContent = nullableHotelContentResponseAdapter.fromJson(reader)
        7 -> hotelGiataId = nullableStringAdapter.fromJson(reader)
        8 -> orderId = nullableIntAdapter.fromJson(reader)
        9 -> paymentGateway = nullableStringAdapter.fromJson(reader)
        10 -> rooms = nullableListOfRoomResponseAdapter.fromJson(reader)
        11 -> salesPriceCurrency = nullableStringAdapter.fromJson(reader)
        12 -> salesTotalPrice = nullableDoubleAdapter.fromJson(reader)
        13 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
        14 -> customerPayingPrice = nullableDoubleAdapter.fromJson(reader)
        15 -> nonRefundable = nullableBooleanAdapter.fromJson(reader)
      }
    }
    // Reached only once hasNext is false, so the reader is at the closing brace.
    reader.endObject()
    return HotelMyTripsDetailsResponse(
        canDownloadTicket = canDownloadTicket,
        cancellationPolicies = cancellationPolicies,
        checkIn = checkIn,
        checkOut = checkOut,
        coreOrderId = coreOrderId,
        currentDisplayStep = currentDisplayStep,
        hotelContent = hotelContent,
        hotelGiataId = hotelGiataId,
        orderId = orderId,
        paymentGateway = paymentGateway,
        rooms = rooms,
        salesPriceCurrency = salesPriceCurrency,
        salesTotalPrice = salesTotalPrice,
        discountAmount = discountAmount,
        customerPayingPrice = customerPayingPrice,
        nonRefundable = nonRefundable
    )
  }

  override fun toJson(writer: JsonWriter, value: HotelMyTripsDetailsResponse?) {
    // Only a non-null object can be written here; a null root has to be handled by a nullSafe()
    // wrapper before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the options table. Values are passed even when null, so the
    // writer's serializeNulls setting decides whether those keys appear.
    writer.beginObject()
    writer.name("canDownloadTicket")
    nullableBooleanAdapter.toJson(writer, value.canDownloadTicket)
    writer.name("cancellationPolicies")
    nullableListOfNameLocaleResponseAdapter.toJson(writer, value.cancellationPolicies)
    writer.name("checkIn")
    nullableStringAdapter.toJson(writer, value.checkIn)
    writer.name("checkOut")
    nullableStringAdapter.toJson(writer, value.checkOut)
    writer.name("coreOrderId")
    nullableIntAdapter.toJson(writer, value.coreOrderId)
    writer.name("currentDisplayStep")
    nullableNameLocaleResponseAdapter.toJson(writer, value.currentDisplayStep)
    writer.name("hotelContent")
    nullableHotelContentResponseAdapter.toJson(writer, value.hotelContent)
    writer.name("hotelGiataId")
    nullableStringAdapter.toJson(writer, value.hotelGiataId)
    writer.name("orderId")
    nullableIntAdapter.toJson(writer, value.orderId)
    writer.name("paymentGateway")
    nullableStringAdapter.toJson(writer, value.paymentGateway)
    writer.name("rooms")
    nullableListOfRoomResponseAdapter.toJson(writer, value.rooms)
    writer.name("salesPriceCurrency")
    nullableStringAdapter.toJson(writer, value.salesPriceCurrency)
    writer.name("salesTotalPrice")
    nullableDoubleAdapter.toJson(writer, value.salesTotalPrice)
    writer.name("discountAmount")
    nullableDoubleAdapter.toJson(writer, value.discountAmount)
    writer.name("customerPayingPrice")
    nullableDoubleAdapter.toJson(writer, value.customerPayingPrice)
    writer.name("nonRefundable")
    nullableBooleanAdapter.toJson(writer, value.nonRefundable)
    writer.endObject()
  }
}
