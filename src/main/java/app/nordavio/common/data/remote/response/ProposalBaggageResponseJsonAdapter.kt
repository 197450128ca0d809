/*
 * Converts ProposalBaggageResponse to and from a JSON object whose only recognised key is
 * freeText. Its value goes through the NameLocaleResponse adapter from Moshi. Any other key is
 * skipped, and if freeText is absent the field stays null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProposalBaggageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProposalBaggageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("freeText")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "freeText")

  /**
   * Always writes the freeText key, even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: ProposalBaggageResponse?): Unit {
    // A null top-level value is rejected here; the nullSafe wrapper is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freeText")
    this.nullableNameLocaleResponseAdapter.toJson(writer, value_.freeText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProposalBaggageResponse {
    var freeText: NameLocaleResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is freeText, the only entry in options, and -1 means an unknown key.
      when (reader.selectName(this.options)) {
        0 -> freeText = this.nullableNameLocaleResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProposalBaggageResponse(
        freeText = freeText
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProposalBaggageResponse)"
}
