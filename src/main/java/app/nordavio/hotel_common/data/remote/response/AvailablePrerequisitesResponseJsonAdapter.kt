/*
 * Converts AvailablePrerequisitesResponse to and from a JSON object by hand, matching four known
 * keys through a prebuilt JsonReader.Options table. Reading collects each field into a local,
 * skips unknown keys and builds the response at the end; writing emits the same four keys in the
 * same order through the nullable adapters.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi adapter for the [AvailablePrerequisitesResponse] class.
 */
class AvailablePrerequisitesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailablePrerequisitesResponse>() {
    /**
     * The order here is the index selectName returns, so it must match the when branches in
     * fromJson: 0 for searchSessionId through 3 for expirationInSeconds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchSessionId",
        "maximumAvailableRequest",
        "availableRequestIntervalSeconds",
        "expirationInSeconds",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchSessionId")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumAvailableRequest")

    override fun fromJson(reader: JsonReader): AvailablePrerequisitesResponse {
        // Absent keys leave these null, and no field is required, so an empty object yields an
        // all-null response; a repeated key keeps its last value.
        var searchSessionId: String? = null
        var maximumAvailableRequest: Int? = null
        var availableRequestIntervalSeconds: Int? = null
        var expirationInSeconds: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchSessionId = nullableStringAdapter.fromJson(reader)
                1 -> maximumAvailableRequest = nullableIntAdapter.fromJson(reader)
                2 -> availableRequestIntervalSeconds = nullableIntAdapter.fromJson(reader)
                3 -> expirationInSeconds = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailablePrerequisitesResponse(
            searchSessionId = searchSessionId,
            maximumAvailableRequest = maximumAvailableRequest,
            availableRequestIntervalSeconds = availableRequestIntervalSeconds,
            expirationInSeconds = expirationInSeconds,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailablePrerequisitesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchSessionId")
        nullableStringAdapter.toJson(writer, value_.searchSessionId)
        writer.name("maximumAvailableRequest")
        nullableIntAdapter.toJson(writer, value_.maximumAvailableRequest)
        writer.name("availableRequestIntervalSeconds")
        nullableIntAdapter.toJson(writer, value_.availableRequestIntervalSeconds)
        writer.name("expirationInSeconds")
        nullableIntAdapter.toJson(writer, value_.expirationInSeconds)
        writer.endObject()
    }

    /**
     * 52 is only the initial StringBuilder capacity; the text is fixed.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AvailablePrerequisitesResponse").append(')')
    }
}
