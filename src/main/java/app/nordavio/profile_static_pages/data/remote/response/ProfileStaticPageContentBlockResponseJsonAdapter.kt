/*
 * Converts ProfileStaticPageContentBlockResponse to and from a JSON object with the names isHtml,
 * header and content. Each value is passed to a Moshi adapter for a nullable Boolean or String.
 * When reading, names are matched against the precomputed options, unknown names are skipped, and
 * absent names leave their field null. When writing, all three names are always emitted, with null
 * values passed to the adapters as they are.
 */
package app.nordavio.profile_static_pages.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileStaticPageContentBlockResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileStaticPageContentBlockResponse>() {

    /**
     * The index of each name here must match the branches in fromJson: 0 is isHtml, 1 is header
     * and 2 is content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isHtml", "header", "content")

    /**
     * Asking for the boxed Boolean type lets a JSON null come back as null instead of needing a
     * primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHtml")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "header")

    override fun fromJson(reader: JsonReader): ProfileStaticPageContentBlockResponse {
        reader.beginObject()
        var isHtml: Boolean? = null
        var header: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isHtml = nullableBooleanAdapter.fromJson(reader)
                1 -> header = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileStaticPageContentBlockResponse(isHtml, header, content)
    }

    override fun toJson(
        writer: JsonWriter,
        res_response: ProfileStaticPageContentBlockResponse?
    ) {
        // A null response is rejected here; callers that need to write null must wrap the adapter
        // with nullSafe.
        if (res_response == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("isHtml")
        nullableBooleanAdapter.toJson(writer, res_response.isHtml)
        writer.name("header")
        nullableStringAdapter.toJson(writer, res_response.header)
        writer.name("content")
        nullableStringAdapter.toJson(writer, res_response.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ProfileStaticPageContentBlockResponse").append(')')
    }
}
