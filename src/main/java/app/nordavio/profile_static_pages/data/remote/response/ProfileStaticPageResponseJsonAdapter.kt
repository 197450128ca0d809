/*
 * Converts ProfileStaticPageResponse to and from a JSON object with the names header and
 * contentBlocks. The header goes through a nullable String adapter, and the block array goes
 * through a list adapter that Moshi builds for the block response type. When reading, names are
 * matched against the options, unknown names and their values are skipped, and absent names stay
 * null. When writing, both names are always emitted, even when their values are null.
 */
package app.nordavio.profile_static_pages.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfileStaticPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileStaticPageResponse>() {

    /**
     * Index 0 must stay header and index 1 contentBlocks, to match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "contentBlocks")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "header")

    /**
     * The parameterized List type lets this Moshi instance resolve an adapter for each array
     * element as well as for the list itself.
     */
    private val nullableListOfProfileStaticPageContentBlockResponseAdapter:
        JsonAdapter<List<ProfileStaticPageContentBlockResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileStaticPageContentBlockResponse::class.java),
            emptySet(),
            "contentBlocks"
        )

    override fun fromJson(reader: JsonReader): ProfileStaticPageResponse {
        reader.beginObject()
        var header: String? = null
        var contentBlocks: List<ProfileStaticPageContentBlockResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = nullableStringAdapter.fromJson(reader)
                1 -> contentBlocks = nullableListOfProfileStaticPageContentBlockResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileStaticPageResponse(header, contentBlocks)
    }

    override fun toJson(
        writer: JsonWriter,
        res_response: ProfileStaticPageResponse?
    ) {
        // A null response is rejected; only an adapter wrapped with nullSafe can write null.
        if (res_response == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, res_response.header)
        writer.name("contentBlocks")
        nullableListOfProfileStaticPageContentBlockResponseAdapter.toJson(writer, res_response.contentBlocks)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProfileStaticPageResponse").append(')')
    }
}
