package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl",
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ImageResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ImageResponse {
    var thumbnailUrl: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is thumbnailUrl and 1 is url, and a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageResponse(
        thumbnailUrl = thumbnailUrl,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageResponse?) {
    // Only a non-null response can be written here, so callers that may hold null need the
    // nullSafe wrapper the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
