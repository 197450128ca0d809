/*
 * Converts OperatingCarrierResponse to and from JSON. fromJson collects three optional keys into
 * locals and builds the object after the closing brace, while toJson writes the same three keys in
 * the same order. The nested carrierName object is handed to the NameLocaleResponse adapter that
 * Moshi resolves, and one String adapter serves both logo and iataCode.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OperatingCarrierResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OperatingCarrierResponse>() {

    /**
     * selectName returns indexes 0 to 2 in this order, and those indexes drive the when branches,
     * so a reorder here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrierName", "logo", "iataCode")

    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
            moshi.adapter(NameLocaleResponse::class.java, emptySet(), "carrierName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "logo")

    /**
     * Capacity 46 is the exact length: 21 prefix characters, 24 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OperatingCarrierResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OperatingCarrierResponse {
        reader.beginObject()
        var carrierName: NameLocaleResponse? = null
        var logo: String? = null
        var iataCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> carrierName = nullableNameLocaleResponseAdapter.fromJson(reader)
                1 -> logo = nullableStringAdapter.fromJson(reader)
                2 -> iataCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the keys is required: {"logo":"x.png"} yields an object with carrierName and
        // iataCode null, and unknown keys are skipped.
        return OperatingCarrierResponse(
                carrierName = carrierName,
                logo = logo,
                iataCode = iataCode
        )
    }

    override fun toJson(writer: JsonWriter, value: OperatingCarrierResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carrierName")
        // A null carrierName is passed through to the nested adapter as null rather than written
        // as an empty object.
        nullableNameLocaleResponseAdapter.toJson(writer, value.carrierName)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value.iataCode)
        writer.endObject()
    }
}
