/*
 * Converts AddressItemRequest to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each property name against the options table by index and holds values in local nullable
 * variables. It builds the object only after the closing brace, so key order in the input does not
 * matter. toJson writes all seven keys in a fixed order. Both directions share the int and string
 * adapters taken from the Moshi instance at construction.
 */
package app.nordavio.order.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressItemRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressItemRequest>() {
  /**
   * Each name's index here is the when branch in fromJson that handles it, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fullName",
      "firstPhoneNumber", "secondPhoneNumber", "address", "latitude", "longitude")

  /**
   * id is the only property never checked for null or absence, so it may end up null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One string adapter serves all six String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  override fun fromJson(reader: JsonReader): AddressItemRequest {
    var id: Int? = null
    var fullName: String? = null
    var firstPhoneNumber: String? = null
    var secondPhoneNumber: String? = null
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "fullName", reader)
        2 -> firstPhoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstPhoneNumber", "firstPhoneNumber", reader)
        3 -> secondPhoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("secondPhoneNumber", "secondPhoneNumber", reader)
        4 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        5 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        6 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for a string property throws at once via unexpectedNull. A missing one throws
    // only here, checked in argument order. For example, {"fullName":"A"} reports firstPhoneNumber
    // as missing.
    return AddressItemRequest(
        id = id,
        fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        firstPhoneNumber = firstPhoneNumber ?: throw Util.missingProperty("firstPhoneNumber",
            "firstPhoneNumber", reader),
        secondPhoneNumber = secondPhoneNumber ?: throw Util.missingProperty("secondPhoneNumber",
            "secondPhoneNumber", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  /**
   * Rejects a null object instead of writing JSON null, but still writes the id key when id is
   * null by handing null to the int adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AddressItemRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("firstPhoneNumber")
    stringAdapter.toJson(writer, value_.firstPhoneNumber)
    writer.name("secondPhoneNumber")
    stringAdapter.toJson(writer, value_.secondPhoneNumber)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("latitude")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    stringAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  /**
   * The capacity of 40 equals the length of "GeneratedJsonAdapter(AddressItemRequest)": 21 + 18 +
   * 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddressItemRequest").append(')') }
}
