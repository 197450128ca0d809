/*
 * Reads and writes ZallaNixListSummaryResponse as a JSON object with four optional members: two
 * nested range objects and two lists. Each member has its own adapter fetched from Moshi at
 * construction, so each call only matches keys and delegates. fromJson accepts the keys in any
 * order and ignores extra ones, while toJson always writes the four keys in the table's order.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ZallaNixListSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZallaNixListSummaryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stopDurationRange", "priceRange",
      "airlines", "destinations")

  private val nullableFlightStopDurationRangeResponseAdapter:
      JsonAdapter<FlightStopDurationRangeResponse?> = moshi.adapter(FlightStopDurationRangeResponse::class.java,
      emptySet(), "stopDurationRange")

  private val nullablePriceRangeResponseAdapter: JsonAdapter<PriceRangeResponse?> =
      moshi.adapter(PriceRangeResponse::class.java, emptySet(), "priceRange")

  /**
   * Types.newParameterizedType builds the List<FlightSummaryAirlineResponse> type at runtime so
   * Moshi can pick an element adapter. A plain List class would lose the element type.
   */
  private val nullableListOfFlightSummaryAirlineResponseAdapter:
      JsonAdapter<List<FlightSummaryAirlineResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FlightSummaryAirlineResponse::class.java), emptySet(), "airlines")

  private val nullableListOfFlightSummaryAirportResponseAdapter:
      JsonAdapter<List<FlightSummaryAirportResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FlightSummaryAirportResponse::class.java), emptySet(), "destinations")

  /**
   * Capacity 55 is only a size hint: the label is 21 + 27 + 1 = 49 characters, which fits without
   * growing the buffer.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ZallaNixListSummaryResponse").append(')') }

  override fun fromJson(reader: JsonReader): ZallaNixListSummaryResponse {
    var stopDurationRange: FlightStopDurationRangeResponse? = null
    var priceRange: PriceRangeResponse? = null
    var airlines: List<FlightSummaryAirlineResponse>? = null
    var destinations: List<FlightSummaryAirportResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch replaces its variable, so a key that appears twice keeps the last value. Names
      // not in options give -1 and are skipped with their values.
      when (reader.selectName(options)) {
        0 -> stopDurationRange = nullableFlightStopDurationRangeResponseAdapter.fromJson(reader)
        1 -> priceRange = nullablePriceRangeResponseAdapter.fromJson(reader)
        2 -> airlines = nullableListOfFlightSummaryAirlineResponseAdapter.fromJson(reader)
        3 -> destinations = nullableListOfFlightSummaryAirportResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZallaNixListSummaryResponse(
        stopDurationRange = stopDurationRange,
        priceRange = priceRange,
        airlines = airlines,
        destinations = destinations,
    )
  }

  override fun toJson(writer: JsonWriter, value: ZallaNixListSummaryResponse?) {
    // A null summary throws, but null members inside a non-null summary are still written through
    // their adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stopDurationRange")
    nullableFlightStopDurationRangeResponseAdapter.toJson(writer, value.stopDurationRange)
    writer.name("priceRange")
    nullablePriceRangeResponseAdapter.toJson(writer, value.priceRange)
    writer.name("airlines")
    nullableListOfFlightSummaryAirlineResponseAdapter.toJson(writer, value.airlines)
    writer.name("destinations")
    nullableListOfFlightSummaryAirportResponseAdapter.toJson(writer, value.destinations)
    writer.endObject()
  }
}
