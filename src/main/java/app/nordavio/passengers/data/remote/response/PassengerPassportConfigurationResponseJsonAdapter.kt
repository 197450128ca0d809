/*
 * Converts PassengerPassportConfigurationResponse to and from JSON with Moshi, handing each field
 * to a nullable Boolean or String adapter taken from the Moshi instance. Reading walks the
 * object's keys once and builds the response at the end. Writing emits both keys in a fixed order,
 * and null field values are passed to the child adapters as they are.
 */
package app.nordavio.passengers.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class PassengerPassportConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassengerPassportConfigurationResponse>() {
    /**
     * selectName returns 0 for isEnable, 1 for token and -1 for any other key.
     */
    private val options = JsonReader.Options.of("isEnable", "token")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun toJson(writer: JsonWriter, value: PassengerPassportConfigurationResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): PassengerPassportConfigurationResponse {
        reader.beginObject()
        var isEnable: Boolean? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isEnable = nullableBooleanAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its field null.
        return PassengerPassportConfigurationResponse(isEnable, token)
    }

    fun writeResponse(writer: JsonWriter, response: PassengerPassportConfigurationResponse?) {
        // A null response is rejected rather than written as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnable")
        nullableBooleanAdapter.toJson(writer, response.isEnable)
        writer.name("token")
        nullableStringAdapter.toJson(writer, response.token)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(60).append("GeneratedJsonAdapter(")
            .append("PassengerPassportConfigurationResponse").append(')').toString()
    }
}
