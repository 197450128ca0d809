/*
 * Converts FacilityGroupItemResponse to and from a JSON object with the keys name, iconUrl and
 * facilities. One nullable string adapter serves both name and iconUrl. A list adapter built for
 * List<FacilityResponse> reads and writes the facilities array and hands each item to the adapter
 * Moshi supplies for FacilityResponse. In fromJson the fields start at null and are set as their
 * keys appear.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FacilityGroupItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FacilityGroupItemResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "iconUrl", "facilities")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Types.newParameterizedType keeps the element type FacilityResponse, which a plain
     * List::class.java lookup would lose to erasure.
     */
    private val nullableListOfFacilityResponseAdapter:
            JsonAdapter<List<FacilityResponse>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, FacilityResponse::class.java),
                    emptySet(),
                    "facilities"
            )

    override fun toJson(writer: JsonWriter, value_: FacilityGroupItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("facilities")
        nullableListOfFacilityResponseAdapter.toJson(writer, value_.facilities)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FacilityGroupItemResponse {
        var name: String? = null
        var iconUrl: String? = null
        var facilities: List<FacilityResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order in options, so name is 0, iconUrl is 1 and
            // facilities is 2; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> iconUrl = nullableStringAdapter.fromJson(reader)
                2 -> facilities = nullableListOfFacilityResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FacilityGroupItemResponse(
            name = name,
            iconUrl = iconUrl,
            facilities = facilities,
        )
    }

    /**
     * The capacity 47 is 21 characters for GeneratedJsonAdapter(, 25 for FacilityGroupItemResponse
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("FacilityGroupItemResponse").append(')')
    }
}
