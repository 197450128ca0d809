package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewPaymentOptionsDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPaymentOptionsDetailsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("online", "office")

    /**
     * The element type is given through newParameterizedType because List::class.java alone loses
     * the element type, and each element is decoded by Moshi's adapter for
     * OnlinePaymentGatewayResponse.
     */
    private val nullableListOfOnlinePaymentGatewayResponseAdapter:
            JsonAdapter<List<OnlinePaymentGatewayResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OnlinePaymentGatewayResponse::class.java
            ),
            emptySet(),
            "online"
        )

    /**
     * The nested office object is decoded entirely by the adapter Moshi returns for
     * GardaRixResponse.
     */
    private val nullableGardaRixResponseAdapter:
            JsonAdapter<GardaRixResponse?> =
        moshi.adapter(
            GardaRixResponse::class.java,
            emptySet(),
            "office"
        )

    override fun fromJson(reader: JsonReader): NewPaymentOptionsDetailsResponse {
        var online: List<OnlinePaymentGatewayResponse>? = null
        var office: GardaRixResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "online" and index 1 is "office", following the order of the options
            // list.
            when (reader.selectName(options)) {
                0 -> online = nullableListOfOnlinePaymentGatewayResponseAdapter.fromJson(reader)
                1 -> office = nullableGardaRixResponseAdapter.fromJson(reader)
                -1 -> {
                    // A -1 result leaves the unknown name unread, so the name and its whole value
                    // (even a nested object or array) are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return NewPaymentOptionsDetailsResponse(
            online = online,
            office = office
        )
    }

    override fun toJson(writer: JsonWriter, value: NewPaymentOptionsDetailsResponse?) {
        // A null value throws immediately instead of writing a JSON null; use nullSafe() for
        // nullable output.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("online")
        nullableListOfOnlinePaymentGatewayResponseAdapter.toJson(writer, value.online)
        writer.name("office")
        nullableGardaRixResponseAdapter.toJson(writer, value.office)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewPaymentOptionsDetailsResponse)"
}
