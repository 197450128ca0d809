/*
 * Reads and writes the content block of a hotel search result,
 * DestinationSearchResultContentResponse, with Moshi's streaming API. Adapters for the image list,
 * the star rating, the localized title and the type string are fetched from Moshi once at
 * construction and reused by fromJson and toJson. Parsing collects values into locals in whatever
 * key order the JSON uses and builds the object at the end. Serializing writes the four keys in a
 * fixed order.
 */
package app.nordavio.hotel_plp.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.hotel_common.data.remote.response.ImageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DestinationSearchResultContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DestinationSearchResultContentResponse>() {
    /**
     * The index of each name here is what the when in fromJson matches, so adding or reordering a
     * key means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "star", "title", "type")

    /**
     * The parameterized List type lets Moshi resolve an ImageResponse adapter for the elements
     * instead of treating them as untyped values.
     */
    private val nullableListOfImageResponseAdapter: JsonAdapter<List<ImageResponse>?> =
        moshi.adapter<List<ImageResponse>?>(
            Types.newParameterizedType(MutableList::class.java, ImageResponse::class.java),
            setOf(),
            "images"
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        setOf(),
        "star"
    )

    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
        moshi.adapter<NameLocaleResponse?>(
            NameLocaleResponse::class.java,
            setOf(),
            "title"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(),
        "type"
    )

    /**
     * A missing key leaves its local null, and for a repeated key the later value wins.
     */
    override fun fromJson(reader: JsonReader): DestinationSearchResultContentResponse {
        var images: List<ImageResponse>? = null
        var star: Float? = null
        var title: NameLocaleResponse? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> images = nullableListOfImageResponseAdapter.fromJson(reader)
                1 -> star = nullableFloatAdapter.fromJson(reader)
                2 -> title = nullableNameLocaleResponseAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped, so an unknown key with a nested
                    // value does not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestinationSearchResultContentResponse(
            images = images,
            star = star,
            title = title,
            type = type
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DestinationSearchResultContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        nullableListOfImageResponseAdapter.toJson(writer, value_.images)
        writer.name("star")
        nullableFloatAdapter.toJson(writer, value_.star)
        writer.name("title")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 60 is exactly 21 + 38 + 1 characters of the returned text.
     */
    public override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("DestinationSearchResultContentResponse")
                .append(')')
        }
}
