/*
 * Converts a passenger JSON object to a PassengerResponse and back through Moshi. It uses two
 * shared adapters, one for whole numbers and one for text, fetched once at construction. Reading
 * takes keys in any order, skips unknown ones, leaves absent keys null and builds the object after
 * the closing brace; a repeated key keeps its last value. Writing emits all six keys in a fixed
 * order and passes nulls through to the writer.
 */
package app.nordavio.trip_detail.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PassengerResponseJsonAdapter(  moshi: Moshi  ) : JsonAdapter<PassengerResponse>() {
  /**
   * A key's position here is the number its when branch tests; for example "passportNumber" is 4.
   * Any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("age", "ageRange", "firstName",
      "lastName", "passportNumber", "userPassengerId")

  /**
   * Boxed Int so a JSON null reads as null; serves both age and userPassengerId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  /**
   * Serves all four text fields: ageRange, firstName, lastName and passportNumber.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ageRange")

  /**
   * 39 is the exact length: 21 characters of prefix, 17 of class name and one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PassengerResponse").append(')') }

  override fun fromJson(reader: JsonReader): PassengerResponse {
    var age: Int? = null
    var ageRange: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var passportNumber: String? = null
    var userPassengerId: Int? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> age = nullableIntAdapter.fromJson(reader)
        1 -> ageRange = nullableStringAdapter.fromJson(reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        4 -> passportNumber = nullableStringAdapter.fromJson(reader)
        5 -> userPassengerId = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PassengerResponse(
        age = age,
        ageRange = ageRange,
        firstName = firstName,
        lastName = lastName,
        passportNumber = passportNumber,
        userPassengerId = userPassengerId
    )
  }

  override fun toJson(writer: JsonWriter, value: PassengerResponse?) {
    // A null root must go through a nullSafe() wrapper before reaching this method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("age")
    nullableIntAdapter.toJson(writer, value.age)
    writer.name("ageRange")
    nullableStringAdapter.toJson(writer, value.ageRange)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("passportNumber")
    nullableStringAdapter.toJson(writer, value.passportNumber)
    writer.name("userPassengerId")
    nullableIntAdapter.toJson(writer, value.userPassengerId)
    writer.endObject()
  }
}
