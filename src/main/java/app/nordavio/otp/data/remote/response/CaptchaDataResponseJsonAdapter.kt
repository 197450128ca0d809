/*
 * Moshi adapter that reads and writes CaptchaDataResponse objects field by field. fromJson matches
 * names through a prebuilt options table and hands each value to a nullable Boolean or String
 * adapter. toJson writes the same three names in a fixed order.
 */
package app.nordavio.otp.data.remote.response

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CaptchaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaDataResponse>() {
    /**
     * The position of each name here is the index that selectName returns, matching the when
     * branches 0 to 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("enabled", "key", "image")
    /**
     * The boxed Boolean type lets the adapter yield null rather than a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): CaptchaDataResponse {
        reader.beginObject()
        var enabled: Boolean? = null
        var key: String? = null
        var image: String? = null
        // Fields absent from the object stay null, and a repeated name keeps its last value.
        while(reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> enabled = this.nullableBooleanAdapter.fromJson(reader)
                1 -> key = this.nullableStringAdapter.fromJson(reader)
                2 -> image = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CaptchaDataResponse(
                enabled = enabled, 
                key = key, 
                image = image)
    }

    /**
     * A null top-level value throws, and the message points callers that need nulls to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CaptchaDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(CaptchaDataResponse).
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("CaptchaDataResponse")
        append(')')
    }
}
