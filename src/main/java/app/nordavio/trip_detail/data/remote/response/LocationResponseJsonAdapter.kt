/*
 * Converts a location JSON object to a LocationResponse and back through Moshi. The nested
 * address, city and country objects go to their own adapters, fetched once at construction.
 * Reading collects each known key into a local, skips unknown ones and builds the object after the
 * closing brace, leaving absent keys null. Writing emits all five keys in a fixed order and passes
 * each value, null or not, to its adapter.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationResponseJsonAdapter(  moshi: Moshi  ) : JsonAdapter<LocationResponse>() {
  /**
   * Index order here must match the when branches below; for example "latitude" is 3 and
   * "longitude" is 4. Unlisted keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "city", "country",
      "latitude", "longitude")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "address")

  private val nullableCityResponseAdapter: JsonAdapter<CityResponse?> =
      moshi.adapter(CityResponse::class.java, emptySet(), "city")

  private val nullableCountryResponseAdapter: JsonAdapter<CountryResponse?> =
      moshi.adapter(CountryResponse::class.java, emptySet(), "country")

  /**
   * Boxed Double so a JSON null reads as null; one adapter serves both latitude and longitude.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  /**
   * 38 is the exact length: 21 characters for the prefix, 16 for the class name and one for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationResponse {
    var address: NameLocaleResponse? = null
    var city: CityResponse? = null
    var country: CountryResponse? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> address = nullableNameLocaleResponseAdapter.fromJson(reader)
        1 -> city = nullableCityResponseAdapter.fromJson(reader)
        2 -> country = nullableCountryResponseAdapter.fromJson(reader)
        3 -> latitude = nullableDoubleAdapter.fromJson(reader)
        4 -> longitude = nullableDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LocationResponse(
        address = address,
        city = city,
        country = country,
        latitude = latitude,
        longitude = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationResponse?) {
    // A null root must be handled by a nullSafe() wrapper before this call.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableNameLocaleResponseAdapter.toJson(writer, value.address)
    writer.name("city")
    nullableCityResponseAdapter.toJson(writer, value.city)
    writer.name("country")
    nullableCountryResponseAdapter.toJson(writer, value.country)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
