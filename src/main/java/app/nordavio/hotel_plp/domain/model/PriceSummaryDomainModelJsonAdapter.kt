/*
 * Reads and writes PriceSummaryDomainModel as JSON with Moshi, using a Currency adapter and one
 * Float adapter. fromJson records in a bit mask which of the three members appeared. When all of
 * them did, it calls the normal constructor. Otherwise it calls Kotlin's defaults constructor
 * through reflection, so absent members take the class defaults. That constructor is looked up
 * once and cached, and writeModel always writes all three members.
 */
package app.nordavio.hotel_plp.domain.model

import currency.Currency
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PriceSummaryDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceSummaryDomainModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "perNight",
        "total",
    )

    private val currencyAdapter: JsonAdapter<Currency> =
        moshi.adapter(Currency::class.java, emptySet(), "currency")

    /**
     * Float::class.java is the primitive float type; this one adapter serves both perNight and
     * total.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "perNight")

    @Volatile
    private var constructorRef: Constructor<PriceSummaryDomainModel>? = null

    public override fun toJson(writer: JsonWriter, value: PriceSummaryDomainModel?): Unit =
        writeModel(writer, value)

    public override fun fromJson(reader: JsonReader): PriceSummaryDomainModel {
        // For members missing from the JSON, the defaults constructor ignores the passed value, so
        // these null and 0f starting values never reach the object.
        var currency: Currency? = null
        var perNight: Float? = 0f
        var total: Float? = 0f
        reader.beginObject()
        // Starts with every bit set; bits 0, 1 and 2 are cleared when currency, perNight or total
        // is read, and a bit still set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = currencyAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default.
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    perNight = floatAdapter.fromJson(reader)
                    if (perNight == null) {
                        throw Util.unexpectedNull("perNight", "perNight", reader)
                    }
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    total = floatAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is all ones with the low three bits clear, meaning every member was present. If only
        // total is present, the mask is -1 and not 4 = -5, so currency becomes Currency.EMPTY and
        // perNight 0f.
        return if (mask0 == 0xFFFF_FFF8.toInt()) {
            PriceSummaryDomainModel(
                currency = currency!!,
                perNight = perNight!!,
                total = total!!,
            )
        } else {
            val localConstructor: Constructor<PriceSummaryDomainModel> =
                this.constructorRef ?:
                        PriceSummaryDomainModel::class.java.getDeclaredConstructor(
                            Currency::class.java, Float::class.javaPrimitiveType,
                            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                currency,
                perNight,
                total,
                mask0,
                null,
            )
        }
    }

    public fun writeModel(writer: JsonWriter, value_: PriceSummaryDomainModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("perNight")
        floatAdapter.toJson(writer, value_.perNight)
        writer.name("total")
        floatAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PriceSummaryDomainModel").append(')')
    }
}
