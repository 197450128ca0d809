/*
 * Reads and writes HomePageTopFlightItemResponse as a JSON object of twelve nullable string
 * fields. fromJson walks the object once, matches each key to an index in the options table,
 * stores the value in a local, and builds the response from those locals, so keys absent from the
 * JSON stay null. toJson writes the same twelve names in the same order. A single string adapter
 * taken from the Moshi instance handles every field.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomePageTopFlightItemResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<HomePageTopFlightItemResponse>() {

    /**
     * The positions here are the indices that selectName returns, so this order must match the
     * branches in fromJson: key "ratio" is index 11 and lands in ratio.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originIATACode", "originCityName",
            "originCityNameLocale", "originCountryName", "originCountryNameLocale",
            "destinationIATACode", "destinationCityName", "destinationCityNameLocale",
            "destinationCountryName", "destinationCountryNameLocale", "logoUrl", "ratio")

    /**
     * One adapter serves all twelve fields, and the name passed is that of the first field. A JSON
     * null decodes to a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "originIATACode")


    override fun toJson(writer: JsonWriter, value: HomePageTopFlightItemResponse?) {
        // A null response cannot be written as an object, so callers that need a JSON null must
        // use the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the writer too, and whether their names appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("originIATACode")
        nullableStringAdapter.toJson(writer, value.originIATACode)
        writer.name("originCityName")
        nullableStringAdapter.toJson(writer, value.originCityName)
        writer.name("originCityNameLocale")
        nullableStringAdapter.toJson(writer, value.originCityNameLocale)
        writer.name("originCountryName")
        nullableStringAdapter.toJson(writer, value.originCountryName)
        writer.name("originCountryNameLocale")
        nullableStringAdapter.toJson(writer, value.originCountryNameLocale)
        writer.name("destinationIATACode")
        nullableStringAdapter.toJson(writer, value.destinationIATACode)
        writer.name("destinationCityName")
        nullableStringAdapter.toJson(writer, value.destinationCityName)
        writer.name("destinationCityNameLocale")
        nullableStringAdapter.toJson(writer, value.destinationCityNameLocale)
        writer.name("destinationCountryName")
        nullableStringAdapter.toJson(writer, value.destinationCountryName)
        writer.name("destinationCountryNameLocale")
        nullableStringAdapter.toJson(writer, value.destinationCountryNameLocale)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("ratio")
        nullableStringAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HomePageTopFlightItemResponse {
        // This fails unless the next token opens an object, so a bare JSON null is rejected here.
        reader.beginObject()
        var originIATACode: String? = null
        var originCityName: String? = null
        var originCityNameLocale: String? = null
        var originCountryName: String? = null
        var originCountryNameLocale: String? = null
        var destinationIATACode: String? = null
        var destinationCityName: String? = null
        var destinationCityNameLocale: String? = null
        var destinationCountryName: String? = null
        var destinationCountryNameLocale: String? = null
        var logoUrl: String? = null
        var ratio: String? = null
        while (reader.hasNext()) {
            // selectName gives the matching index from options, or -1 without consuming the name,
            // which is why the unknown-key branch skips the name before the value. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> originIATACode = nullableStringAdapter.fromJson(reader)
                1 -> originCityName = nullableStringAdapter.fromJson(reader)
                2 -> originCityNameLocale = nullableStringAdapter.fromJson(reader)
                3 -> originCountryName = nullableStringAdapter.fromJson(reader)
                4 -> originCountryNameLocale = nullableStringAdapter.fromJson(reader)
                5 -> destinationIATACode = nullableStringAdapter.fromJson(reader)
                6 -> destinationCityName = nullableStringAdapter.fromJson(reader)
                7 -> destinationCityNameLocale = nullableStringAdapter.fromJson(reader)
                8 -> destinationCountryName = nullableStringAdapter.fromJson(reader)
                9 -> destinationCountryNameLocale = nullableStringAdapter.fromJson(reader)
                10 -> logoUrl = nullableStringAdapter.fromJson(reader)
                11 -> ratio = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a response with all twelve values
        // null.
        return HomePageTopFlightItemResponse(originIATACode = originIATACode, originCityName = originCityName,
                originCityNameLocale = originCityNameLocale, originCountryName = originCountryName,
                originCountryNameLocale = originCountryNameLocale, destinationIATACode = destinationIATACode,
                destinationCityName = destinationCityName, destinationCityNameLocale = destinationCityNameLocale,
                destinationCountryName = destinationCountryName, destinationCountryNameLocale = destinationCountryNameLocale,
                logoUrl = logoUrl, ratio = ratio)
    }

    override fun toString(): String {
        // Capacity 51 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(",
        // 29 for the class name and 1 for the closing parenthesis.
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("HomePageTopFlightItemResponse").append(')')
        return sb.toString()
    }
}
