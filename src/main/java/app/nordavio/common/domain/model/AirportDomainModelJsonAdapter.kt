/*
 * Reads and writes AirportDomainModel objects as JSON with Moshi, mapping ten named fields and
 * letting airports nest through their items list. Reading walks the object once, keeps each value
 * in a local variable and clears one bit of a mask for each field it sees. The mask then chooses
 * between calling the primary constructor directly and calling a cached reflective constructor
 * that fills absent fields with the class's defaults. Writing emits all ten fields in a fixed
 * order. The only state shared between calls is the cached constructor.
 */
package app.nordavio.common.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AirportDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirportDomainModel>() {

    /**
     * Order matters here: selectName returns the index of the matched name, and each index is
     * handled by the matching branch in fromJson, so reordering this list without reordering those
     * branches assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of("name", "displayName", "cityDisplayName", "iataCode",
            "cityName", "countryDisplayName", "countryName", "items", "isRecent", "isPopular")

    /**
     * One String adapter is shared by all seven text fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Items are a List of AirportDomainModel, so nested airports are decoded recursively through
     * the same model type.
     */
    private val itemsAdapter = moshi.adapter<List<AirportDomainModel>>(Types.newParameterizedType(List::class.java,
            AirportDomainModel::class.java
    ), emptySet(), "items")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "isRecent"
    )

    /**
     * Holds the constructor used for the defaults path. Concurrent first calls may each look it
     * up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AirportDomainModel>? = null

    override fun fromJson(reader: JsonReader): AirportDomainModel {
        reader.beginObject()
        var name: String? = null
        var displayName: String? = null
        var cityDisplayName: String? = null
        var iataCode: String? = null
        var cityName: String? = null
        var countryDisplayName: String? = null
        var countryName: String? = null
        var items: List<AirportDomainModel>? = null
        var isRecent: Boolean? = false
        var isPopular: Boolean? = false
        // All bits start set. Each field read clears its own bit, from bit 0 for name up to bit 9
        // for isPopular, so the bits still set mark fields that were missing from the JSON.
        var mask = -1
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with an exception naming the field rather than being
                    // stored. The same holds for every branch below.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask = mask and (-1 - 0b1)
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName",
                            reader)
                    mask = mask and (-1 - 0b10)
                }
                2 -> {
                    cityDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityDisplayName", "cityDisplayName",
                            reader)
                    mask = mask and (-1 - 0b100)
                }
                3 -> {
                    iataCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iataCode", "iataCode",
                            reader)
                    mask = mask and (-1 - 0b1000)
                }
                4 -> {
                    cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName", "cityName",
                            reader)
                    mask = mask and (-1 - 0b10000)
                }
                5 -> {
                    countryDisplayName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("countryDisplayName", "countryDisplayName", reader)
                    mask = mask and (-1 - 0b100000)
                }
                6 -> {
                    countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName", "countryName",
                            reader)
                    mask = mask and (-1 - 0b1000000)
                }
                7 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
                            reader)
                    mask = mask and (-1 - 0b10000000)
                }
                8 -> {
                    isRecent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecent", "isRecent",
                            reader)
                    mask = mask and (-1 - 0b100000000)
                }
                9 -> {
                    isPopular = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPopular", "isPopular",
                        reader
                    )
                    mask = mask and (-1 - 0b1000000000)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 has only its low ten bits clear, so this holds only when all ten fields were read.
        // For example, if isRecent is absent, bit 8 stays set and mask is -768, which takes the
        // else branch.
        if (mask == -1024) {

            return AirportDomainModel(
                name!!,
                displayName!!,
                cityDisplayName!!,
                iataCode!!,
                cityName!!,
                countryDisplayName!!,
                countryName!!,
                items!!,
                isRecent!!,
                isPopular!!
            )
        } else {
            // Looks up the constructor that takes the ten values plus an Int mask and a marker.
            // Each set mask bit tells it to use the class's default for that parameter, so a null
            // local or a false boolean passed for an absent field is not used.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            AirportDomainModel::class.java.getDeclaredConstructor(String::class.java,String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Boolean::class.java,
                Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                displayName,
                cityDisplayName,
                iataCode,
                cityName,
                countryDisplayName,
                countryName,
                items,
                isRecent,
                isPopular,
                mask,
                null
            )
        }
    }

    /**
     * Null values are refused here; callers that need to write nulls must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AirportDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written each time, in the same order as options, with no check against
        // default values.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("cityDisplayName")
        stringAdapter.toJson(writer, value.cityDisplayName)
        writer.name("iataCode")
        stringAdapter.toJson(writer, value.iataCode)
        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("countryDisplayName")
        stringAdapter.toJson(writer, value.countryDisplayName)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("isRecent")
        booleanAdapter.toJson(writer, value.isRecent)
        writer.name("isPopular")
        booleanAdapter.toJson(writer, value.isPopular)

        writer.endObject()
    }

    /**
     * The returned text only labels the adapter, for example in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AirportDomainModel"})"
    }
}
