/*
 * Reads and writes MediaResponse as a JSON object keyed avatar and images, handing each value to
 * the adapter Moshi resolves for ImageResponse or for a list of ImageResponse. fromJson scans keys
 * until the object ends and leaves any absent field null, and toJson writes avatar and then
 * images.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MediaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("avatar",
      "images")

  private val nullableImageResponseAdapter: JsonAdapter<ImageResponse?> =
      moshi.adapter(ImageResponse::class.java, emptySet(), "avatar")

  /**
   * Types.newParameterizedType builds the List<ImageResponse> type at runtime, since a class
   * literal alone would lose the element type.
   */
  private val nullableListOfImageResponseAdapter: JsonAdapter<List<ImageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageResponse::class.java), emptySet(),
      "images")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MediaResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MediaResponse {
    var avatar: ImageResponse? = null
    var images: List<ImageResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys, such as an extra caption field, are skipped whole along with any nested
      // values, so extra fields in the payload do not fail the parse.
      when (reader.selectName(options)) {
        0 -> avatar = nullableImageResponseAdapter.fromJson(reader)
        1 -> images = nullableListOfImageResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaResponse(
        avatar = avatar,
        images = images
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    nullableImageResponseAdapter.toJson(writer, value_.avatar)
    writer.name("images")
    nullableListOfImageResponseAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
