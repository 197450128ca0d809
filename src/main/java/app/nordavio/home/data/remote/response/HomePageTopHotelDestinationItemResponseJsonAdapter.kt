/*
 * Reads and writes HomePageTopHotelDestinationItemResponse as a JSON object with seven nullable
 * fields. Three separate adapters cover strings, nested NameLocaleResponse objects and integers.
 * fromJson collects values into locals keyed by options index and builds the response once the
 * object ends, while toJson writes the fields in the same order.
 */
package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomePageTopHotelDestinationItemResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<HomePageTopHotelDestinationItemResponse>() {

    /**
     * The indices follow this order: "properties" is 4 and is routed to the integer adapter in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "countryName",
            "cityName", "properties", "image", "ratio")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Used for name, countryName and cityName, and the nested object's format is whatever Moshi
     * provides for NameLocaleResponse.
     */
    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
            moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")

    /**
     * javaObjectType asks for the boxed Integer adapter, so the value can be null. A fractional or
     * out-of-range number makes reading fail rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "properties")

    override fun toJson(writer: JsonWriter, value: HomePageTopHotelDestinationItemResponse?) {
        // Writing a null response throws, so a JSON null needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableNameLocaleResponseAdapter.toJson(writer, value.name)
        writer.name("countryName")
        nullableNameLocaleResponseAdapter.toJson(writer, value.countryName)
        writer.name("cityName")
        nullableNameLocaleResponseAdapter.toJson(writer, value.cityName)
        writer.name("properties")
        nullableIntAdapter.toJson(writer, value.properties)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("ratio")
        nullableStringAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HomePageTopHotelDestinationItemResponse {
        reader.beginObject()
        var id: String? = null
        var name: NameLocaleResponse? = null
        var countryName: NameLocaleResponse? = null
        var cityName: NameLocaleResponse? = null
        var properties: Int? = null
        var image: String? = null
        var ratio: String? = null
        // Unrecognized keys are skipped, repeated keys keep their last value, and a missing key
        // leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
                2 -> countryName = nullableNameLocaleResponseAdapter.fromJson(reader)
                3 -> cityName = nullableNameLocaleResponseAdapter.fromJson(reader)
                4 -> properties = nullableIntAdapter.fromJson(reader)
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> ratio = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nothing is checked before construction, so {"id": "x"} produces a response with six null
        // fields.
        return HomePageTopHotelDestinationItemResponse(id = id, name = name,
                countryName = countryName, cityName = cityName, properties = properties,
                image = image, ratio = ratio)
    }

    override fun toString(): String {
        // Capacity 61 equals 21 characters of prefix, 39 of class name and 1 closing parenthesis.
        val sb = StringBuilder(61)
        sb.append("GeneratedJsonAdapter(").append("HomePageTopHotelDestinationItemResponse")
                .append(')')
        return sb.toString()
    }
}
