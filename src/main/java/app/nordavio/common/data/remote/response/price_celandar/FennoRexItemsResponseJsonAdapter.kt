package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * app.nordavio.common.data.remote.response.price_celandar.FennoRexItemsResponse
 * ```
 */
@Suppress(
  "DEPRECATION",
  "UNUSED_PARAMETER",
  "ClassName",
  "REDUNDANT_PROJECTION",
  "RedundantExplicitType",
  "LocalVariableName",
  "RedundantVisibilityModifier",
)
public class FennoRexItemsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FennoRexItemsResponse>() {
  /**
   * The positions in this table must match the branches in fromJson: 0 is isCompleted and 1 is
   * fennoRex.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isCompleted", "fennoRex")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCompleted")

  private val nullableListOfFennoRexResponseAdapter:
      JsonAdapter<List<FennoRexResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FennoRexResponse::class.java), emptySet(), "fennoRex")

  public override fun fromJson(reader: JsonReader): FennoRexItemsResponse {
    var isCompleted: kotlin.Boolean? = null
    var fennoRex: List<FennoRexResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key or -1. A repeated key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> isCompleted = nullableBooleanAdapter.fromJson(reader)
        1 -> fennoRex = nullableListOfFennoRexResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name so the reader stays aligned on the next key,
          // even when the value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing checks which keys were present, so an empty object {} yields a response with both
    // fields null.
    return FennoRexItemsResponse(
        isCompleted = isCompleted,
        fennoRex = fennoRex
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FennoRexItemsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to the delegates unchanged. Whether a key with a null value appears
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("isCompleted")
    nullableBooleanAdapter.toJson(writer, value_.isCompleted)
    writer.name("fennoRex")
    nullableListOfFennoRexResponseAdapter.toJson(writer, value_.fennoRex)
    writer.endObject()
  }

  /**
   * The buffer size is only a starting capacity. The result is a fixed label naming the target
   * type.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FennoRexItemsResponse").append(')') }
}
