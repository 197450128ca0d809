/*
 * Converts FilterRequest to and from JSON with Moshi, using field adapters fetched once when the
 * adapter is built. Reading walks the object's keys through a fixed name table and clears a bit in
 * a mask for each of the five fields found. It then builds the object with the plain constructor
 * if all five were present, or otherwise with Kotlin's synthetic defaults constructor, which is
 * found by reflection once and cached. Writing emits all five fields in one fixed order.
 */
package app.nordavio.hotel_plp.data.remote.request

import filter.SortType
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FilterRequest>() {

    /**
     * selectName returns a name's position in this table, and the branches in fromJson use those
     * positions 0 to 4. Reordering names here without renumbering them there would route values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "minPricePerNight",
            "maxPricePerNight",
            "hotelStars",
            "hotelTypes",
            "sorting",
    )
    /**
     * One adapter serves both price fields; the boxed Long type is used so that JSON null maps to
     * a Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "minPricePerNight"
    )
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            Int::class.javaObjectType
                    ),
                    emptySet(),
                    "hotelStars"
            )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            String::class.java
                    ),
                    emptySet(),
                    "hotelTypes"
            )
    private val sortTypeAdapter: JsonAdapter<SortType> =
            moshi.adapter(
                    SortType::class.java,
                    emptySet(),
                    "sorting"
            )

    /**
     * A constructor cached by one thread becomes visible to the others; two threads racing here
     * each look up an equivalent constructor and store it.
     */
    @Volatile
    private var constructorRef: Constructor<FilterRequest>? = null

    /**
     * The work lives in a public method, so callers can also write a FilterRequest without going
     * through toJson.
     */
    override fun toJson(writer: JsonWriter, value: FilterRequest?) {
        writeFilterRequest(writer, value)
    }

    override fun fromJson(reader: JsonReader): FilterRequest? {
        var result: FilterRequest? = null
        // Each bit still set marks a parameter that falls back to its default value
        var mask0 = -1

        reader.beginObject()
        var minPricePerNight: Long? = null
        var maxPricePerNight: Long? = null
        var hotelStars: List<Int>? = null
        var hotelTypes: List<String>? = null
        var sorting: SortType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minPricePerNight = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed on as read
                    // rather than the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    maxPricePerNight = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null for a list is rejected with an exception naming the
                    // field, whereas an absent key only leaves its bit set so the default list is
                    // used.
                    hotelStars = listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "hotelStars",
                                    "hotelStars",
                                    reader
                            )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    hotelTypes = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "hotelTypes",
                                    "hotelTypes",
                                    reader
                            )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // As with the lists, a JSON null sort type throws instead of falling back to
                    // SUGGESTION.
                    sorting = sortTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "sorting",
                                    "sorting",
                                    reader
                            )
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 4 from -1 leaves -32, so this test passes only when all five
        // keys were present. With only "sorting" present, mask0 is -1 and not 0x10, which is -17;
        // bits 0 to 3 stay set, and the defaults constructor fills both prices with null and both
        // lists with empty lists.
        if (mask0 == -32) {
            result = FilterRequest(
                    minPricePerNight,
                    maxPricePerNight,
                    hotelStars as List<Int>,
                    hotelTypes as List<String>,
                    sorting as SortType
            )
        } else {
            // Kotlin's defaults constructor takes the five fields, then the int mask, then a
            // marker parameter. Its lookup costs reflection, so it is done once and kept in
            // constructorRef.
            val localConstructor: Constructor<FilterRequest> = constructorRef
                    ?: FilterRequest::class.java.getDeclaredConstructor(
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            List::class.java,
                            List::class.java,
                            SortType::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            // Fields still marked in mask0 may be passed as null here, since the defaults
            // constructor replaces them; the trailing null fills the marker slot.
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            result = localConstructor.newInstance(
                    minPricePerNight,
                    maxPricePerNight,
                    hotelStars,
                    hotelTypes,
                    sorting,
                    mask0,
                    null
            )
        }
        return result
    }

    fun writeFilterRequest(writer: JsonWriter, value_: FilterRequest?) {
        if (value_ == null) {
            // Null is refused at this level; a nullable FilterRequest has to go through a
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written under the same name the reader expects, so this output reads back
        // through fromJson unchanged.
        writer.name("minPricePerNight")
        nullableLongAdapter.toJson(writer, value_.minPricePerNight)
        writer.name("maxPricePerNight")
        nullableLongAdapter.toJson(writer, value_.maxPricePerNight)
        writer.name("hotelStars")
        listOfIntAdapter.toJson(writer, value_.hotelStars)
        writer.name("hotelTypes")
        listOfStringAdapter.toJson(writer, value_.hotelTypes)
        writer.name("sorting")
        sortTypeAdapter.toJson(writer, value_.sorting)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity of 35 matches the final text exactly: 21 characters for
        // "GeneratedJsonAdapter(", 13 for "FilterRequest" and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("FilterRequest")
            append(')')
        }
    }
}
