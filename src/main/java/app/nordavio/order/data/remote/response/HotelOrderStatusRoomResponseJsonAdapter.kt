/*
 * Reads and writes the JSON object for one HotelOrderStatusRoomResponse, the element type of the
 * rooms list in the order status response. A String adapter and a boxed Double adapter are fetched
 * from Moshi once. fromJson matches each key against options by index, and toJson writes the three
 * keys back in the same order.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotelOrderStatusRoomResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HotelOrderStatusRoomResponse>() {

    /**
     * Indexes 0 to 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("roomId", "salesPrice", "salesPricePerNight")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomId")

    /**
     * Shared by salesPrice and salesPricePerNight; the boxed type lets a JSON null read as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "salesPrice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(HotelOrderStatusRoomResponse)"
    }

    override fun fromJson(reader: JsonReader): HotelOrderStatusRoomResponse? {
        var roomId: String? = null
        var salesPrice: Double? = null
        var salesPricePerNight: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roomId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    salesPrice = nullableDoubleAdapter.fromJson(reader)
                }

                2 -> {
                    salesPricePerNight = nullableDoubleAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both the name and the value of an unknown key, such as an added "currency",
                    // are skipped so that later keys are still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys stay null here. For example, {"roomId":"A"} gives null prices, which
        // toModel later turns into 0.0.
        return HotelOrderStatusRoomResponse(
            roomId = roomId,
            salesPrice = salesPrice,
            salesPricePerNight = salesPricePerNight,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: HotelOrderStatusRoomResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("roomId")
        nullableStringAdapter.toJson(writer, value.roomId)
        writer.name("salesPrice")
        nullableDoubleAdapter.toJson(writer, value.salesPrice)
        writer.name("salesPricePerNight")
        nullableDoubleAdapter.toJson(writer, value.salesPricePerNight)
        writer.endObject()
    }
}
