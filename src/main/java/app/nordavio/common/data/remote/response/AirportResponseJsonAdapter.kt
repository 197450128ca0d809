/*
 * Reads and writes AirportResponse as a JSON object with eight optional keys. fromJson matches
 * each key against the options table, stores the value through either the string adapter or the
 * list adapter, and builds the response once the object closes. toJson writes all eight keys in
 * the same order. The list adapter is resolved through Moshi for List<AirportResponse>, so each
 * nested item is read as an AirportResponse again.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AirportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AirportResponse>() {
  /**
   * The order of these names fixes the index selectName returns: 0 for name through 7 for items,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "displayName",
      "cityDisplayName", "iataCode", "cityName", "countryDisplayName", "countryName", "items")

  /**
   * One String adapter is shared by all seven text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfAirportResponseAdapter: JsonAdapter<List<AirportResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AirportResponse::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): AirportResponse {
    // Each local stays null unless its key appears, and a key repeated in the object overwrites
    // the earlier value.
    var name: String? = null
    var displayName: String? = null
    var cityDisplayName: String? = null
    var iataCode: String? = null
    var cityName: String? = null
    var countryDisplayName: String? = null
    var countryName: String? = null
    var items: List<AirportResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name outside options without consuming it, so the -1 branch
      // must skip both the name and its value before the loop can continue.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          displayName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          cityDisplayName = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          iataCode = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          cityName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          countryDisplayName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          countryName = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          items = nullableListOfAirportResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields an AirportResponse whose fields are all
    // null.
    return AirportResponse(
        name = name,
        displayName = displayName,
        cityDisplayName = cityDisplayName,
        iataCode = iataCode,
        cityName = cityName,
        countryDisplayName = countryDisplayName,
        countryName = countryName,
        items = items
    )
  }

  /**
   * A null value is rejected here, and all eight keys are written even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: AirportResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("cityDisplayName")
    nullableStringAdapter.toJson(writer, value_.cityDisplayName)
    writer.name("iataCode")
    nullableStringAdapter.toJson(writer, value_.iataCode)
    writer.name("cityName")
    nullableStringAdapter.toJson(writer, value_.cityName)
    writer.name("countryDisplayName")
    nullableStringAdapter.toJson(writer, value_.countryDisplayName)
    writer.name("countryName")
    nullableStringAdapter.toJson(writer, value_.countryName)
    writer.name("items")
    nullableListOfAirportResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AirportResponse").append(')')
  }
}
