/*
 * Converts MethodOrderResponse to and from its JSON object through Moshi. Five text keys share one
 * String adapter, and the nested notice object goes to the adapter Moshi resolves for
 * OrderNoticeMessageResponse. fromJson switches on each key's index in options, so the list order
 * and the branch numbers must match. toJson writes the six keys in that same order.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MethodOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MethodOrderResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "icon",
            "title",
            "description",
            "paymentType",
            "paymentTypeTitle",
            "notice",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Resolved by type, so the notice object is read and written by whatever adapter Moshi holds
     * for OrderNoticeMessageResponse.
     */
    private val nullableOrderNoticeMessageResponseAdapter: JsonAdapter<OrderNoticeMessageResponse?> =
        moshi.adapter(OrderNoticeMessageResponse::class.java, emptySet(), "notice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MethodOrderResponse)"
    }

    override fun fromJson(reader: JsonReader): MethodOrderResponse? {
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var paymentType: String? = null
        var paymentTypeTitle: String? = null
        // All six locals start null, so absent keys stay null and a repeated key keeps its last
        // value.
        var notice: OrderNoticeMessageResponse? = null

        // A JSON null or a non-object here makes beginObject throw instead of returning null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> paymentType = nullableStringAdapter.fromJson(reader)
                4 -> paymentTypeTitle = nullableStringAdapter.fromJson(reader)
                5 -> notice = nullableOrderNoticeMessageResponseAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next key. For example, an extra "priority": 3 is
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MethodOrderResponse(
            icon = icon,
            title = title,
            description = description,
            paymentType = paymentType,
            paymentTypeTitle = paymentTypeTitle,
            notice = notice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MethodOrderResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still passed to their adapters; whether their names appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("paymentTypeTitle")
        nullableStringAdapter.toJson(writer, value.paymentTypeTitle)
        writer.name("notice")
        nullableOrderNoticeMessageResponseAdapter.toJson(writer, value.notice)
        writer.endObject()
    }
}
