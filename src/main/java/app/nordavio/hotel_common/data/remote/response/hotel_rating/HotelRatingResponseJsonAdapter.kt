/*
 * Reads and writes HotelRatingResponse as a JSON object through Moshi. Each field goes through a
 * nullable adapter that is looked up once, when the adapter is built. fromJson matches each key
 * against a fixed option list and switches on the returned index, so the order of names in options
 * must match the when branches. toJson writes all four keys in a fixed order and hands each value,
 * null or not, to its nullable adapter.
 */
package app.nordavio.hotel_common.data.remote.response.hotel_rating

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotelRatingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HotelRatingResponse>() {
  /**
   * selectName returns the position in this list, for example 3 for "titleCode", and the when in
   * fromJson relies on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "title", "reference",
      "titleCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "number")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "title")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a Kotlin null
   * rather than needing a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "titleCode")

  override fun fromJson(reader: JsonReader): HotelRatingResponse {
    reader.beginObject()
    var number: String? = null
    var title: NameLocaleResponse? = null
    var reference: String? = null
    var titleCode: Int? = null
    // A key missing from the JSON leaves its variable null, and a repeated key overwrites the
    // earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> number = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableNameLocaleResponseAdapter.fromJson(reader)
        2 -> reference = nullableStringAdapter.fromJson(reader)
        3 -> titleCode = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so the loop
          // can continue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HotelRatingResponse(
        number = number,
        title = title,
        reference = reference,
        titleCode = titleCode
    )
  }

  override fun toJson(writer: JsonWriter, value: HotelRatingResponse?) {
    // Only a null value as a whole is rejected here; null fields inside a non-null value are
    // handed to their adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    nullableStringAdapter.toJson(writer, value.number)
    writer.name("title")
    nullableNameLocaleResponseAdapter.toJson(writer, value.title)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value.reference)
    writer.name("titleCode")
    nullableIntAdapter.toJson(writer, value.titleCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HotelRatingResponse").append(')') }
}
