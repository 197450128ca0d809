/*
 * Maps HomePageBannerSliderItemResponse to and from a JSON object with the keys link, imageUrl,
 * ratio, title and type. fromJson fills five locals as matching keys appear and builds the
 * response when the object closes. toJson writes the same five keys back in a fixed order through
 * one shared nullable string adapter.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HomePageBannerSliderItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomePageBannerSliderItemResponse>() {
    /**
     * Each key's position is the index selectName returns, so this order must agree with branches
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "link", "imageUrl", "ratio", "title", "type"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun toString(): String = "GeneratedJsonAdapter(HomePageBannerSliderItemResponse)"

    override fun fromJson(reader: JsonReader): HomePageBannerSliderItemResponse {
        var link: String? = null
        var imageUrl: String? = null
        var ratio: String? = null
        var title: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"type":"x","extra":[1,2]}, the first key returns 4 and fills type. "extra"
            // returns -1, so its whole array is skipped, and the other four fields stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> link = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> ratio = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HomePageBannerSliderItemResponse(
            link = link,
            imageUrl = imageUrl,
            ratio = ratio,
            title = title,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePageBannerSliderItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null fields are handed to the nullable adapter rather than left out here, so whether
        // they appear in the output depends on the writer's null settings.
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("ratio")
        nullableStringAdapter.toJson(writer, value_.ratio)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
