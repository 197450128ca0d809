package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProposalFareRuleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProposalFareRuleResponse>() {
  /**
   * fareRuleConditions is index 0, the only index that fromJson handles besides -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fareRuleConditions")

  /**
   * Moshi needs the parameterized List type here to know the element type inside the list.
   */
  private val nullableListOfFareRuleConditionResponseAdapter:
      JsonAdapter<List<FareRuleConditionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FareRuleConditionResponse::class.java), emptySet(), "fareRuleConditions")

  override fun toJson(writer: JsonWriter, value_: ProposalFareRuleResponse?): Unit {
    // A null top-level value is rejected here; the nullSafe wrapper is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fareRuleConditions")
    this.nullableListOfFareRuleConditionResponseAdapter.toJson(writer, value_.fareRuleConditions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProposalFareRuleResponse {
    var fareRuleConditions: List<FareRuleConditionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key not in options, which is skipped along with its value.
      when (reader.selectName(this.options)) {
        0 -> fareRuleConditions =
            this.nullableListOfFareRuleConditionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProposalFareRuleResponse(
        fareRuleConditions = fareRuleConditions
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProposalFareRuleResponse)"
}
