/*
 * Reads and writes MethodPaymentResponse as a JSON object through Moshi. Plain fields share a
 * nullable String adapter or a boxed Boolean adapter. The three nested objects are delegated to
 * whatever adapters Moshi supplies for their response types. fromJson collects values into local
 * variables, skips unknown keys and builds the response after endObject. toJson writes all eight
 * keys in a fixed order.
 */
package app.nordavio.order.data.remote.response

import B7.AddressSectionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MethodPaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MethodPaymentResponse>() {
    /**
     * The indexes 0 to 7 that selectName returns follow this order, and the when branches in
     * fromJson rely on it. Adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon", "title", "description", "isSuccessful", "type", "payable",
        "changeMethodSection", "addressSection",
    )

    /**
     * This adapter is shared by icon, title, description and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read as null. The primitive
     * boolean type would not accept a null value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccessful")

    /**
     * The parsing rules for payable live in the adapter Moshi returns for PayableResponse, not in
     * this class.
     */
    private val nullablePayableResponseAdapter: JsonAdapter<PayableResponse?> =
        moshi.adapter(PayableResponse::class.java, emptySet(), "payable")

    private val nullableChangeMethodSectionResponseAdapter:
        JsonAdapter<ChangeMethodSectionResponse?> =
        moshi.adapter(ChangeMethodSectionResponse::class.java, emptySet(), "changeMethodSection")

    /**
     * AddressSectionResponse comes from another package, so any change to its JSON shape is
     * handled by its own adapter.
     */
    private val nullableAddressSectionResponseAdapter: JsonAdapter<AddressSectionResponse?> =
        moshi.adapter(AddressSectionResponse::class.java, emptySet(), "addressSection")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MethodPaymentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MethodPaymentResponse {
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        // The local is named successful but is passed to the isSuccessful parameter when the
        // response is built.
        var successful: Boolean? = null
        var type: String? = null
        var payable: PayableResponse? = null
        var changeMethodSection: ChangeMethodSectionResponse? = null
        var addressSection: AddressSectionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index maps to the options entry at the same position, so 3 is isSuccessful and
            // 7 is addressSection.
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> successful = nullableBooleanAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> payable = nullablePayableResponseAdapter.fromJson(reader)
                6 -> changeMethodSection = nullableChangeMethodSectionResponseAdapter.fromJson(reader)
                7 -> addressSection = nullableAddressSectionResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key leaves its name unread, so the name and then its whole value,
                    // including any nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MethodPaymentResponse(
            icon = icon,
            title = title,
            description = description,
            isSuccessful = successful,
            type = type,
            payable = payable,
            changeMethodSection = changeMethodSection,
            addressSection = addressSection,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MethodPaymentResponse?) = Unit.also {
        // A null response cannot be written as an object, so the caller must wrap the adapter to
        // allow null output.
        if (value_ === null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Each nested section is written by its own adapter. A null field is passed on as null,
        // and whether its key appears then depends on the writer's null setting.
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("isSuccessful")
        nullableBooleanAdapter.toJson(writer, value_.isSuccessful)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("payable")
        nullablePayableResponseAdapter.toJson(writer, value_.payable)
        writer.name("changeMethodSection")
        nullableChangeMethodSectionResponseAdapter.toJson(writer, value_.changeMethodSection)
        writer.name("addressSection")
        nullableAddressSectionResponseAdapter.toJson(writer, value_.addressSection)
        writer.endObject()
    }
}
