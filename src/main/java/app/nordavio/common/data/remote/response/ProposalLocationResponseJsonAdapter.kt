/*
 * Reads and writes ProposalLocationResponse as a JSON object with five keys: two plain strings and
 * three nested NameLocaleResponse objects. Two adapters from the supplied Moshi instance cover all
 * five values, and each is reused for every key of its type. fromJson collects values into locals
 * in whatever order the keys arrive and builds the object at the end. toJson writes the keys in
 * the fixed order of the options list.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ProposalLocationResponseJsonAdapter
 * @property options com.squareup.moshi.JsonReader.Options
 * @property nullableStringAdapter com.squareup.moshi.JsonAdapter<kotlin.String?>
 * @property nullableNameLocaleResponseAdapter com.squareup.moshi.JsonAdapter<app.nordavio.common.data.remote.response.NameLocaleResponse?>
 */
class ProposalLocationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalLocationResponse>() {
    /**
     * Indexes 0 to 4 here match the when branches in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iataCode", "cityCode", "name", "cityName", "countryName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iataCode")

    /**
     * Although it is requested under the field name "name", this single adapter also serves
     * cityName and countryName.
     */
    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
        moshi.adapter(NameLocaleResponse::class.java, emptySet(), "name")

    override fun toJson(writer: JsonWriter, value_: ProposalLocationResponse?) {
        if (value_ == null) {
            // A null value is refused outright, so callers that may pass null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value_.iataCode)
        writer.name("cityCode")
        nullableStringAdapter.toJson(writer, value_.cityCode)
        writer.name("name")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.name)
        writer.name("cityName")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.cityName)
        writer.name("countryName")
        nullableNameLocaleResponseAdapter.toJson(writer, value_.countryName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProposalLocationResponse {
        var iataCode: String? = null
        var cityCode: String? = null
        var name: NameLocaleResponse? = null
        var cityName: NameLocaleResponse? = null
        var countryName: NameLocaleResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // variable null in the result.
            when (reader.selectName(options)) {
                0 -> iataCode = nullableStringAdapter.fromJson(reader)
                1 -> cityCode = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableNameLocaleResponseAdapter.fromJson(reader)
                3 -> cityName = nullableNameLocaleResponseAdapter.fromJson(reader)
                4 -> countryName = nullableNameLocaleResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalLocationResponse(
            iataCode = iataCode,
            cityCode = cityCode,
            name = name,
            cityName = cityName,
            countryName = countryName
        )
    }

    /**
     * The capacity 46 is the exact result length: 21 characters of prefix, 24 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ProposalLocationResponse").append(')')
    }
}
