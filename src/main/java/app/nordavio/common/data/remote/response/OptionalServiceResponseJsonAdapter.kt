/*
 * Reads and writes OptionalServiceResponse as a JSON object through Moshi. fromJson walks the
 * object's names, finds each one's index in the options table, and decodes its value with one of
 * four shared nullable adapters. toJson writes the eight fields under the same names in a fixed
 * order. The options table and the adapters are built once with the instance and used by both
 * directions.
 */
package app.nordavio.common.data.remote.response

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OptionalServiceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionalServiceResponse>() {
    /**
     * Each local starts as null, so a name missing from the JSON leaves that property null, and if
     * a name occurs twice the later value wins.
     */
    public override fun fromJson(reader: JsonReader): OptionalServiceResponse = reader.run {
        var _reader: JsonReader = reader
        var currencyType: String? = null
        var key: String? = null
        var title: String? = null
        var value: String? = null
        var price: Double? = null
        var currencyRate: Double? = null
        var isPerPassenger: Boolean? = null
        var passengerId: Int? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns the name's position in options, so these case numbers must follow
            // that order exactly; swapping "price" and "currencyRate" in options alone would store
            // a price as the rate.
            when (_reader.selectName(options)) {
                0 -> currencyType = nullableStringAdapter.fromJson(_reader)

                1 -> key = nullableStringAdapter.fromJson(_reader)

                2 -> title = nullableStringAdapter.fromJson(_reader)

                3 -> value = nullableStringAdapter.fromJson(_reader)

                4 -> price = nullableDoubleAdapter.fromJson(_reader)

                5 -> currencyRate = nullableDoubleAdapter.fromJson(_reader)

                6 -> isPerPassenger = nullableBooleanAdapter.fromJson(_reader)

                7 -> passengerId = nullableIntAdapter.fromJson(_reader)

                -1 -> {
                    // An unknown name yields -1 and is dropped together with its whole value, even
                    // a nested object or array, so extra server fields do not fail parsing.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Nothing is checked for presence here, because every constructor parameter accepts null.
        return OptionalServiceResponse(
            currencyType = currencyType,
            key = key,
            title = title,
            value = value,
            price = price,
            currencyRate = currencyRate,
            isPerPassenger = isPerPassenger,
            passengerId = passengerId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OptionalServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the nullable adapters; whether their names then appear with a JSON
        // null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("currencyType")
        nullableStringAdapter.toJson(writer, value_.currencyType)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("currencyRate")
        nullableDoubleAdapter.toJson(writer, value_.currencyRate)
        writer.name("isPerPassenger")
        nullableBooleanAdapter.toJson(writer, value_.isPerPassenger)
        writer.name("passengerId")
        nullableIntAdapter.toJson(writer, value_.passengerId)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(${"OptionalServiceResponse"})"

    /**
     * The order of these names defines the indices matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currencyType",
        "key",
        "title",
        "value",
        "price",
        "currencyRate",
        "isPerPassenger",
        "passengerId"
    )

    /**
     * The last argument is only a field name for error messages; this one String adapter serves
     * all four text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "currencyType")

    /**
     * Also used for currencyRate, so both numeric fields share one Double adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(),
        "price")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
        "isPerPassenger")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "passengerId")
}
