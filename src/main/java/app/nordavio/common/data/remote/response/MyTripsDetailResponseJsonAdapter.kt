/*
 * Reads and writes MyTripsDetailResponse as a JSON object whose one known key is proposal. That
 * value is delegated to a non-null ProposalResponse adapter from Moshi. Because proposal is
 * required, reading can fail in two distinct ways, and unknown keys are skipped.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class MyTripsDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyTripsDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("proposal")

  private val proposalResponseAdapter: JsonAdapter<ProposalResponse> =
      moshi.adapter(ProposalResponse::class.java, emptySet(), "proposal")

  public override fun toJson(writer: JsonWriter, `value`: MyTripsDetailResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("proposal")
    proposalResponseAdapter.toJson(writer, value.proposal)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): MyTripsDetailResponse {
    var proposal: ProposalResponse? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the proposal key is present but its value reads as null, reading fails here at once
          // through unexpectedNull.
          proposal = proposalResponseAdapter.fromJson(reader) ?: throw unexpectedNull("proposal",
              "proposal", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no proposal key reaches here with proposal still null and fails through
    // missingProperty. If the key is repeated, the last value wins.
    return MyTripsDetailResponse(
      proposal = proposal ?: throw missingProperty("proposal", "proposal", reader)
    )
  }

  public override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("MyTripsDetailResponse").append(')')
  }
}
