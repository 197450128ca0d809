/*
 * Reads and writes BannerWithLinkResponse as a JSON object with redirectUrl, imageUrl and
 * positionIndex fields. Names are matched against a prebuilt options list, and values are
 * delegated to nullable string and integer adapters that are fetched once from the Moshi instance.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerWithLinkResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerWithLinkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl", "imageUrl",
      "positionIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  /**
   * javaObjectType gives the boxed Integer type, so a JSON null reads as a Kotlin null instead of
   * failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "positionIndex")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BannerWithLinkResponse").append(')') }

  override fun fromJson(reader: JsonReader): BannerWithLinkResponse {
    var redirectUrl: String? = null
    var imageUrl: String? = null
    var positionIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns a field's position in options, so 0 to 2 follow the Options.of order,
      // and -1 marks a name that is not in the list.
      when (reader.selectName(options)) {
        0 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> positionIndex = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the input stay null. For example, {"imageUrl":"x"} yields a null
    // redirectUrl and a null positionIndex.
    return BannerWithLinkResponse(
        redirectUrl = redirectUrl,
        imageUrl = imageUrl,
        positionIndex = positionIndex
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerWithLinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirectUrl")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("positionIndex")
    nullableIntAdapter.toJson(writer, value_.positionIndex)
    writer.endObject()
  }
}
