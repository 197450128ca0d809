/*
 * Converts HomePageAirlineItemResponse to and from a JSON object with the keys name, nameLocale,
 * logoUrl and ratio, using one nullable string adapter for every field. Reading accepts the keys
 * in any order and ignores unknown ones. Writing emits the four keys in the order listed.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HomePageAirlineItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomePageAirlineItemResponse>() {
    /**
     * Positions 0 to 3 must line up with the when branches in fromJson; reordering one without the
     * other puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "nameLocale", "logoUrl", "ratio",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(HomePageAirlineItemResponse)"

    override fun fromJson(reader: JsonReader): HomePageAirlineItemResponse {
        var name: String? = null
        var nameLocale: String? = null
        var logoUrl: String? = null
        var ratio: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still unread, so it is skipped first, then its value,
                    // which may be a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> nameLocale = nullableStringAdapter.fromJson(reader)
                2 -> logoUrl = nullableStringAdapter.fromJson(reader)
                3 -> ratio = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HomePageAirlineItemResponse(
            name = name,
            nameLocale = nameLocale,
            logoUrl = logoUrl,
            ratio = ratio,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePageAirlineItemResponse?) {
        // Only a non-null response can be written; a nullable slot needs the nullSafe wrapper that
        // the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("nameLocale")
        nullableStringAdapter.toJson(writer, value_.nameLocale)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("ratio")
        nullableStringAdapter.toJson(writer, value_.ratio)
        writer.endObject()
    }
}
