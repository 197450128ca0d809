/*
 * Serializes PassportInfoResponse to and from JSON with Moshi, one nullable string adapter per
 * field. fromJson scans keys by their index in a fixed options list and skips unknown keys. toJson
 * writes all eight names in that same order. Moshi picks this adapter for the JsonClass-annotated
 * type by its class name.
 */
package app.nordavio.passengers.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PassportInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassportInfoResponse>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match, so order changes must be made in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "documentNumber", "dateOfBirth", "dateOfExpiration", "sex", "countryRegion", "nationality")

    /**
     * A single adapter for String? serves all eight fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): PassportInfoResponse {
        // Each local starts as null, so a key absent from the JSON leaves that field null in the
        // result.
        var firstName: String? = null
        var lastName: String? = null
        var documentNumber: String? = null
        var dateOfBirth: String? = null
        var dateOfExpiration: String? = null
        var sex: String? = null
        var countryRegion: String? = null
        var nationality: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not in the
            // list.
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> documentNumber = nullableStringAdapter.fromJson(reader)
                3 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
                4 -> dateOfExpiration = nullableStringAdapter.fromJson(reader)
                5 -> sex = nullableStringAdapter.fromJson(reader)
                6 -> countryRegion = nullableStringAdapter.fromJson(reader)
                7 -> nationality = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown field's value, keeping the reader aligned on
                    // the next name. For example, an extra "issuer" key is passed over entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a response with all eight fields
        // null.
        return PassportInfoResponse(firstName, lastName, documentNumber, dateOfBirth,
                dateOfExpiration, sex, countryRegion, nationality)
    }

    override fun toJson(writer: JsonWriter, value_: PassportInfoResponse?) {
        // Only non-null values are accepted here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options list.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("documentNumber")
        nullableStringAdapter.toJson(writer, value_.documentNumber)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("dateOfExpiration")
        nullableStringAdapter.toJson(writer, value_.dateOfExpiration)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value_.sex)
        writer.name("countryRegion")
        nullableStringAdapter.toJson(writer, value_.countryRegion)
        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value_.nationality)
        writer.endObject()
    }

    /**
     * The adapter's own name is built into the string, so it reads
     * GeneratedJsonAdapter(PassportInfoResponse).
     */
    override fun toString(): String {
        return StringBuilder("GeneratedJsonAdapter(").append("PassportInfoResponse")
            .append(')').toString()
    }
}
