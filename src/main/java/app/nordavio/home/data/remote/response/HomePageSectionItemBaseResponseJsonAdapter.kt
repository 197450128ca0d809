/*
 * Converts a home-page section object between JSON and HomePageSectionItemBaseResponse. It reads
 * type, title and titleLocale as strings and items as a list of string-keyed maps. Items stay
 * untyped here, and HomePageSectionsResponse.toSections later converts them by section type.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomePageSectionItemBaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageSectionItemBaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "titleLocale",
      "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Items stay generic so any section shape parses; with Any values Moshi yields its default
   * types, such as Double for numbers, maps for objects and lists for arrays.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "items")

  /**
   * 53 = 21 for the prefix + 31 for the class name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HomePageSectionItemBaseResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HomePageSectionItemBaseResponse {
    var type: String? = null
    var title: String? = null
    var titleLocale: String? = null
    var items: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 to 3 in the order of options, or -1 for any key outside it.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> titleLocale = nullableStringAdapter.fromJson(reader)
        3 -> items = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Skipping both name and value lets extra server fields pass without breaking parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomePageSectionItemBaseResponse(
        type = type,
        title = title,
        titleLocale = titleLocale,
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomePageSectionItemBaseResponse?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("titleLocale")
    nullableStringAdapter.toJson(writer, value_.titleLocale)
    writer.name("items")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
