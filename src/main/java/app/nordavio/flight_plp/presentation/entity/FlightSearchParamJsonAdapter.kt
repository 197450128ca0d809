/*
 * Converts FlightSearchParam to and from a JSON object with the keys flightOptions, dateOptions,
 * origin, destination and source, using one Moshi adapter per value type, each obtained once in
 * the constructor. Writing emits all five keys in a fixed order. Reading collects the keys that
 * appear, skips unknown ones and records in a bit mask which of the first four were seen; source
 * is mandatory. If all four are present the public constructor is used, otherwise a cached
 * reflective constructor takes the mask.
 */
package app.nordavio.flight_plp.presentation.entity

import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlightSearchParamJsonAdapter(moshi: Moshi) : JsonAdapter<FlightSearchParam>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flightOptions",
        "dateOptions",
        "origin",
        "destination",
        "source"
    )

    private val flightOptionsAdapter: JsonAdapter<FlightOptionsParam?> = moshi.adapter(
        FlightOptionsParam::class.java,
        emptySet(),
        "flightOptions"
    )

    private val dateOptionsAdapter: JsonAdapter<CalendarDetailParam?> = moshi.adapter(
        CalendarDetailParam::class.java,
        emptySet(),
        "dateOptions"
    )

    /**
     * Shared by origin and destination, which have the same type; the "origin" argument only
     * labels the adapter.
     */
    private val airportAdapter: JsonAdapter<AirportDomainModel?> = moshi.adapter(
        AirportDomainModel::class.java,
        emptySet(),
        "origin"
    )

    /**
     * Typed non-null, so a JSON null for source is rejected in fromJson rather than stored.
     */
    private val sourceAdapter: JsonAdapter<FlightSearchParam.SearchSource> = moshi.adapter(
        FlightSearchParam.SearchSource::class.java,
        emptySet(),
        "source"
    )

    @Volatile
    private var constructorRef: Constructor<FlightSearchParam>? = null

    override fun toJson(writer: JsonWriter, value: FlightSearchParam?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("flightOptions")
        flightOptionsAdapter.toJson(writer, value.flightOptions)
        writer.name("dateOptions")
        dateOptionsAdapter.toJson(writer, value.dateOptions)
        writer.name("origin")
        airportAdapter.toJson(writer, value.origin)
        writer.name("destination")
        airportAdapter.toJson(writer, value.destination)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FlightSearchParam {
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        var flightOptions: FlightOptionsParam? = null
        var dateOptions: CalendarDetailParam? = null
        var origin: AirportDomainModel? = null
        var destination: AirportDomainModel? = null
        var source: FlightSearchParam.SearchSource? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flightOptions = flightOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dateOptions = dateOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    origin = airportAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    destination = airportAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // source is the only property without a default: an explicit null fails here, and
                // an absent key fails after the loop.
                4 -> source = sourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)
                -1 -> {
                    // -1 means the name is not in options; both name and value are consumed so the
                    // reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, meaning flightOptions, dateOptions, origin and
        // destination all appeared, so no defaults are needed.
        if (mask0 == -16) {
            if (source == null) {
                throw Util.missingProperty("source", "source", reader)
            } else {
                return FlightSearchParam(flightOptions, dateOptions, origin, destination, source)
            }
        }

        // Some properties were absent: use the synthetic constructor so their defaults apply
        val localConstructor = constructorRef ?: FlightSearchParam::class.java.getDeclaredConstructor(
            FlightOptionsParam::class.java,
            CalendarDetailParam::class.java,
            AirportDomainModel::class.java,
            AirportDomainModel::class.java,
            FlightSearchParam.SearchSource::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        // mask0 fills the Int parameter, where a set bit tells the constructor to use that
        // parameter's default; JSON with only origin and source gives -1 and not 0x4 = -5, leaving
        // bits 0, 1 and 3 set, so flightOptions, dateOptions and destination are defaulted. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(flightOptions, dateOptions, origin, destination, source, mask0, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FlightSearchParam)"
    }
}
