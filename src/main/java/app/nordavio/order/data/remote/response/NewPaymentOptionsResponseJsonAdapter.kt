/*
 * Reads and writes NewPaymentOptionsResponse as a JSON object with ten named fields. Incoming
 * names are matched against the options table by index, and each index picks the delegate adapter
 * and local variable for that field. The delegates for strings, booleans and the badge are each
 * fetched once from the Moshi instance at construction and shared across fields. Reading gathers
 * values into locals and builds the response after the object closes, so fields absent from the
 * JSON stay null. Writing emits all ten names in the same order, handing null values to the
 * delegates.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NewPaymentOptionsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<NewPaymentOptionsResponse>() {
  /**
   * Capacity 47 equals the length of the result: 21 characters for the prefix and its opening
   * parenthesis, 25 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NewPaymentOptionsResponse").append(')')
  }

  /**
   * The order of these names fixes the indexes 0 to 9 that fromJson switches on, so reordering
   * them without changing the when branches would store values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "enable", "selected", "title", "titleLocale",
      "description", "descriptionLocale", "selectedIcon", "defaultIcon", "badge")

  /**
   * This one string adapter serves all seven string fields; "type" is just the first field that
   * uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The boxed Boolean type lets a JSON null come back as null; this adapter serves both enable and
   * selected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "enable")

  private val nullableNewPaymentOptionBadgeResponseAdapter:
      JsonAdapter<NewPaymentOptionBadgeResponse?> = moshi.adapter(NewPaymentOptionBadgeResponse::class.java,
      emptySet(), "badge")

  public override fun toJson(writer: JsonWriter, value: NewPaymentOptionsResponse?) {
    // A null top-level value is rejected here; wrapping the adapter with nullSafe() handles null
    // before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values." )
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value.enable)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value.selected)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("titleLocale")
    nullableStringAdapter.toJson(writer, value.titleLocale)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("descriptionLocale")
    nullableStringAdapter.toJson(writer, value.descriptionLocale)
    writer.name("selectedIcon")
    nullableStringAdapter.toJson(writer, value.selectedIcon)
    writer.name("defaultIcon")
    nullableStringAdapter.toJson(writer, value.defaultIcon)
    writer.name("badge")
    nullableNewPaymentOptionBadgeResponseAdapter.toJson(writer, value.badge)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): NewPaymentOptionsResponse {
    var type: String? = null

    var enable: Boolean? = null

    var selected: Boolean? = null

    var title: String? = null

    var titleLocale: String? = null

    var description: String? = null

    var descriptionLocale: String? = null

    var selectedIcon: String? = null

    var defaultIcon: String? = null

    var badge: NewPaymentOptionBadgeResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, or -1 for a name not listed there.
      when (reader.selectName(this.options)) {
        0 -> type = this.nullableStringAdapter.fromJson(reader)

        1 -> enable = this.nullableBooleanAdapter.fromJson(reader)

        2 -> selected = this.nullableBooleanAdapter.fromJson(reader)

        3 -> title = this.nullableStringAdapter.fromJson(reader)

        4 -> titleLocale = this.nullableStringAdapter.fromJson(reader)

        5 -> description = this.nullableStringAdapter.fromJson(reader)

        6 -> descriptionLocale = this.nullableStringAdapter.fromJson(reader)

        7 -> selectedIcon = this.nullableStringAdapter.fromJson(reader)

        8 -> defaultIcon = this.nullableStringAdapter.fromJson(reader)

        9 -> badge = this.nullableNewPaymentOptionBadgeResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next loop pass would start on the
          // unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name repeats in the JSON, the last value wins, since each branch overwrites its local.
    return NewPaymentOptionsResponse(
        type = type,
        enable = enable,
        selected = selected,
        title = title,
        titleLocale = titleLocale,
        description = description,
        descriptionLocale = descriptionLocale,
        selectedIcon = selectedIcon,
        defaultIcon = defaultIcon,
        badge = badge,
    )
  }
}
