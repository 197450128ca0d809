/*
 * Converts ProposalLabelItemResponse to and from a JSON object with the keys name and isHidden,
 * using one nullable adapter per value type taken from the supplied Moshi instance. fromJson fills
 * local variables as keys arrive, in any order, and builds the object once the JSON object ends.
 * toJson writes both keys in a fixed order.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ProposalLabelItemResponseJsonAdapter
 * @property options com.squareup.moshi.JsonReader.Options
 * @property nullableStringAdapter com.squareup.moshi.JsonAdapter<kotlin.String?>
 * @property nullableBooleanAdapter com.squareup.moshi.JsonAdapter<kotlin.Boolean?>
 */
class ProposalLabelItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProposalLabelItemResponse>() {
    /**
     * selectName returns a key's position in this list, so 0 is name, 1 is isHidden and -1 is any
     * other key; reordering these strings changes which branch in fromJson reads which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "isHidden")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType gives the boxed java.lang.Boolean rather than the primitive, so this adapter
     * can read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHidden")

    override fun toJson(writer: JsonWriter, value_: ProposalLabelItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("isHidden")
        nullableBooleanAdapter.toJson(writer, value_.isHidden)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProposalLabelItemResponse {
        var name: String? = null
        var isHidden: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> isHidden = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalLabelItemResponse(
            name = name,
            isHidden = isHidden
        )
    }

    /**
     * The capacity 47 is the exact length of the result: 21 characters of prefix, 25 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProposalLabelItemResponse").append(')')
    }
}
