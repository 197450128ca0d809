/*
 * Reads and writes PassengerRequirementsResponse as a JSON object through Moshi. fromJson matches
 * each name to its index in options and decodes it with a shared nullable String or Boolean
 * adapter, leaving absent fields null. toJson writes the four fields in a fixed order. The
 * adapters and options are built once with the instance.
 */
package app.nordavio.common.data.remote.response

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PassengerRequirementsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PassengerRequirementsResponse>() {
    public override fun fromJson(reader: JsonReader): PassengerRequirementsResponse = reader.run {
        var _reader: JsonReader = reader
        var name: String? = null
        var category: String? = null
        var showForIraqiNationality: Boolean? = null
        var showForOtherNationality: Boolean? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // The case numbers are the positions of the names in options, so both lists must
            // change together.
            when (_reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(_reader)

                1 -> category = nullableStringAdapter.fromJson(_reader)

                2 -> showForIraqiNationality = nullableBooleanAdapter.fromJson(_reader)

                3 -> showForOtherNationality = nullableBooleanAdapter.fromJson(_reader)

                -1 -> {
                    // Names not in options give -1 and are skipped with their values, so unknown
                    // fields are ignored.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return PassengerRequirementsResponse(
            name = name,
            category = category,
            showForIraqiNationality = showForIraqiNationality,
            showForOtherNationality = showForOtherNationality
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PassengerRequirementsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written through the nullable adapters, and whether their names appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("showForIraqiNationality")
        nullableBooleanAdapter.toJson(writer, value_.showForIraqiNationality)
        writer.name("showForOtherNationality")
        nullableBooleanAdapter.toJson(writer, value_.showForOtherNationality)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(${"PassengerRequirementsResponse"})"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "category",
        "showForIraqiNationality",
        "showForOtherNationality"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "name")

    /**
     * One Boolean adapter serves both nationality flags; the name is only used in error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
        "showForIraqiNationality")
}
