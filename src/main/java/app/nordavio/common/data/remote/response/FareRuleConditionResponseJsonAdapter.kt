/*
 * Converts between a JSON object and FareRuleConditionResponse through Moshi, using the single key
 * "conditionBlocks". Reading walks the object's names against a prebuilt name table, hands the
 * list value to a list adapter looked up once at construction, skips any other key, and fails if
 * the key is missing or null. Writing needs a non-null value and emits that one key through the
 * same list adapter.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FareRuleConditionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FareRuleConditionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conditionBlocks")

    /**
     * Resolved once from the Moshi instance passed to the constructor and reused by both fromJson
     * and toJson; the trailing property name only labels lookup errors.
     */
    private val listOfConditionBlockResponseAdapter: JsonAdapter<List<ConditionBlockResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ConditionBlockResponse::class.java,
            ),
            emptySet(),
            "conditionBlocks",
        )

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("FareRuleConditionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FareRuleConditionResponse {
        var conditionBlocks: List<ConditionBlockResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier list, so the last one wins; an explicit null,
            // as in {"conditionBlocks": null}, throws here at once.
            when (reader.selectName(options)) {
                0 -> conditionBlocks = listOfConditionBlockResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conditionBlocks",
                        "conditionBlocks",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the loop would read the
                    // value as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so {} ends in the missing-property error
        // rather than the unexpected-null one above.
        return FareRuleConditionResponse(
            conditionBlocks = conditionBlocks
                ?: throw Util.missingProperty("conditionBlocks", "conditionBlocks", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FareRuleConditionResponse?) {
        // This adapter has no null handling of its own, so callers must wrap it or pass a value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conditionBlocks")
        listOfConditionBlockResponseAdapter.toJson(writer, value_.conditionBlocks)
        writer.endObject()
    }
}
