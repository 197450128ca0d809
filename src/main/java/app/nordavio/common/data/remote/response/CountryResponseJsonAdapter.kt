/*
 * Converts CountryResponse to and from JSON with Moshi. fromJson reads keys into nullable locals
 * and throws as soon as a required field holds an explicit null. After the object ends, it throws
 * again for any required field that never appeared; the three optional strings may stay null.
 * toJson writes all seven keys in a fixed order, including the nullable ones.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CountryResponse>() {

    /**
     * Positions in this list are the indices selectName returns, so reordering it means
     * renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "itemId",
      "title", "language", "code", "phoneCode", "flagCode")

    /**
     * Shared by both id and itemId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): CountryResponse {
        // Locals are nullable even for required fields, so null can mean "not seen yet" until the
        // final checks after endObject.
        var id: Int? = null
        var itemId: Int? = null
        var title: String? = null
        var language: String? = null
        var code: String? = null
        var phoneCode: String? = null
        var flagCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here with unexpectedNull, while an absent id is caught
                // later by missingProperty; for example {"id":null} fails here and {} fails after
                // endObject.
                0 ->
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    itemId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("itemId", "itemId", reader)

                2 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                3 ->
                    language =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("language", "language", reader)
                // Optional fields accept null, and if a key repeats, the last value read wins.
                4 -> code = nullableStringAdapter.fromJson(reader)
                5 -> phoneCode = nullableStringAdapter.fromJson(reader)
                6 -> flagCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so when several are missing the error
        // names id first.
        return CountryResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            code = code,
            phoneCode = phoneCode,
            flagCode = flagCode
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryResponse?) {
        // Throws on null instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("itemId")
        intAdapter.toJson(writer, value.itemId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("phoneCode")
        nullableStringAdapter.toJson(writer, value.phoneCode)
        writer.name("flagCode")
        nullableStringAdapter.toJson(writer, value.flagCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter("+"CountryResponse"+")"
}
