/*
 * Converts JSON objects to and from HotelMyTripsOrderResponse using Moshi. The constructor
 * resolves one delegate adapter per value type from the given Moshi instance, and fromJson and
 * toJson share those delegates across the fourteen fields. Reading walks the object's keys once,
 * matches each key against the options table by index, and keeps the decoded value in a local that
 * starts as null. The response is built only after the object is closed. Writing emits the same
 * fourteen names in table order, each followed by its delegate's output.
 */
package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotelMyTripsOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotelMyTripsOrderResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. For example, "cityName" is index 3 and is routed to
     * cityName. Inserting a name in the middle would shift every later index and send values to
     * the wrong fields unless the branches are renumbered too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adultsCount", "canDownloadTicket", "childrenCount", "cityName", "coreOrderId",
        "displaySteps", "formattedCheckIn", "formattedCheckOut", "hotelCoverImage", "hotelName",
        "hotelOrderId", "hotelPropertyType", "orderStatus", "roomName"
    )

    /**
     * This one Int delegate serves adultsCount, childrenCount, coreOrderId and hotelOrderId. A
     * JSON null for any of them yields null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "adultsCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canDownloadTicket")

    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
        moshi.adapter(NameLocaleResponse::class.java, emptySet(), "cityName")

    /**
     * The element type is built at runtime with Types.newParameterizedType because a List class
     * literal carries no element type for Moshi to resolve.
     */
    private val nullableListOfHotelProgressDisplayStepResponseAdapter:
            JsonAdapter<List<HotelProgressDisplayStepResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HotelProgressDisplayStepResponse::class.java
            ), emptySet(), "displaySteps"
        )

    /**
     * This one String delegate serves all six string fields, from formattedCheckIn through
     * roomName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "formattedCheckIn")


    override fun fromJson(reader: JsonReader): HotelMyTripsOrderResponse {
        // Each field starts as null, so a key that is absent from the JSON ends up null in the
        // response. If a key appears twice, the later value overwrites the earlier one.
        var adultsCount: Int? = null
        var canDownloadTicket: Boolean? = null
        var childrenCount: Int? = null
        var cityName: NameLocaleResponse? = null
        var coreOrderId: Int? = null
        var displaySteps: List<HotelProgressDisplayStepResponse>? = null
        var formattedCheckIn: String? = null
        var formattedCheckOut: String? = null
        var hotelCoverImage: String? = null
        var hotelName: NameLocaleResponse? = null
        var hotelOrderId: Int? = null
        var hotelPropertyType: String? = null
        var orderStatus: String? = null
        var roomName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adultsCount = nullableIntAdapter.fromJson(reader)
                1 -> canDownloadTicket = nullableBooleanAdapter.fromJson(reader)
                2 -> childrenCount = nullableIntAdapter.fromJson(reader)
                3 -> cityName = nullableNameLocaleResponseAdapter.fromJson(reader)
                4 -> coreOrderId = nullableIntAdapter.fromJson(reader)
                5 -> displaySteps = nullableListOfHotelProgressDisplayStepResponseAdapter.fromJson(
                    reader
                )

                6 -> formattedCheckIn = nullableStringAdapter.fromJson(reader)
                7 -> formattedCheckOut = nullableStringAdapter.fromJson(reader)
                8 -> hotelCoverImage = nullableStringAdapter.fromJson(reader)
                9 -> hotelName = nullableNameLocaleResponseAdapter.fromJson(reader)
                10 -> hotelOrderId = nullableIntAdapter.fromJson(reader)
                11 -> hotelPropertyType = nullableStringAdapter.fromJson(reader)
                12 -> orderStatus = nullableStringAdapter.fromJson(reader)
                13 -> roomName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for an enclosing adapter such as a list adapter.
        reader.endObject()
        return HotelMyTripsOrderResponse(
            adultsCount = adultsCount,
            canDownloadTicket = canDownloadTicket,
            childrenCount = childrenCount,
            cityName = cityName,
            coreOrderId = coreOrderId,
            displaySteps = displaySteps,
            formattedCheckIn = formattedCheckIn,
            formattedCheckOut = formattedCheckOut,
            hotelCoverImage = hotelCoverImage,
            hotelName = hotelName,
            hotelOrderId = hotelOrderId,
            hotelPropertyType = hotelPropertyType,
            orderStatus = orderStatus,
            roomName = roomName
        )
    }

    override fun toJson(writer: JsonWriter, value: HotelMyTripsOrderResponse?) {
        if (value == null) {
            // Only a null response object is rejected here; null fields inside a non-null response
            // are passed to their nullable delegates.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether null-valued fields appear in the output depends on the writer's serializeNulls
        // setting, not on this method.
        writer.name("adultsCount")
        nullableIntAdapter.toJson(writer, value.adultsCount)
        writer.name("canDownloadTicket")
        nullableBooleanAdapter.toJson(writer, value.canDownloadTicket)
        writer.name("childrenCount")
        nullableIntAdapter.toJson(writer, value.childrenCount)
        writer.name("cityName")
        nullableNameLocaleResponseAdapter.toJson(writer, value.cityName)
        writer.name("coreOrderId")
        nullableIntAdapter.toJson(writer, value.coreOrderId)
        writer.name("displaySteps")
        nullableListOfHotelProgressDisplayStepResponseAdapter.toJson(writer, value.displaySteps)
        writer.name("formattedCheckIn")
        nullableStringAdapter.toJson(writer, value.formattedCheckIn)
        writer.name("formattedCheckOut")
        nullableStringAdapter.toJson(writer, value.formattedCheckOut)
        writer.name("hotelCoverImage")
        nullableStringAdapter.toJson(writer, value.hotelCoverImage)
        writer.name("hotelName")
        nullableNameLocaleResponseAdapter.toJson(writer, value.hotelName)
        writer.name("hotelOrderId")
        nullableIntAdapter.toJson(writer, value.hotelOrderId)
        writer.name("hotelPropertyType")
        nullableStringAdapter.toJson(writer, value.hotelPropertyType)
        writer.name("orderStatus")
        nullableStringAdapter.toJson(writer, value.orderStatus)
        writer.name("roomName")
        nullableStringAdapter.toJson(writer, value.roomName)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 25
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {

        append("GeneratedJsonAdapter(")
        append("HotelMyTripsOrderResponse")
        append(')')

    }
}
