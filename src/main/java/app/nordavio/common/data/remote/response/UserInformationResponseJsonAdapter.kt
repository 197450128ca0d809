/*
 * Reads and writes UserInformationResponse as a flat JSON object of fourteen nullable string
 * properties, all through one shared string adapter. fromJson matches each key against a fixed
 * name table, stores the value in a local and clears that key's bit in mask0. It then picks a
 * constructor: the plain one when every key was seen, otherwise the Kotlin defaults constructor,
 * looked up by reflection once and cached. toJson writes the same fourteen keys in table order.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class UserInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInformationResponse>() {
    /**
     * The position of each name is the index selectName returns, the when branch that handles it
     * and the bit of mask0 it clears, so adding or reordering a name means changing all three
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userId",
            "name",
            "family",
            "birthday",
            "certificateNumber",
            "profileImageUrl",
            "sex",
            "email",
            "phoneNumber",
            "phoneNumberCountryCode",
            "phoneSubscriberNumber",
            "whatsAppPhoneNumberCountryCode",
            "whatsAppPhoneSubscriberNumber",
            "customerUsername")

    /**
     * All fourteen properties are nullable strings, so this single adapter reads and writes every
     * one of them, and a JSON null decodes to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<UserInformationResponse>? = null

    /**
     * 45 is only an initial capacity for the builder; the resulting text is fixed.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("UserInformationResponse").append(')') }

    override fun fromJson(reader: JsonReader): UserInformationResponse {
        var userId: String? = null
        var name: String? = null
        var family: String? = null
        var birthday: String? = null
        var certificateNumber: String? = null
        var profileImageUrl: String? = null
        var sex: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var phoneNumberCountryCode: String? = null
        var phoneSubscriberNumber: String? = null
        var whatsAppPhoneNumberCountryCode: String? = null
        var whatsAppPhoneSubscriberNumber: String? = null
        var customerUsername: String? = null
        // mask0 starts with all 32 bits set, and reading the key at index i clears bit i. For
        // example, reading only userId (bit 0) and name (bit 1) leaves 0xfffffffc, so bits 2 to 13
        // still mark properties that must take their declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key simply overwrites the earlier value,
            // its bit being already clear.
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    family = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    certificateNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    profileImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    phoneNumberCountryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    phoneSubscriberNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    whatsAppPhoneNumberCountryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    whatsAppPhoneSubscriberNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    customerUsername = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be used directly
        if (mask0 == 0xffffc000.toInt()) {
            // 0xffffc000 has only bits 14 and up set, meaning bits 0 to 13 were all cleared, one
            // per property, so no parameter needs its default.
            return UserInformationResponse(
                    userId = userId,
                    name = name,
                    family = family,
                    birthday = birthday,
                    certificateNumber = certificateNumber,
                    profileImageUrl = profileImageUrl,
                    sex = sex,
                    email = email,
                    phoneNumber = phoneNumber,
                    phoneNumberCountryCode = phoneNumberCountryCode,
                    phoneSubscriberNumber = phoneSubscriberNumber,
                    whatsAppPhoneNumberCountryCode = whatsAppPhoneNumberCountryCode,
                    whatsAppPhoneSubscriberNumber = whatsAppPhoneSubscriberNumber,
                    customerUsername = customerUsername,
                    )
        } else {
            // Kotlin's defaults constructor for a class with default parameters takes the fourteen
            // strings, an Int bitmask and a DefaultConstructorMarker; it is looked up by
            // reflection only while constructorRef is still null.
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
                    UserInformationResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            // Each set bit in mask0 tells that constructor to use the declared default for that
            // parameter and ignore the passed value, and the trailing null fills the marker slot.
            // With 0xfffffffc, only userId and name keep decoded values and the rest take their
            // null defaults.
            return localConstructor.newInstance(userId, name, family, birthday, certificateNumber,
                    profileImageUrl, sex, email, phoneNumber, phoneNumberCountryCode,
                    phoneSubscriberNumber, whatsAppPhoneNumberCountryCode,
                    whatsAppPhoneSubscriberNumber, customerUsername, mask0, null)
        }
    }

    /**
     * A null value throws; wrapping the adapter with nullSafe() is how a null object gets written.
     * Every property is written even when null, and whether a null property is emitted depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("family")
        nullableStringAdapter.toJson(writer, value_.family)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("certificateNumber")
        nullableStringAdapter.toJson(writer, value_.certificateNumber)
        writer.name("profileImageUrl")
        nullableStringAdapter.toJson(writer, value_.profileImageUrl)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value_.sex)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("phoneNumberCountryCode")
        nullableStringAdapter.toJson(writer, value_.phoneNumberCountryCode)
        writer.name("phoneSubscriberNumber")
        nullableStringAdapter.toJson(writer, value_.phoneSubscriberNumber)
        writer.name("whatsAppPhoneNumberCountryCode")
        nullableStringAdapter.toJson(writer, value_.whatsAppPhoneNumberCountryCode)
        writer.name("whatsAppPhoneSubscriberNumber")
        nullableStringAdapter.toJson(writer, value_.whatsAppPhoneSubscriberNumber)
        writer.name("customerUsername")
        nullableStringAdapter.toJson(writer, value_.customerUsername)
        writer.endObject()
    }
}
