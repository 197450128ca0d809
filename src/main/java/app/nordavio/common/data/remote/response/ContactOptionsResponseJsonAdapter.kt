/*
 * Generated Moshi adapter for ContactOptionsResponse. It reads and writes the two nullable string
 * fields through one shared string adapter and skips unknown keys.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// THIS IS A GENERATED CLASS. DO NOT MODIFY!
@Suppress("NullableBooleanElvis", "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class ContactOptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactOptionsResponse>() {
    /**
     * Index 0 maps to mobileNumber and 1 to email in fromJson's when branches, so this order must
     * match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobileNumber", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mobileNumber")

    public override fun toJson(writer: JsonWriter, `value`: ContactOptionsResponse?): Unit {
        if (value == null) {
            // Writing a null object throws instead of emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobileNumber")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ContactOptionsResponse {
        // Both fields stay null when absent, and toContactOptions then supplies its fallbacks.
        var mobileNumber: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input overwrites the earlier value.
                0 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactOptionsResponse(
            mobileNumber = mobileNumber,
            email = email
        )
    }

    /**
     * Capacity 44 equals 21 characters of prefix, 22 of the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ContactOptionsResponse").append(')') }
}
