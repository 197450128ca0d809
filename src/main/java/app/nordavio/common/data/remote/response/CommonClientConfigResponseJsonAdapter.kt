/*
 * Generated Moshi adapter that reads and writes CommonClientConfigResponse as a JSON object with a
 * single whatsapp list. It hands the list's elements to the adapter Moshi resolves for
 * SupportResponse.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// THIS IS A GENERATED CLASS. DO NOT MODIFY!
@Suppress("NullableBooleanElvis", "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class CommonClientConfigResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommonClientConfigResponse>() {
    /**
     * selectName returns the position in this list, so 0 means whatsapp and -1 means any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("whatsapp")

    private val nullableListOfSupportResponseAdapter: JsonAdapter<List<SupportResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SupportResponse::class.java),
        emptySet(), "whatsapp")

    public override fun toJson(writer: JsonWriter, `value`: CommonClientConfigResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("whatsapp")
        nullableListOfSupportResponseAdapter.toJson(writer, value.whatsapp)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CommonClientConfigResponse {
        // Stays null when the key is absent or its value is null; toClientConfig later treats both
        // as an empty list.
        var whatsapp: List<SupportResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> whatsapp = nullableListOfSupportResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Each unknown key and its value are both skipped, so extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommonClientConfigResponse(
            whatsapp = whatsapp
        )
    }

    /**
     * Capacity 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CommonClientConfigResponse").append(')') }
}
