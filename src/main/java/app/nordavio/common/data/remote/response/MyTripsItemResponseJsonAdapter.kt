/*
 * Converts a trip item between JSON and MyTripsItemResponse with Moshi. The constructor looks up
 * one delegate adapter per property type. fromJson matches each key against the options table and
 * hands its value to the matching delegate, and toJson writes every property back in one fixed
 * order. Delegates are shared by type, so the single String adapter serves every string key and
 * the single Boolean adapter every flag key. Only detail is required; any other property may be
 * absent or null and then stays null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyTripsItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyTripsItemResponse>() {

    /**
     * Key order here is the contract with fromJson: selectName returns a key's position, so "id"
     * yields 0 and "liveStatusDetails" yields 22, and each when branch assigns by that number.
     * Inserting or reordering a name without renumbering the branches would store values in the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "orderStatusTitle",
            "orderStatus", "paymentTypeTitle", "paymentType", "numberOfPassengers", "detail",
            "currencyType", "passengers", "discountAmount", "discountCode", "walletUsed",
            "walletAmount", "optionalServices", "issued", "failed", "rateReviewEnabled",
            "displaySteps", "group", "flightOrderId", "showRateReviewPopup", "providerOrderId",
            "liveStatusDetails")

    /**
     * One String adapter serves all thirteen string properties; the trailing "id" only labels the
     * lookup and does not limit which keys use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Integer type, so the property can hold null rather than a
     * primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "numberOfPassengers")

    /**
     * Typed non-null because detail is required, but fromJson still guards its result with an
     * elvis throw.
     */
    private val myTripsDetailResponseAdapter: JsonAdapter<MyTripsDetailResponse> =
            moshi.adapter(MyTripsDetailResponse::class.java, emptySet(), "detail")

    /**
     * Types.newParameterizedType builds List<PassengerResponse>, so Moshi picks a list adapter
     * that decodes each element as PassengerResponse instead of an untyped list.
     */
    private val nullableListOfPassengerResponseAdapter:
            JsonAdapter<List<PassengerResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PassengerResponse::class.java), emptySet(), "passengers")

    /**
     * Shared by discountAmount and walletAmount; like the Int and Boolean adapters it uses the
     * boxed type so null is representable.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "discountAmount")

    /**
     * Shared by walletUsed, issued, failed, rateReviewEnabled and showRateReviewPopup.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "walletUsed")

    private val nullableListOfOptionalServiceResponseAdapter:
            JsonAdapter<List<OptionalServiceResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OptionalServiceResponse::class.java), emptySet(), "optionalServices")

    private val nullableListOfUpcomingTripDisplayStepResponseAdapter:
            JsonAdapter<List<UpcomingTripDisplayStepResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            UpcomingTripDisplayStepResponse::class.java), emptySet(), "displaySteps")

    private val nullableLiveStatusDetailsResponseAdapter: JsonAdapter<LiveStatusDetailsResponse?> =
            moshi.adapter(LiveStatusDetailsResponse::class.java, emptySet(), "liveStatusDetails")

    /**
     * Capacity 41 is exactly the text length: 21 for the prefix, 19 for the type name and 1 for
     * the closing parenthesis, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MyTripsItemResponse").append(')')
    }

    /**
     * Reads one JSON object into locals that start as null, so any key that is absent leaves its
     * property null. A key that appears twice keeps its last value, because each branch simply
     * reassigns. Example: {"id":"A1","detail":{...},"extra":5} sets id and detail, skips extra,
     * and leaves the other 21 properties null.
     */
    override fun fromJson(reader: JsonReader): MyTripsItemResponse {
        reader.beginObject()
        var id: String? = null
        var orderStatusTitle: String? = null
        var orderStatus: String? = null
        var paymentTypeTitle: String? = null
        var paymentType: String? = null
        var numberOfPassengers: Int? = null
        var detail: MyTripsDetailResponse? = null
        var currencyType: String? = null
        var passengers: List<PassengerResponse>? = null
        var discountAmount: Double? = null
        var discountCode: String? = null
        var walletUsed: Boolean? = null
        var walletAmount: Double? = null
        var optionalServices: List<OptionalServiceResponse>? = null
        var issued: Boolean? = null
        var failed: Boolean? = null
        var rateReviewEnabled: Boolean? = null
        var displaySteps: List<UpcomingTripDisplayStepResponse>? = null
        var group: String? = null
        var flightOrderId: String? = null
        var showRateReviewPopup: Boolean? = null
        var providerOrderId: String? = null
        var liveStatusDetails: LiveStatusDetailsResponse? = null
        // Each pass consumes exactly one name and its value, which keeps the reader aligned until
        // the object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> orderStatusTitle = nullableStringAdapter.fromJson(reader)
                2 -> orderStatus = nullableStringAdapter.fromJson(reader)
                3 -> paymentTypeTitle = nullableStringAdapter.fromJson(reader)
                4 -> paymentType = nullableStringAdapter.fromJson(reader)
                5 -> numberOfPassengers = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for detail fails at once with a JsonDataException that
                // names the path, before the missing-property check is reached.
                6 -> detail = myTripsDetailResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("detail", "detail", reader)
                7 -> currencyType = nullableStringAdapter.fromJson(reader)
                8 -> passengers = nullableListOfPassengerResponseAdapter.fromJson(reader)
                9 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
                10 -> discountCode = nullableStringAdapter.fromJson(reader)
                11 -> walletUsed = nullableBooleanAdapter.fromJson(reader)
                12 -> walletAmount = nullableDoubleAdapter.fromJson(reader)
                13 -> optionalServices =
                        nullableListOfOptionalServiceResponseAdapter.fromJson(reader)
                14 -> issued = nullableBooleanAdapter.fromJson(reader)
                15 -> failed = nullableBooleanAdapter.fromJson(reader)
                16 -> rateReviewEnabled = nullableBooleanAdapter.fromJson(reader)
                17 -> displaySteps =
                        nullableListOfUpcomingTripDisplayStepResponseAdapter.fromJson(reader)
                18 -> group = nullableStringAdapter.fromJson(reader)
                19 -> flightOrderId = nullableStringAdapter.fromJson(reader)
                20 -> showRateReviewPopup = nullableBooleanAdapter.fromJson(reader)
                21 -> providerOrderId = nullableStringAdapter.fromJson(reader)
                22 -> liveStatusDetails = nullableLiveStatusDetailsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array as a whole, so unknown keys with
                    // complex values do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before building the result, so that a caller reading
        // an enclosing array or object continues at the right token.
        reader.endObject()
        // detail is checked again here because its key may never have appeared; missingProperty
        // covers that absent case, while every other argument passes through, possibly null.
        return MyTripsItemResponse(
                id = id,
                orderStatusTitle = orderStatusTitle,
                orderStatus = orderStatus,
                paymentTypeTitle = paymentTypeTitle,
                paymentType = paymentType,
                numberOfPassengers = numberOfPassengers,
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
                currencyType = currencyType,
                passengers = passengers,
                discountAmount = discountAmount,
                discountCode = discountCode,
                walletUsed = walletUsed,
                walletAmount = walletAmount,
                optionalServices = optionalServices,
                issued = issued,
                failed = failed,
                rateReviewEnabled = rateReviewEnabled,
                displaySteps = displaySteps,
                group = group,
                flightOrderId = flightOrderId,
                showRateReviewPopup = showRateReviewPopup,
                providerOrderId = providerOrderId,
                liveStatusDetails = liveStatusDetails
        )
    }

    /**
     * Writes all 23 names in the options order and passes nulls on to the nullable delegates;
     * whether a null property appears in the output depends on the writer's serializeNulls
     * setting. A null top-level value is rejected, so a caller that may hold null must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MyTripsItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("orderStatusTitle")
        nullableStringAdapter.toJson(writer, value.orderStatusTitle)
        writer.name("orderStatus")
        nullableStringAdapter.toJson(writer, value.orderStatus)
        writer.name("paymentTypeTitle")
        nullableStringAdapter.toJson(writer, value.paymentTypeTitle)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("numberOfPassengers")
        nullableIntAdapter.toJson(writer, value.numberOfPassengers)
        writer.name("detail")
        // detail is non-null in the model, so a nested object is written here every time.
        myTripsDetailResponseAdapter.toJson(writer, value.detail)
        writer.name("currencyType")
        nullableStringAdapter.toJson(writer, value.currencyType)
        writer.name("passengers")
        nullableListOfPassengerResponseAdapter.toJson(writer, value.passengers)
        writer.name("discountAmount")
        nullableDoubleAdapter.toJson(writer, value.discountAmount)
        writer.name("discountCode")
        nullableStringAdapter.toJson(writer, value.discountCode)
        writer.name("walletUsed")
        nullableBooleanAdapter.toJson(writer, value.walletUsed)
        writer.name("walletAmount")
        nullableDoubleAdapter.toJson(writer, value.walletAmount)
        writer.name("optionalServices")
        nullableListOfOptionalServiceResponseAdapter.toJson(writer, value.optionalServices)
        writer.name("issued")
        nullableBooleanAdapter.toJson(writer, value.issued)
        writer.name("failed")
        nullableBooleanAdapter.toJson(writer, value.failed)
        writer.name("rateReviewEnabled")
        nullableBooleanAdapter.toJson(writer, value.rateReviewEnabled)
        writer.name("displaySteps")
        nullableListOfUpcomingTripDisplayStepResponseAdapter.toJson(writer, value.displaySteps)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("flightOrderId")
        nullableStringAdapter.toJson(writer, value.flightOrderId)
        writer.name("showRateReviewPopup")
        nullableBooleanAdapter.toJson(writer, value.showRateReviewPopup)
        writer.name("providerOrderId")
        nullableStringAdapter.toJson(writer, value.providerOrderId)
        writer.name("liveStatusDetails")
        nullableLiveStatusDetailsResponseAdapter.toJson(writer, value.liveStatusDetails)
        writer.endObject()
    }
}
