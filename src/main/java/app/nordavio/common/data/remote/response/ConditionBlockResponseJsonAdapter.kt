/*
 * Converts ConditionBlockResponse to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each one against a fixed option list, fills local variables and then builds the
 * response. toJson writes the three keys in a fixed order. All three fields are nullable, so a
 * missing or null key just leaves that field null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionBlockResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionBlockResponse>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is title, 1 is conditions and 2
     * is htmlFareRule.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "conditions",
      "htmlFareRule")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "conditions")

    override fun fromJson(reader: JsonReader): ConditionBlockResponse {
        var title: String? = null
        var conditions: List<String>? = null
        var htmlFareRule: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> conditions = nullableListOfStringAdapter.fromJson(reader)
                2 -> htmlFareRule = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For a key not in options, both the name and its value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConditionBlockResponse(
            title = title,
            conditions = conditions,
            htmlFareRule = htmlFareRule
        )
    }

    override fun toJson(writer: JsonWriter, value: ConditionBlockResponse?) {
        // A null value is rejected rather than written as JSON null; a caller that needs JSON null
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("conditions")
        nullableListOfStringAdapter.toJson(writer, value.conditions)
        writer.name("htmlFareRule")
        nullableStringAdapter.toJson(writer, value.htmlFareRule)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter("+"ConditionBlockResponse"+")"
}
