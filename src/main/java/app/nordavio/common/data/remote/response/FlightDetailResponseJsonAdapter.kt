/*
 * Converts FlightDetailResponse to and from JSON objects with Moshi's streaming reader and writer.
 * The constructor asks the Moshi instance once for one adapter per property type, and both
 * directions reuse those adapters for every nested value, from plain strings up to the location,
 * carrier and MibeRioStatsResponse objects. fromJson matches each incoming key against a fixed
 * name table and collects values in local variables before building the response in a single
 * constructor call. toJson writes all thirteen keys back in the same order as that table.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FlightDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightDetailResponse>() {
  /**
   * This is the name table for selectName. A key's position here is the index the when branches in
   * fromJson match on, so inserting or reordering a key means renumbering those branches. Keys
   * must match the JSON exactly, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rbd", "flightNumber", "aircraft",
      "origin", "destination", "arrivalDateTime", "departureDateTime", "stopDurationInMinute",
      "hasAirportChange", "transitVisa", "durationInMinute", "operatingCarrier", "stats")

  /**
   * One adapter serves every property of its type; this one handles rbd, flightNumber, aircraft
   * and both date-time strings. The last argument names only the first property it was requested
   * for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rbd")

  private val nullableProposalLocationResponseAdapter:
      JsonAdapter<ProposalLocationResponse?> = moshi.adapter(ProposalLocationResponse::class.java,
      emptySet(), "origin")

  /**
   * javaObjectType gives the boxed Integer class, so the adapter can yield null instead of a
   * primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stopDurationInMinute")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAirportChange")

  private val nullableOperatingCarrierResponseAdapter: JsonAdapter<OperatingCarrierResponse?> =
      moshi.adapter(OperatingCarrierResponse::class.java, emptySet(), "operatingCarrier")

  private val nullableMibeRioStatsResponseAdapter:
      JsonAdapter<MibeRioStatsResponse?> =
      moshi.adapter(MibeRioStatsResponse::class.java, emptySet(), "stats")

  /**
   * A capacity of 42 is exactly the result length: 21 characters for the prefix, 20 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FlightDetailResponse").append(')') }

  public override fun fromJson(reader: JsonReader): FlightDetailResponse {
    // Every property starts as null, so a key that is absent from the JSON or holds a JSON null
    // reaches the constructor as null. Nothing here rejects a missing field.
    var rbd: String? = null
    var flightNumber: String? = null
    var aircraft: String? = null
    var origin: ProposalLocationResponse? = null
    var destination: ProposalLocationResponse? = null
    var arrivalDateTime: String? = null
    var departureDateTime: String? = null
    var stopDurationInMinute: Int? = null
    var hasAirportChange: Boolean? = null
    var transitVisa: Boolean? = null
    var durationInMinute: Int? = null
    var operatingCarrier: OperatingCarrierResponse? = null
    var stats: MibeRioStatsResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> rbd = nullableStringAdapter.fromJson(reader)
        1 -> flightNumber = nullableStringAdapter.fromJson(reader)
        2 -> aircraft = nullableStringAdapter.fromJson(reader)
        3 -> origin = nullableProposalLocationResponseAdapter.fromJson(reader)
        4 -> destination = nullableProposalLocationResponseAdapter.fromJson(reader)
        5 -> arrivalDateTime = nullableStringAdapter.fromJson(reader)
        6 -> departureDateTime = nullableStringAdapter.fromJson(reader)
        7 -> stopDurationInMinute = nullableIntAdapter.fromJson(reader)
        8 -> hasAirportChange = nullableBooleanAdapter.fromJson(reader)
        9 -> transitVisa = nullableBooleanAdapter.fromJson(reader)
        10 -> durationInMinute = nullableIntAdapter.fromJson(reader)
        11 -> operatingCarrier = nullableOperatingCarrierResponseAdapter.fromJson(reader)
        12 -> stats = nullableMibeRioStatsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName call would read that value
          // where it expects a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightDetailResponse(
        rbd = rbd,
        flightNumber = flightNumber,
        aircraft = aircraft,
        origin = origin,
        destination = destination,
        arrivalDateTime = arrivalDateTime,
        departureDateTime = departureDateTime,
        stopDurationInMinute = stopDurationInMinute,
        hasAirportChange = hasAirportChange,
        transitVisa = transitVisa,
        durationInMinute = durationInMinute,
        operatingCarrier = operatingCarrier,
        stats = stats
    )
  }

  public override fun toJson(writer: JsonWriter, value: FlightDetailResponse?) {
    // This adapter does not accept a null root value itself; wrapping it with nullSafe() handles
    // null before this point is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its property is null; whether the null value appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("rbd")
    nullableStringAdapter.toJson(writer, value.rbd)

    writer.name("flightNumber")
    nullableStringAdapter.toJson(writer, value.flightNumber)

    writer.name("aircraft")
    nullableStringAdapter.toJson(writer, value.aircraft)

    writer.name("origin")
    nullableProposalLocationResponseAdapter.toJson(writer, value.origin)

    writer.name("destination")
    nullableProposalLocationResponseAdapter.toJson(writer, value.destination)

    writer.name("arrivalDateTime")
    nullableStringAdapter.toJson(writer, value.arrivalDateTime)

    writer.name("departureDateTime")
    nullableStringAdapter.toJson(writer, value.departureDateTime)

    writer.name("stopDurationInMinute")
    nullableIntAdapter.toJson(writer, value.stopDurationInMinute)

    writer.name("hasAirportChange")
    nullableBooleanAdapter.toJson(writer, value.hasAirportChange)

    writer.name("transitVisa")
    nullableBooleanAdapter.toJson(writer, value.transitVisa)

    writer.name("durationInMinute")
    nullableIntAdapter.toJson(writer, value.durationInMinute)

    writer.name("operatingCarrier")
    nullableOperatingCarrierResponseAdapter.toJson(writer, value.operatingCarrier)

    writer.name("stats")
    nullableMibeRioStatsResponseAdapter.toJson(writer, value.stats)

    writer.endObject()
  }
}
