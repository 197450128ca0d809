/*
 * Reads and writes DestinationSearchResponse as a flat JSON object with six keys. Three child
 * adapters, for nullable strings, NameLocaleResponse objects and boxed ints, are fetched once from
 * Moshi at construction and reused for every field of a matching type. fromJson walks the object
 * key by key, dispatches on the key's position in options, and builds the response only after
 * endObject. toJson writes all six keys in declaration order.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DestinationSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DestinationSearchResponse>() {
    /**
     * Positions 0 to 5 here must match the when branches in fromJson; inserting a key in the
     * middle would shift every later field.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id",
            "name",
            "image",
            "countryName",
            "cityName", "properties")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
            moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")
    /**
     * Int::class.javaObjectType asks for the boxed java.lang.Integer adapter, so a JSON null can
     * be read into the field; the primitive int type would not admit a null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "properties")

    override fun toJson(writer: JsonWriter, value_: DestinationSearchResponse?) {
        // Only a non-null value can be written; callers holding a nullable value must call
        // nullSafe() on this adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("countryName")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.countryName)
        writer.name("cityName")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.cityName)
        writer.name("properties")
        nullableIntAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DestinationSearchResponse {
        var id: String? = null
        var name: NameLocaleResponse? = null
        var image: String? = null
        var countryName: NameLocaleResponse? = null
        var cityName: NameLocaleResponse? = null
        var properties: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> countryName = nullableNameLocaleResponseAdapter.fromJson(reader)
                4 -> cityName = nullableNameLocaleResponseAdapter.fromJson(reader)
                5 -> properties = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestinationSearchResponse(
            id = id,
            name = name,
            image = image,
            countryName = countryName,
            cityName = cityName,
            properties = properties,
        )
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DestinationSearchResponse").append(')')
    }
}
