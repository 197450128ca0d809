/*
 * Converts PassengerResponse to and from a JSON object with Moshi. Reading walks the object's
 * names, matches each against a fixed table of 21 keys, stores the value in a local through one of
 * three shared adapters, and builds the response at the end. Writing emits the same 21 keys in the
 * same order. The table's order and the index branches in fromJson must stay in step: adding a
 * field means extending both, or values land in the wrong property.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [app.nordavio.common.data.remote.response.PassengerResponse].
 */
public class PassengerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerResponse>() {
    /**
     * selectName returns a name's position in this list, for example 0 for "id", 8 for "sex" and
     * 20 for "idCardNumber", and returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
            "englishFirstName", "englishLastName", "birthday", "passportNumber", "personalId", "sex",
            "age", "passportExpirationDate", "passportIssuePlace", "placeOfBirth",
            "passportIssuePlaceCode", "placeOfBirthCode", "type", "passportFileId", "isEdited",
            "placeOfBirthDisplayName", "passportIssuePlaceDisplayName", "idCardNumber")

    /**
     * One Int? adapter serves all six integer fields. The "id" argument is only the property name
     * Moshi is given when creating the adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * The 14 string fields all share this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * The only Boolean field is isEdited.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEdited")

    /**
     * Every property is written under its key, null or not. Whether a null value actually appears
     * in the output is decided by the writer's null-serialization setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PassengerResponse?) {
        if (value_ == null) {
            // The adapter itself does not accept a null passenger, so nullable positions need the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order here only shapes the output, since fromJson matches keys by name and
        // accepts them in any order.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("englishFirstName")
        nullableStringAdapter.toJson(writer, value_.englishFirstName)
        writer.name("englishLastName")
        nullableStringAdapter.toJson(writer, value_.englishLastName)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("passportNumber")
        nullableStringAdapter.toJson(writer, value_.passportNumber)
        writer.name("personalId")
        nullableStringAdapter.toJson(writer, value_.personalId)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value_.sex)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("passportExpirationDate")
        nullableStringAdapter.toJson(writer, value_.passportExpirationDate)
        writer.name("passportIssuePlace")
        nullableIntAdapter.toJson(writer, value_.passportIssuePlace)
        writer.name("placeOfBirth")
        nullableIntAdapter.toJson(writer, value_.placeOfBirth)
        writer.name("passportIssuePlaceCode")
        nullableStringAdapter.toJson(writer, value_.passportIssuePlaceCode)
        writer.name("placeOfBirthCode")
        nullableStringAdapter.toJson(writer, value_.placeOfBirthCode)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("passportFileId")
        nullableIntAdapter.toJson(writer, value_.passportFileId)
        writer.name("isEdited")
        nullableBooleanAdapter.toJson(writer, value_.isEdited)
        writer.name("placeOfBirthDisplayName")
        nullableStringAdapter.toJson(writer, value_.placeOfBirthDisplayName)
        writer.name("passportIssuePlaceDisplayName")
        nullableStringAdapter.toJson(writer, value_.passportIssuePlaceDisplayName)
        writer.name("idCardNumber")
        nullableStringAdapter.toJson(writer, value_.idCardNumber)
        writer.endObject()
    }

    /**
     * Every local starts as null, so a key absent from the JSON leaves its property null and no
     * key is required.
     */
    public override fun fromJson(reader: JsonReader): PassengerResponse {
        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var englishFirstName: String? = null
        var englishLastName: String? = null
        var birthday: String? = null
        var passportNumber: String? = null
        var personalId: String? = null
        var sex: String? = null
        var age: Int? = null
        var passportExpirationDate: String? = null
        var passportIssuePlace: Int? = null
        var placeOfBirth: Int? = null
        var passportIssuePlaceCode: String? = null
        var placeOfBirthCode: String? = null
        var type: Int? = null
        var passportFileId: Int? = null
        var isEdited: Boolean? = null
        var placeOfBirthDisplayName: String? = null
        var passportIssuePlaceDisplayName: String? = null
        var idCardNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each key's value is read with the adapter that matches that property's type.
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, because each
                // branch simply reassigns.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> englishFirstName = nullableStringAdapter.fromJson(reader)
                4 -> englishLastName = nullableStringAdapter.fromJson(reader)
                5 -> birthday = nullableStringAdapter.fromJson(reader)
                6 -> passportNumber = nullableStringAdapter.fromJson(reader)
                7 -> personalId = nullableStringAdapter.fromJson(reader)
                8 -> sex = nullableStringAdapter.fromJson(reader)
                9 -> age = nullableIntAdapter.fromJson(reader)
                10 -> passportExpirationDate = nullableStringAdapter.fromJson(reader)
                11 -> passportIssuePlace = nullableIntAdapter.fromJson(reader)
                12 -> placeOfBirth = nullableIntAdapter.fromJson(reader)
                13 -> passportIssuePlaceCode = nullableStringAdapter.fromJson(reader)
                14 -> placeOfBirthCode = nullableStringAdapter.fromJson(reader)
                15 -> type = nullableIntAdapter.fromJson(reader)
                16 -> passportFileId = nullableIntAdapter.fromJson(reader)
                17 -> isEdited = nullableBooleanAdapter.fromJson(reader)
                18 -> placeOfBirthDisplayName = nullableStringAdapter.fromJson(reader)
                19 -> passportIssuePlaceDisplayName = nullableStringAdapter.fromJson(reader)
                20 -> idCardNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name. Otherwise the reader would
                    // stay on the unknown value and the next hasNext/selectName would not be
                    // positioned on a name. This lets extra server fields pass without failing.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader after this object, which is needed when it
        // sits inside an array or a parent object.
        reader.endObject()
        // All properties are nullable, so the response is built directly with no missing-property
        // check.
        return PassengerResponse(
            id = id,
            firstName = firstName,
            lastName = lastName,
            englishFirstName = englishFirstName,
            englishLastName = englishLastName,
            birthday = birthday,
            passportNumber = passportNumber,
            personalId = personalId,
            sex = sex,
            age = age,
            passportExpirationDate = passportExpirationDate,
            passportIssuePlace = passportIssuePlace,
            placeOfBirth = placeOfBirth,
            passportIssuePlaceCode = passportIssuePlaceCode,
            placeOfBirthCode = placeOfBirthCode,
            type = type,
            passportFileId = passportFileId,
            isEdited = isEdited,
            placeOfBirthDisplayName = placeOfBirthDisplayName,
            passportIssuePlaceDisplayName = passportIssuePlaceDisplayName,
            idCardNumber = idCardNumber
        )
    }

    /**
     * This label only identifies the adapter when it is printed, for example in logs or while
     * debugging.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(PassengerResponse)"
}
