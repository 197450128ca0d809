/*
 * Reads and writes the JSON form of HotelOrderStatusResponse with Moshi, one key per constructor
 * property. The constructor asks Moshi once for an adapter per value type and keeps each in a
 * field, and fromJson and toJson hand each key's value to the matching adapter. A key's position
 * in options is the index fromJson switches on, so the option list and the when branches must stay
 * in the same order. Every property is nullable, so a missing key leaves null in the built object
 * instead of failing.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HotelOrderStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HotelOrderStatusResponse>() {

    /**
     * selectName returns a key's index in this list, or -1 for a name not in it. For example,
     * "rooms" gives 7, which fromJson sends to the rooms branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "checkIn",
            "checkOut",
            "raldeTec",
            "raldeTecTime",
            "orderId",
            "coreOrderId",
            "proposalId",
            "rooms",
            "salesPriceCurrency",
            "salesTotalPrice",
            "sessionId",
            "status",
        )

    /**
     * One String adapter serves all seven text keys; the name string only labels Moshi's lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "checkIn")

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter accepts JSON null; the primitive
     * boolean adapter would reject it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "raldeTec")

    /**
     * Boxed Long, so a null is accepted; used for both orderId and coreOrderId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "orderId")

    /**
     * The parameterized List type lets Moshi read each array element with the
     * HotelOrderStatusRoomResponse adapter.
     */
    private val nullableListOfHotelOrderStatusRoomResponseAdapter: JsonAdapter<List<HotelOrderStatusRoomResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HotelOrderStatusRoomResponse::class.java,
            ),
            emptySet(),
            "rooms",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "salesTotalPrice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(HotelOrderStatusResponse)"
    }

    override fun fromJson(reader: JsonReader): HotelOrderStatusResponse? {
        // Each local starts null and is overwritten when its key appears, so a repeated key keeps
        // its last value and an absent key stays null.
        var checkIn: String? = null
        var checkOut: String? = null
        var raldeTec: Boolean? = null
        var raldeTecTime: String? = null
        var orderId: Long? = null
        var coreOrderId: Long? = null
        var proposalId: String? = null
        var rooms: List<HotelOrderStatusRoomResponse>? = null
        var salesPriceCurrency: String? = null
        var salesTotalPrice: Double? = null
        var sessionId: String? = null
        var status: String? = null

        // beginObject throws if the next token is not an object, JSON null included, so this
        // method never returns null itself.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> checkIn = nullableStringAdapter.fromJson(reader)
                1 -> checkOut = nullableStringAdapter.fromJson(reader)
                2 -> raldeTec = nullableBooleanAdapter.fromJson(reader)
                3 -> raldeTecTime = nullableStringAdapter.fromJson(reader)
                4 -> orderId = nullableLongAdapter.fromJson(reader)
                5 -> coreOrderId = nullableLongAdapter.fromJson(reader)
                6 -> proposalId = nullableStringAdapter.fromJson(reader)
                7 -> rooms = nullableListOfHotelOrderStatusRoomResponseAdapter.fromJson(reader)
                8 -> salesPriceCurrency = nullableStringAdapter.fromJson(reader)
                9 -> salesTotalPrice = nullableDoubleAdapter.fromJson(reader)
                10 -> sessionId = nullableStringAdapter.fromJson(reader)
                11 -> status = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName drops it and
                    // skipValue drops its whole value, nested parts included. For example,
                    // {"orderId": 42, "extra": {}} gives orderId 42L and ignores extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotelOrderStatusResponse(
            checkIn = checkIn,
            checkOut = checkOut,
            raldeTec = raldeTec,
            raldeTecTime = raldeTecTime,
            orderId = orderId,
            coreOrderId = coreOrderId,
            proposalId = proposalId,
            rooms = rooms,
            salesPriceCurrency = salesPriceCurrency,
            salesTotalPrice = salesTotalPrice,
            sessionId = sessionId,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: HotelOrderStatusResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All twelve keys are written in this fixed order, null ones included. A null goes through
        // nullValue, and the writer drops it with its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("checkIn")
        nullableStringAdapter.toJson(writer, value.checkIn)
        writer.name("checkOut")
        nullableStringAdapter.toJson(writer, value.checkOut)
        writer.name("raldeTec")
        nullableBooleanAdapter.toJson(writer, value.raldeTec)
        writer.name("raldeTecTime")
        nullableStringAdapter.toJson(writer, value.raldeTecTime)
        writer.name("orderId")
        nullableLongAdapter.toJson(writer, value.orderId)
        writer.name("coreOrderId")
        nullableLongAdapter.toJson(writer, value.coreOrderId)
        writer.name("proposalId")
        nullableStringAdapter.toJson(writer, value.proposalId)
        writer.name("rooms")
        nullableListOfHotelOrderStatusRoomResponseAdapter.toJson(writer, value.rooms)
        writer.name("salesPriceCurrency")
        nullableStringAdapter.toJson(writer, value.salesPriceCurrency)
        writer.name("salesTotalPrice")
        nullableDoubleAdapter.toJson(writer, value.salesTotalPrice)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
