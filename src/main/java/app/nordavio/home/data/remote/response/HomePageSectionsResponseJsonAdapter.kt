/*
 * Reads and writes the top-level home-page JSON object, whose only known key "options" holds the
 * array of sections. Unlike the section adapters, this field is required: fromJson fails when the
 * key is absent or null.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class HomePageSectionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageSectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  /**
   * Delegates each array element to the adapter Moshi finds for HomePageSectionItemBaseResponse.
   */
  private val listOfHomePageSectionItemBaseResponseAdapter:
      JsonAdapter<List<HomePageSectionItemBaseResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HomePageSectionItemBaseResponse::class.java), emptySet(), "options")

  /**
   * 46 = 21 for the prefix + 24 for the class name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomePageSectionsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HomePageSectionsResponse {
    var options: List<HomePageSectionItemBaseResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local options shadows the property, so this.options names the key table.
      when (reader.selectName(this.options)) {
        // A JSON null here throws a JsonDataException at once rather than waiting for the
        // missing-key check.
        0 -> {
          options = listOfHomePageSectionItemBaseResponseAdapter.fromJson(reader) ?:
              throw unexpectedNull("options_", "options", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The options variable is still null here only when the key never appeared, as in {}, and that
    // case throws missingProperty's exception.
    return HomePageSectionsResponse(
        options = options ?: throw missingProperty("options_", "options", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomePageSectionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    listOfHomePageSectionItemBaseResponseAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
