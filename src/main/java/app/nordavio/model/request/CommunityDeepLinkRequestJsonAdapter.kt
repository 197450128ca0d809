/*
 * Reads and writes CommunityDeepLinkRequest as a JSON object with Moshi. fromJson fills one
 * nullable local per key, accepting keys in any order and skipping unknown ones, then builds the
 * object only when every key was present and non-null. toJson writes the four keys in a fixed
 * order. Field adapters are looked up once from the Moshi instance when the adapter is
 * constructed.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.request.CommunityParamRequest

class CommunityDeepLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityDeepLinkRequest>() {
  /**
   * The order of keys here fixes the indexes 0 to 3 that selectName returns, which the when
   * branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isModal", "page", "action", "params")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isModal")

  /**
   * One instance serves both page and action.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "page")

  private val communityParamRequestAdapter: JsonAdapter<CommunityParamRequest> =
      moshi.adapter(CommunityParamRequest::class.java, emptySet(), "params")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityDeepLinkRequest)"

  override fun fromJson(reader: JsonReader): CommunityDeepLinkRequest {
    var isModal: Boolean? = null
    var page: String? = null
    var action: String? = null
    var params: CommunityParamRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws here at once, before the object is
        // finished.
        0 -> isModal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isModal",
            "isModal", reader)
        1 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        3 -> params = communityParamRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, including nested objects or arrays, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key leaves its local null and throws missingProperty, so all four keys are
    // required; for example {"isModal":true,"page":"x","action":"y"} fails on params.
    return CommunityDeepLinkRequest(
        isModal = isModal ?: throw Util.missingProperty("isModal", "isModal", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  /**
   * Writes keys in the same order as options; a null value throws instead of emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommunityDeepLinkRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isModal")
    booleanAdapter.toJson(writer, value.isModal)
    writer.name("page")
    stringAdapter.toJson(writer, value.page)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("params")
    communityParamRequestAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
