/*
 * Converts DestinationResultResponse to and from a JSON object with the keys cities and hotels,
 * each holding a list of DestinationSearchResponse items. Both list fields go through one list
 * adapter, obtained from the Moshi instance at construction, which in turn handles each item.
 * Reading starts every field at null and fills only the keys it finds. Writing emits both keys in
 * a fixed order and refuses a null response.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DestinationResultResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DestinationResultResponse>() {
    /**
     * The index of each name here is the case number matched in fromJson, so reordering these
     * strings without renumbering the when branches would swap cities and hotels.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cities", "hotels")

    /**
     * The same adapter also serves hotels, because both fields have the same list type, even
     * though the lookup is labelled with cities.
     */
    private val nullableListOfDestinationSearchResponseAdapter:
            JsonAdapter<List<DestinationSearchResponse>?> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            DestinationSearchResponse::class.java
                    ),
                    emptySet(),
                    "cities"
            )

    override fun toJson(writer: JsonWriter, value_: DestinationResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cities")
        nullableListOfDestinationSearchResponseAdapter.toJson(writer, value_.cities)
        writer.name("hotels")
        nullableListOfDestinationSearchResponseAdapter.toJson(writer, value_.hotels)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DestinationResultResponse {
        var cities: List<DestinationSearchResponse>? = null
        var hotels: List<DestinationSearchResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen leaves its variable
            // null.
            when (reader.selectName(options)) {
                0 -> cities = nullableListOfDestinationSearchResponseAdapter.fromJson(reader)
                1 -> hotels = nullableListOfDestinationSearchResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestinationResultResponse(
            cities = cities,
            hotels = hotels,
        )
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DestinationResultResponse").append(')')
    }
}
